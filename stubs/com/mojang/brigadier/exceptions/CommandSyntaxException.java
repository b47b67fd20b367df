// 替身：Brigadier 的 CommandSyntaxException，不是真正的 Brigadier 库。
package com.mojang.brigadier.exceptions;

/** 指令无法解析或无法执行。 */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
