// 替身：Minecraft 的 Player，不是真正的游戏。
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** 只有四个护甲槽的玩家 */
public class Player {

    private final Map<EquipmentSlot, ItemStack> armor = new EnumMap<>(EquipmentSlot.class);

    /** 槽位中的物品；空槽为空物品堆 */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return armor.getOrDefault(slot, ItemStack.EMPTY);
    }

    /**
     * Exists only here; Minecraft fills slots through setItemSlot.
     */
    public void equip(EquipmentSlot slot, ItemStack stack) {
        armor.put(slot, stack);
    }
}
