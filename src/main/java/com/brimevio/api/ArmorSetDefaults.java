/*
 * Static registry of default armor sets keyed by id, plus a fluent Builder that collects item id
 * strings per slot and turns them into an ArmorSet. Sets enter through either register overload
 * and come out, in insertion order, through getAllDefaults. The map is static state shared by
 * every caller, with no synchronization.
 */
package com.brimevio.api;

import com.brimevio.model.ArmorSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 内置默认护甲套装注册中心。
 *
 * <p>其他模组可以调用 {@link #register} 注册内置默认套装。
 *
 * <p>典型用法（其他模组）：
 * <pre>{@code
 * ArmorSetDefaults.register(ArmorSetDefaults.builder()
 *     .helmet("mymod:iron_helmet")
 *     .chestplate("mymod:iron_chestplate")
 *     .leggings("mymod:iron_leggings")
 *     .boots("mymod:iron_boots")
 *     .build("mymod_iron"));
 * }</pre>
 */
public final class ArmorSetDefaults {

    /**
     * LinkedHashMap keeps first-insertion order; re-registering an existing id replaces the value
     * but keeps its original position.
     */
    private static final Map<String, ArmorSet> DEFAULTS = new LinkedHashMap<>();

    private ArmorSetDefaults() {}

    /**
     * 注册一个内置默认套装。
     * <p>如果相同 ID 已存在，将被覆盖（以最后一次注册为准）。
     *
     * @param set 套装对象
     * @throws IllegalArgumentException 如果 set 的 ID 为 null 或空
     */
    public static void register(ArmorSet set) {
        if (set.getId() == null || set.getId().isEmpty()) {
            throw new IllegalArgumentException("ArmorSet id cannot be null or empty");
        }
        DEFAULTS.put(set.getId(), set);
    }

    /**
     * 快捷注册：通过 ID + Builder 一步注册。
     *
     * @param id 套装 ID
     * @param builder 已配置好的套装构建器
     */
    public static void register(String id, Builder builder) {
        // The id is applied only at build time and build does not clear the lists, so one Builder
        // can register several ids with identical items.
        register(builder.build(id));
    }

    /**
     * 返回所有已注册的内置默认套装。
     *
     * @return 不可变视图
     */
    public static Collection<ArmorSet> getAllDefaults() {
        // The view is live, so sets registered after this call appear in it, and its elements are
        // the registered ArmorSet instances themselves.
        return Collections.unmodifiableCollection(DEFAULTS.values());
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 便捷 Builder
    // ─────────────────────────────────────────────────────────────────────────

    /** 创建一个简易套装构建器 */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each slot method appends rather than replaces, so two helmet calls give that slot two
     * accepted items.
     */
    public static class Builder {

        private final List<String> helmet     = new ArrayList<>();
        private final List<String> chestplate = new ArrayList<>();
        private final List<String> leggings   = new ArrayList<>();
        private final List<String> boots      = new ArrayList<>();

        public Builder helmet(String... items) {
            // A null varargs array throws NullPointerException here; null elements inside it are
            // stored as-is.
            Collections.addAll(helmet, items);
            return this;
        }

        public Builder chestplate(String... items) {
            Collections.addAll(chestplate, items);
            return this;
        }

        public Builder leggings(String... items) {
            Collections.addAll(leggings, items);
            return this;
        }

        public Builder boots(String... items) {
            Collections.addAll(boots, items);
            return this;
        }

        /**
         * 用指定 ID 构建套装。
         * 如有多个 helmet/chestplate/leggings/boots，均会写入同一槽位列表。
         */
        public ArmorSet build(String id) {
            // Slots are filled helmet, chestplate, leggings, boots, each in the order its items
            // were added; an empty list adds nothing to that slot.
            ArmorSet set = new ArmorSet(id);
            for (String item : helmet)     set.addToSlot(ArmorSet.ArmorSlot.HELMET, item);
            for (String item : chestplate) set.addToSlot(ArmorSet.ArmorSlot.CHESTPLATE, item);
            for (String item : leggings)   set.addToSlot(ArmorSet.ArmorSlot.LEGGINGS, item);
            for (String item : boots)      set.addToSlot(ArmorSet.ArmorSlot.BOOTS, item);
            return set;
        }
    }
}
