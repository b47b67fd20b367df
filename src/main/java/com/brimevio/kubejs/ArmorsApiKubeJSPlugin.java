package com.brimevio.kubejs;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

/**
 * KubeJS 集成插件 — 在 KubeJS 脚本中注入 ArmorsAPI 对象
 */
public class ArmorsApiKubeJSPlugin extends KubeJSPlugin {

    @Override
    public void registerBindings(BindingsEvent event) {
        event.add("ArmorsAPI", new ArmorsApiKubeJSWrapper());
    }
}
