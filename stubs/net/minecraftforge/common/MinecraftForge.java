// 替身：Forge 的 MinecraftForge，不是真正的 Forge。
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();
}
