// 替身：Brigadier 的 ArgumentBuilder，不是真正的 Brigadier 库。
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** 指令树的一个节点及其子节点；构建器本身即节点。 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    public final String name;
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> child) {
        // A plain list; Brigadier builds child nodes and merges children that share a name.
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }
}
