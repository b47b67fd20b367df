/*
 * Holds a named armor set as four lists of allowed item ids, one per slot, and converts it to and
 * from JSON with Gson. Matching and the add and remove methods all reach a slot through
 * getSlotList, so they read and change the same live lists. An empty slot list means that slot
 * accepts any item.
 */
package com.brimevio.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArmorSet {

    /**
     * Pretty printing makes toJson output indented over several lines.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @SerializedName("id")
    private String id;

    @SerializedName("armors_list")
    private ArmorList armorsList;

    /**
     * Leaves id null; Gson calls this constructor, so JSON without "armors_list" still gives an
     * empty ArmorList.
     */
    public ArmorSet() {
        this.armorsList = new ArmorList();
    }

    public ArmorSet(String id) {
        this.id = id;
        this.armorsList = new ArmorList();
    }

    // ================================================================
    //                          Getters
    // ================================================================

    public String getId() { return id; }
    /**
     * Returns the live inner object, so changes through it alter this set.
     */
    public ArmorList getArmorsList() { return armorsList; }

    /** 获取指定槽位的允许物品ID列表 */
    public List<String> getSlotList(ArmorSlot slot) {
        // A null slot throws NullPointerException at the switch.
        return switch (slot) {
            case HELMET -> armorsList.helmet;
            case CHESTPLATE -> armorsList.chestplate;
            case LEGGINGS -> armorsList.leggings;
            case BOOTS -> armorsList.boots;
        };
    }

    /** 检查指定槽位的装备是否匹配该套装 */
    public boolean matchesSlot(ArmorSlot slot, String equippedItemId) {
        List<String> candidates = getSlotList(slot);
        // For example, with an empty boots list every boots id returns true.
        if (candidates.isEmpty()) {
            return true; // 该部位不受套装限定
        }
        // Matching is exact and case-sensitive string equality.
        return candidates.contains(equippedItemId);
    }

    // ================================================================
    //                       动态增删 items
    // ================================================================

    /** 添加物品到指定槽位（去重） */
    public boolean addToSlot(ArmorSlot slot, String itemId) {
        List<String> list = getSlotList(slot);
        // Adding the same id twice returns true and then false.
        if (!list.contains(itemId)) {
            list.add(itemId);
            return true;
        }
        return false;
    }

    /** 从指定槽位移除物品 */
    public boolean removeFromSlot(ArmorSlot slot, String itemId) {
        // Removes only the first occurrence and returns false when the id is absent.
        return getSlotList(slot).remove(itemId);
    }

    // ================================================================
    //                          JSON 工具
    // ================================================================

    public static ArmorSet fromJson(String json) {
        return GSON.fromJson(json, ArmorSet.class);
    }

    public String toJson() {
        // Writes id and armors_list under their serialized names; the static GSON field is not
        // serialized.
        return GSON.toJson(this);
    }

    // ================================================================
    //                          内部类
    // ================================================================

    public static class ArmorList {
        @SerializedName("helmet")
        private List<String> helmet = new ArrayList<>();

        @SerializedName("chestplate")
        private List<String> chestplate = new ArrayList<>();

        @SerializedName("leggings")
        private List<String> leggings = new ArrayList<>();

        @SerializedName("boots")
        private List<String> boots = new ArrayList<>();

        public List<String> getHelmet() { return helmet; }
        public List<String> getChestplate() { return chestplate; }
        public List<String> getLeggings() { return leggings; }
        public List<String> getBoots() { return boots; }
    }

    public enum ArmorSlot {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS;

        /**
         * Matching is case-insensitive and accepts aliases, so "HEAD" lowercases to "head" and
         * gives HELMET; an unknown name gives null and a null argument throws.
         */
        public static ArmorSlot fromString(String s) {
            return switch (s.toLowerCase()) {
                case "helmet", "head" -> HELMET;
                case "chestplate", "chest" -> CHESTPLATE;
                case "leggings", "legs" -> LEGGINGS;
                case "boots", "feet" -> BOOTS;
                default -> null;
            };
        }
    }
}
