/*
 * Exposes armor-set registration, matching and lookup to scripts by forwarding to ArmorSetDefaults
 * and ArmorSetAPI. Registration fills an ArmorSetDefaults.Builder, either through a script
 * callback or from per-slot values, and then passes that builder to ArmorSetDefaults.register. The
 * matching and query methods take loosely typed script values and return false or null when the
 * argument is not a Player or the set is absent.
 */
package com.brimevio.kubejs;

import com.brimevio.api.ArmorSetAPI;
import com.brimevio.api.ArmorSetDefaults;
import com.brimevio.model.ArmorSet;

import java.util.Collection;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

/**
 * KubeJS 包装类 — 向 JS 世界暴露 ArmorsAPI 功能
 */
public class ArmorsApiKubeJSWrapper {

    // ==================== 注册 API ====================

    /**
     * 注册一个护甲套装到 ArmorsAPI
     * 用法: ArmorsAPI.registerSet("my_set", function(b) {
     *     b.helmet("minecraft:diamond_helmet");
     *     b.chestplate("minecraft:diamond_chestplate");
     *     b.leggings("minecraft:diamond_leggings");
     *     b.boots("minecraft:diamond_boots");
     * });
     */
    public void registerSet(String setId, Consumer<ArmorSetDefaults.Builder> builderCallback) {
        // A null callback registers nothing and prints nothing, and the callback must finish
        // filling the builder before register runs, because register receives that same builder.
        if (builderCallback != null) {
            ArmorSetDefaults.Builder builder = ArmorSetDefaults.builder();
            builderCallback.accept(builder);
            ArmorSetDefaults.register(setId, builder);
            System.out.println("[ArmorsAPI/KJS] 已注册默认套装: " + setId);
        }
    }

    /**
     * 简化的注册方式 — 直接传入物品ID
     * 用法: ArmorsAPI.registerSimpleSet("my_set",
     *     "minecraft:diamond_helmet",
     *     "minecraft:diamond_chestplate",
     *     "minecraft:diamond_leggings",
     *     "minecraft:diamond_boots"
     * );
     */
    public void registerSimpleSet(String setId,
                                   Object helmet,
                                   Object chestplate,
                                   Object leggings,
                                   Object boots) {
        // Slots passed as null are skipped by addItems, so a set can be registered with only some
        // slots given.
        ArmorSetDefaults.Builder builder = ArmorSetDefaults.builder();
        addItems(builder, "helmet", helmet);
        addItems(builder, "chestplate", chestplate);
        addItems(builder, "leggings", leggings);
        addItems(builder, "boots", boots);
        ArmorSetDefaults.register(setId, builder);
        System.out.println("[ArmorsAPI/KJS] 已注册简单套装: " + setId);
    }

    /**
     * Only a String, a String array or a Collection has any effect; other types, such as a number,
     * are ignored, and so is an unknown slot name, because neither switch has a default.
     */
    private void addItems(ArmorSetDefaults.Builder builder, String slot, Object items) {
        if (items == null) return;
        // 脚本数组以列表传入，转成字符串数组
        if (items instanceof Collection<?> list) items = list.stream().map(String::valueOf).toArray(String[]::new);
        if (items instanceof String s) {
            // 单个字符串
            switch (slot) {
                case "helmet" -> builder.helmet(s);
                case "chestplate" -> builder.chestplate(s);
                case "leggings" -> builder.leggings(s);
                case "boots" -> builder.boots(s);
            }
        } else if (items instanceof String[] arr) {
            // 字符串数组
            switch (slot) {
                case "helmet" -> builder.helmet(arr);
                case "chestplate" -> builder.chestplate(arr);
                case "leggings" -> builder.leggings(arr);
                case "boots" -> builder.boots(arr);
            }
        }
    }

    // ==================== 匹配 API ====================

    /** 检查玩家是否穿着指定套装 */
    public boolean isWearingSet(Object player, String setId) {
        // Any non-Player value, including null, yields false instead of an exception.
        if (player instanceof Player p) {
            return ArmorSetAPI.isWearingSet(p, setId);
        }
        return false;
    }

    /** 获取玩家穿戴的套装ID */
    public String findWornSet(Object player) {
        // Gives null for a non-Player, otherwise whatever ArmorSetAPI.findWornSet returns.
        if (player instanceof Player p) {
            return ArmorSetAPI.findWornSet(p);
        }
        return null;
    }

    // ==================== 查询 API ====================

    /** 获取套装对象 */
    public ArmorSet getArmorSet(String setId) {
        // The Optional is unwrapped to null so scripts can test the result directly.
        return ArmorSetAPI.getArmorSet(setId).orElse(null);
    }

    /** 获取所有已注册的套装ID */
    public String[] getAllSetIds() {
        // Copies the ids into a new array in the collection's iteration order.
        return ArmorSetAPI.getAllSetIds().toArray(new String[0]);
    }

    /** 检查套装是否存在 */
    public boolean setExists(String setId) {
        return ArmorSetAPI.setExists(setId);
    }

    /** 获取套装数量 */
    public int getSetCount() {
        // Counts the same collection as getAllSetIds, so the result equals that array's length.
        return ArmorSetAPI.getAllSetIds().size();
    }
}
