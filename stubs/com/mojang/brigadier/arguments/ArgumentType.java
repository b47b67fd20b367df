// 替身：Brigadier 的 ArgumentType，不是真正的 Brigadier 库。
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** 把一个词解析为参数值。 */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
