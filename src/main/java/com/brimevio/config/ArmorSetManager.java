/*
 * Keeps an in-memory registry of armor sets, loaded from JSON files in a "brimevio" folder under
 * the Forge config directory, and checks a player's worn armor against them. loadAll clears the
 * shared map, writes each bundled default that has no file yet, then reads every *.json file and
 * keys each parsed set by its id. The lookup and matching methods only read that map, so loadAll
 * should run before them. saveArmorSet and deleteSet change the map and the matching file
 * together. A slot matches when the equipped item's registry key, as a string, is in that slot's
 * candidate list.
 */
package com.brimevio.config;

import com.brimevio.api.ArmorSetDefaults;
import com.brimevio.model.ArmorSet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class ArmorSetManager {

    // 套装配置目录: config/brimevio
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("brimevio");
    /**
     * Insertion order is kept: loaded sets come in directory order, then newly saved ones. This
     * order decides which set findMatchingSet returns when several match; re-saving an existing id
     * replaces the value but keeps its position.
     */
    private static final Map<String, ArmorSet> ARMOR_SETS = new LinkedHashMap<>();

    /**
     * 加载所有套装配置
     */
    public static void loadAll() {
        // Clearing first means a set whose file was removed is gone after a reload.
        ARMOR_SETS.clear();
        try {
            Files.createDirectories(CONFIG_DIR);
        } catch (IOException e) {
            // Failing to create the directory aborts the whole load, while errors in single files
            // are only logged.
            throw new RuntimeException("无法创建 config/brimevio 目录", e);
        }

        // 生成默认套装到配置目录（如果不存在）
        generateDefaults();

        // 从配置目录加载所有 JSON 文件
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(CONFIG_DIR, "*.json")) {
            // The directory stream gives no sorted order, so the map's order after loading is not
            // fixed.
            for (Path path : stream) {
                try {
                    String json = Files.readString(path, StandardCharsets.UTF_8);
                    ArmorSet set = ArmorSet.fromJson(json);
                    if (set.getId() == null || set.getId().isEmpty()) {
                        System.err.println("[ArmorsAPI] 跳过无效文件 (缺少 id): " + path.getFileName());
                        continue;
                    }
                    // 校验文件名与 id 一致
                    String expectedFileName = set.getId() + ".json";
                    // A mismatch only warns. A file a.json with id "b" is stored as "b", a later
                    // file with the same id overwrites it, and saveArmorSet or deleteSet then use
                    // b.json rather than a.json.
                    if (!path.getFileName().toString().equals(expectedFileName)) {
                        System.err.println("[ArmorsAPI] 警告: 文件名与 id 不匹配: "
                            + path.getFileName() + " (id=" + set.getId() + ")");
                    }
                    ARMOR_SETS.put(set.getId(), set);
                    System.out.println("[ArmorsAPI] 已加载护甲套装: " + set.getId());
                } catch (Exception e) {
                    // Any exception from reading or parsing one file, runtime ones included, skips
                    // only that file.
                    System.err.println("[ArmorsAPI] 解析文件失败: " + path.getFileName()
                        + " - " + e.getMessage());
                }
            }
        } catch (IOException e) {
            System.err.println("[ArmorsAPI] 读取配置目录失败: " + e.getMessage());
        }

        System.out.println("[ArmorsAPI] 共加载 " + ARMOR_SETS.size() + " 个护甲套装");
    }

    /**
     * 生成默认套装配置文件（写入 config/brimevio/）
     * 使用"不存在才生成"策略，玩家可以修改，删除后下次自动重新生成
     */
    private static void generateDefaults() {
        for (ArmorSet defaultSet : ArmorSetDefaults.getAllDefaults()) {
            Path filePath = CONFIG_DIR.resolve(defaultSet.getId() + ".json");
            if (Files.exists(filePath)) {
                continue; // 已存在，保留玩家可能修改过的版本
            }
            try {
                Files.writeString(filePath, defaultSet.toJson(), StandardCharsets.UTF_8);
                System.out.println("[ArmorsAPI] 已生成默认套装配置: " + defaultSet.getId());
            } catch (IOException e) {
                System.err.println("[ArmorsAPI] 生成默认配置失败: "
                    + defaultSet.getId() + " - " + e.getMessage());
            }
        }
    }

    /** 获取指定 ID 的套装 */
    public static Optional<ArmorSet> getArmorSet(String id) {
        // An unknown id gives an empty Optional rather than null.
        return Optional.ofNullable(ARMOR_SETS.get(id));
    }

    /** 获取所有已加载的套装 ID */
    public static Collection<String> getAllSetIds() {
        // The read-only view is backed by the map, so it reflects later loads, saves and deletes.
        return Collections.unmodifiableCollection(ARMOR_SETS.keySet());
    }

    /**
     * 检查玩家是否穿戴了完整套装
     * 逻辑: 每个槽位的列表为空则不受限，否则该槽位当前装备必须在列表中
     */
    public static boolean isWearingFullSet(Player player, String setId) {
        ArmorSet set = ARMOR_SETS.get(setId);
        // An unknown set id counts as not wearing it.
        if (set == null) return false;

        // The && chain stops at the first failing slot; a set whose four lists are all empty
        // matches any player, even one with no armor.
        return checkSlot(player, EquipmentSlot.HEAD, set, ArmorSet.ArmorSlot.HELMET)
            && checkSlot(player, EquipmentSlot.CHEST, set, ArmorSet.ArmorSlot.CHESTPLATE)
            && checkSlot(player, EquipmentSlot.LEGS, set, ArmorSet.ArmorSlot.LEGGINGS)
            && checkSlot(player, EquipmentSlot.FEET, set, ArmorSet.ArmorSlot.BOOTS);
    }

    /**
     * 返回玩家所穿戴的匹配套装 ID（如果穿的是某个已注册套装的完整组合）
     */
    public static String findMatchingSet(Player player) {
        for (ArmorSet set : ARMOR_SETS.values()) {
            if (isWearingFullSet(player, set.getId())) {
                return set.getId();
            }
        }
        return null;
    }

    /** 单槽位匹配检查 */
    private static boolean checkSlot(Player player, EquipmentSlot equipmentSlot,
                                      ArmorSet set, ArmorSet.ArmorSlot armorSlot) {
        List<String> candidates = set.getSlotList(armorSlot);
        if (candidates.isEmpty()) {
            return true; // 该部位不受限
        }
        ItemStack equipped = player.m_6844_(equipmentSlot);
        // A restricted slot with an empty stack cannot match.
        if (equipped.m_41619_()) {
            return false;
        }

        ResourceLocation equippedId = ForgeRegistries.ITEMS.getKey(equipped.m_41720_());
        if (equippedId == null) {
            return false;
        }

        // This is an exact string compare, so "minecraft:iron_helmet" matches only an identical
        // entry, with the same namespace and case.
        return candidates.contains(equippedId.toString());
    }

    // ================================================================
    //                    运行时动态管理 API
    // ================================================================

    /** 保存套装到磁盘（不存在则创建） */
    public static void saveArmorSet(ArmorSet set) {
        try {
            Files.createDirectories(CONFIG_DIR);
            // The id is used directly as the file name, the same path that deleteSet removes.
            Path filePath = CONFIG_DIR.resolve(set.getId() + ".json");
            Files.writeString(filePath, set.toJson(), StandardCharsets.UTF_8);
            // The map is updated only after the write succeeds, so on an IOException both memory
            // and disk stay unchanged.
            ARMOR_SETS.put(set.getId(), set);
            System.out.println("[ArmorsAPI] 已保存护甲套装: " + set.getId());
        } catch (IOException e) {
            System.err.println("[ArmorsAPI] 保存失败: " + set.getId() + " - " + e.getMessage());
        }
    }

    /** 删除指定套装 */
    public static boolean deleteSet(String id) {
        // Removal from the map comes first. If deleting the file then fails, the method still
        // returns true, and the set reappears on the next loadAll.
        ArmorSet removed = ARMOR_SETS.remove(id);
        if (removed != null) {
            try {
                Path filePath = CONFIG_DIR.resolve(id + ".json");
                Files.deleteIfExists(filePath);
                System.out.println("[ArmorsAPI] 已删除护甲套装: " + id);
            } catch (IOException e) {
                System.err.println("[ArmorsAPI] 删除文件失败: " + id + " - " + e.getMessage());
            }
            return true;
        }
        return false;
    }

    /** 批量删除所有套装 */
    public static int deleteAllSets() {
        // The count is taken before deleting. It equals the number removed, since every id in the
        // copied key array is still present when deleteSet runs.
        int count = ARMOR_SETS.size();
        // 迭代 keySet 副本，避免删除时并发修改
        for (String id : ARMOR_SETS.keySet().toArray(new String[0])) {
            deleteSet(id);
        }
        System.out.println("[ArmorsAPI] 已删除全部 " + count + " 个护甲套装");
        return count;
    }

    /** 获取玩家指定槽位的物品 ID */
    public static String getEquippedItemId(Player player, ArmorSet.ArmorSlot slot) {
        // The switch covers all four ArmorSlot values, mapping each to its vanilla equipment slot.
        EquipmentSlot equipmentSlot = switch (slot) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
        };
        ItemStack stack = player.m_6844_(equipmentSlot);
        // Returns null for an empty slot and also for an item with no registry key.
        if (stack.m_41619_()) return null;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null ? id.toString() : null;
    }
}
