// 替身：Brigadier 的 RequiredArgumentBuilder，不是真正的 Brigadier 库。
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

/** 参数节点：把词按其类型解析，存入同名参数。 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    public final ArgumentType<T> type;
    public SuggestionProvider<S> suggestions;

    /**
     * Public here; Brigadier's constructor is private and reached through the static
     * argument(name, type).
     */
    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }
}
