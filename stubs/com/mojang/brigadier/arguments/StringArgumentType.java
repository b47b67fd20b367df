// 替身：Brigadier 的 StringArgumentType，不是真正的 Brigadier 库。
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** 单个词（不含空格）的字符串参数。 */
public final class StringArgumentType implements ArgumentType<String> {

    private StringArgumentType() {}

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.argument(name);
    }

    @Override
    public String parse(String word) {
        // Accepts any word, while Brigadier's word() allows only unquoted-string characters.
        return word;
    }
}
