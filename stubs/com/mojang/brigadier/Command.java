// 替身：Brigadier 的 Command，不是真正的 Brigadier 库。
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** 节点上执行的指令，返回结果数值。 */
@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's Command also declares SINGLE_SUCCESS = 1.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
