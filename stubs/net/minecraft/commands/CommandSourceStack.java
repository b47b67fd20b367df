// 替身：Minecraft 的 CommandSourceStack，不是真正的游戏。
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** 指令来源：执行者（可为空）、权限等级，以及回传消息的去处。 */
public class CommandSourceStack {

    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<Component> output) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** 权限等级是否达到 level */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** 执行者玩家；不是玩家时抛出异常 */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** 回传失败消息 */
    public void m_81352_(Component message) {
        output.accept(message);
    }

    /** 回传成功消息 */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here, while the game also relays the message to operators when
        // it is true.
        output.accept(message.get());
    }
}
