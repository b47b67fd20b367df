// 替身：Minecraft 的 SharedSuggestionProvider，不是真正的游戏。
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {

    /** 补全以已输入部分开头的名字 */
    static CompletableFuture<Suggestions> m_82967_(String[] names, SuggestionsBuilder builder) {
        return m_82970_(Arrays.asList(names), builder);
    }

    /** 补全以已输入部分开头的名字 */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> names, SuggestionsBuilder builder) {
        String typed = builder.remaining.toLowerCase(Locale.ROOT);
        for (String name : names) {
            // Matches prefixes only; Minecraft also matches right after an underscore, so iron
            // would complete to vanilla_iron.
            if (name.toLowerCase(Locale.ROOT).startsWith(typed)) {
                builder.suggest(name);
            }
        }
        return builder.build();
    }
}
