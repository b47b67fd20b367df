// 替身：KubeJS 的 BindingsEvent，不是真正的 KubeJS。
package dev.latvian.mods.kubejs.script;

import java.util.Map;

/** 把对象以名字绑定到脚本 */
public class BindingsEvent {

    private final Map<String, Object> bindings;

    public BindingsEvent(Map<String, Object> bindings) {
        this.bindings = bindings;
    }

    public void add(String name, Object value) {
        bindings.put(name, value);
    }
}
