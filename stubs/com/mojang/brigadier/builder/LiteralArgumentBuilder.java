// 替身：Brigadier 的 LiteralArgumentBuilder，不是真正的 Brigadier 库。
package com.mojang.brigadier.builder;

/** 字面量节点：词与名字相同时匹配。 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    /**
     * Public here; Brigadier's constructor is protected and reached through the static
     * literal(name).
     */
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }
}
