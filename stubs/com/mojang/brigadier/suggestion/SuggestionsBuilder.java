// 替身：Brigadier 的 SuggestionsBuilder，不是真正的 Brigadier 库。
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** 收集对正在输入的词（remaining）的补全。 */
public class SuggestionsBuilder {

    public final String remaining;
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        // Keeps every text, while Brigadier drops one equal to remaining.
        texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> build() {
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(texts)));
    }
}
