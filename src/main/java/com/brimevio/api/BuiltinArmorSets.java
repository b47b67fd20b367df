/*
 * Registers the six vanilla armor materials as default sets in ArmorSetDefaults, each built by one
 * Builder chain with exactly one item id per slot and stored under an id prefixed with vanilla_.
 * Item ids follow the minecraft:<material>_<piece> form, except that gold uses golden_ in its
 * items while its set id is vanilla_gold. Because ArmorSetDefaults overwrites by id, calling
 * registerAll again replaces the same six entries instead of adding duplicates, and any later
 * registration under one of these ids replaces the built-in one. The order of calls here fixes the
 * order getAllDefaults returns them.
 */
package com.brimevio.api;

/**
 * 内置默认护甲套装 —— MC 原版防具六种材质的默认注册定义。
 *
 * <p>调用 {@link #registerAll()} 一次性注册全部内置套装。
 * <p>所有套装均通过 {@link ArmorSetDefaults#register} 注册。
 *
 * <p>内置套装列表：
 * <ul>
 *   <li>{@code vanilla_leather}    皮革</li>
 *   <li>{@code vanilla_chainmail}  锁链</li>
 *   <li>{@code vanilla_iron}       铁</li>
 *   <li>{@code vanilla_gold}       金</li>
 *   <li>{@code vanilla_diamond}    钻石</li>
 *   <li>{@code vanilla_netherite}  下界合金</li>
 * </ul>
 */
public final class BuiltinArmorSets {

    /**
     * Prevents instantiation, since the class is used only through its static registerAll.
     */
    private BuiltinArmorSets() {}

    /**
     * 注册全部内置默认套装。
     * 在 {@link com.brimevio.ArmorsApi} 构造函数中调用。
     */
    public static void registerAll() {
        // ── 皮革套装 ──────────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:leather_helmet")
                        .chestplate("minecraft:leather_chestplate")
                        .leggings("minecraft:leather_leggings")
                        .boots("minecraft:leather_boots")
                        .build("vanilla_leather")
        );

        // ── 锁链套装 ──────────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:chainmail_helmet")
                        .chestplate("minecraft:chainmail_chestplate")
                        .leggings("minecraft:chainmail_leggings")
                        .boots("minecraft:chainmail_boots")
                        .build("vanilla_chainmail")
        );

        // ── 铁套装 ────────────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:iron_helmet")
                        .chestplate("minecraft:iron_chestplate")
                        .leggings("minecraft:iron_leggings")
                        .boots("minecraft:iron_boots")
                        .build("vanilla_iron")
        );

        // ── 金套装 ────────────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:golden_helmet")
                        .chestplate("minecraft:golden_chestplate")
                        .leggings("minecraft:golden_leggings")
                        .boots("minecraft:golden_boots")
                        .build("vanilla_gold")
        );

        // ── 钻石套装 ──────────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:diamond_helmet")
                        .chestplate("minecraft:diamond_chestplate")
                        .leggings("minecraft:diamond_leggings")
                        .boots("minecraft:diamond_boots")
                        .build("vanilla_diamond")
        );

        // ── 下界合金套装 ──────────────────────────────────────────────────────
        ArmorSetDefaults.register(
                ArmorSetDefaults.builder()
                        .helmet("minecraft:netherite_helmet")
                        .chestplate("minecraft:netherite_chestplate")
                        .leggings("minecraft:netherite_leggings")
                        .boots("minecraft:netherite_boots")
                        .build("vanilla_netherite")
        );

        // The count in this message is a literal, so adding or removing a set above leaves it
        // unchanged until edited by hand; it is written to standard output and is skipped if any
        // register call above throws.
        System.out.println("[ArmorsAPI] 已注册 6 个内置默认护甲套装");
    }
}
