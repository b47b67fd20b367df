// 替身：Minecraft 的 Item，不是真正的游戏。
package net.minecraft.world.item;

/** 物品；其 ID 由 ForgeRegistries.ITEMS 登记 */
public class Item {
}
