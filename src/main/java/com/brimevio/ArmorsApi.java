/*
 * Forge mod entry point: the constructor fills the built-in default set registry before
 * subscribing to the event bus, whose server-starting and command-registration events then load
 * all set configurations and attach the command to the dispatcher.
 */
package com.brimevio;

import com.brimevio.api.BuiltinArmorSets;
import com.brimevio.command.ArmorsApiCommand;
import com.brimevio.config.ArmorSetManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("brimevio")
public class ArmorsApi {

    public static final String MODID = "brimevio";

    public ArmorsApi() {
        // 注册内置默认护甲套装（在服务器加载之前）
        BuiltinArmorSets.registerAll();
        // Without this call neither handler below is ever invoked.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * 服务器启动时加载全部套装配置。
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        ArmorSetManager.loadAll();
    }

    /** 注册 /brimevio 指令 */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ArmorsApiCommand.register(event.getDispatcher());
    }
}
