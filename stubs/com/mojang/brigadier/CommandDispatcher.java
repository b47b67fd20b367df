// 替身：Brigadier 的 CommandDispatcher，不是真正的 Brigadier 库。
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 指令树：逐词解析执行，并为最后一个词给出补全。 */
public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Appends even when a literal of the same name is already registered, whereas Brigadier merges
     * such a registration into the existing node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** 沿指令树逐词解析一行，执行最后到达节点的指令。 */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        // Trims and splits on any run of whitespace, where Brigadier reads single spaces and
        // rejects extra ones.
        for (String word : input.trim().split("\\s+")) {
            node = child(children, word, source, arguments);
            if (node == null) {
                throw new CommandSyntaxException("Unknown command word '" + word + "' in: " + input.trim());
            }
            children = node.children;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input.trim());
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /** 最后一个（可能为空的）词的补全：以它开头的字面量子节点，加上参数子节点的补全。 */
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        String[] words = input.stripLeading().split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        for (int i = 0; i < words.length - 1; i++) {
            ArgumentBuilder<S, ?> node = child(children, words[i], source, arguments);
            if (node == null) {
                return List.of();
            }
            children = node.children;
        }
        String last = words[words.length - 1];
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof RequiredArgumentBuilder) {
                RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                if (argument.suggestions != null) {
                    result.addAll(argument.suggestions.getSuggestions(new CommandContext<>(source, arguments),
                            new SuggestionsBuilder(last)).join().texts());
                }
            } else if (child.name.startsWith(last)) {
                result.add(child.name);
            }
        }
        return result;
    }

    /** 一个词匹配的子节点：同名字面量优先，否则第一个参数节点；来源不满足 requires 的节点视为不存在。 */
    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, S source,
                                        Map<String, Object> arguments) throws CommandSyntaxException {
        RequiredArgumentBuilder<S, ?> argument = null;
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof RequiredArgumentBuilder) {
                // Only the first permitted argument node is tried, so its parse failure ends the
                // command, while Brigadier tries every argument child.
                if (argument == null) {
                    argument = (RequiredArgumentBuilder<S, ?>) child;
                }
            } else if (child.name.equals(word)) {
                return child;
            }
        }
        if (argument != null) {
            arguments.put(argument.name, argument.type.parse(word));
        }
        return argument;
    }
}
