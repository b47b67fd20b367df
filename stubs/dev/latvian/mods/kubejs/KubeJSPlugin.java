// 替身：KubeJS 的 KubeJSPlugin，不是真正的 KubeJS。
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.script.BindingsEvent;

/** kubejs.plugins.txt 中列出的插件 */
public class KubeJSPlugin {

    /** 向脚本注入全局对象 */
    public void registerBindings(BindingsEvent event) {
    }
}
