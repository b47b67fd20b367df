// 替身：Minecraft 的 EquipmentSlot，不是真正的游戏。
package net.minecraft.world.entity;

public enum EquipmentSlot {
    HEAD, CHEST, LEGS, FEET
}
