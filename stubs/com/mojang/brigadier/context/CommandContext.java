// 替身：Brigadier 的 CommandContext，不是真正的 Brigadier 库。
package com.mojang.brigadier.context;

import java.util.Map;

/** 执行或补全时的来源与已解析的参数。 */
public class CommandContext<S> {

    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    /**
     * Untyped; Brigadier's getArgument(name, class) also casts the value and rejects a wrong type.
     */
    public Object argument(String name) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "'");
        }
        return arguments.get(name);
    }
}
