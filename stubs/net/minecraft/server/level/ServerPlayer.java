// 替身：Minecraft 的 ServerPlayer，不是真正的游戏。
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
}
