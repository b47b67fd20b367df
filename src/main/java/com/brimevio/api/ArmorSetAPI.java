package com.brimevio.api;

import com.brimevio.config.ArmorSetManager;
import com.brimevio.model.ArmorSet;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;

/**
 * 护甲套装 API —— 供其他模组调用。
 *
 * <p>典型用法：
 * <pre>{@code
 * // 检测玩家是否穿着某套装
 * if (ArmorSetAPI.isWearingSet(player, "champion_set")) { ... }
 *
 * // 查询玩家当前穿着的套装 ID
 * String setId = ArmorSetAPI.findWornSet(player);
 *
 * // 通过 ID 获取套装对象
 * Optional<ArmorSet> set = ArmorSetAPI.getArmorSet("champion_set");
 * }</pre>
 */
public final class ArmorSetAPI {

    private ArmorSetAPI() {}

    // ── 检测 ─────────────────────────────────────────────────────────────────

    /**
     * 判断玩家是否完整穿着指定套装。
     *
     * @param player 目标玩家
     * @param setId  套装 ID
     * @return true 表示完整穿着该套装
     */
    public static boolean isWearingSet(Player player, String setId) {
        return ArmorSetManager.isWearingFullSet(player, setId);
    }

    /**
     * 返回玩家当前穿着的套装 ID。
     *
     * @param player 目标玩家
     * @return 套装 ID
     */
    public static String findWornSet(Player player) {
        return ArmorSetManager.findMatchingSet(player);
    }

    // ── 查询 ─────────────────────────────────────────────────────────────────

    /**
     * 通过 ID 获取套装对象。
     *
     * @param setId 套装 ID
     * @return Optional 包装的 ArmorSet
     */
    public static Optional<ArmorSet> getArmorSet(String setId) {
        return ArmorSetManager.getArmorSet(setId);
    }

    /**
     * 返回所有已注册套装的 ID 集合。
     *
     * @return 套装 ID 集合
     */
    public static Collection<String> getAllSetIds() {
        return ArmorSetManager.getAllSetIds();
    }

    /**
     * 判断某套装 ID 是否已注册。
     *
     * @param setId 套装 ID
     * @return true 表示存在
     */
    public static boolean setExists(String setId) {
        return ArmorSetManager.getArmorSet(setId).isPresent();
    }
}
