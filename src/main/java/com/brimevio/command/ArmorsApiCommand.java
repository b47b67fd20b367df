/*
 * Registers the brimevio command tree and implements its handlers, which read string arguments
 * from the context and hand storage and matching to ArmorSetManager. The add and slot-remove
 * handlers share one pattern: look up the set, compare the executing player's equipped item in
 * each slot against it, count the changes, and save the set only when at least one change
 * happened. The requires predicate on the root node gates every subcommand. The suggestion
 * providers only offer hints, so the handlers still check slot names and set existence themselves.
 * Results are counts of changed items, deleted sets or listed ids, or 1 and 0 for single outcomes.
 */
package com.brimevio.command;

import com.brimevio.config.ArmorSetManager;
import com.brimevio.model.ArmorSet;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /brimevio 指令注册（全部子指令需要 OP 权限等级 ≥ 2）。
 *
 * <pre>
 *   /brimevio add &lt;id&gt; &lt;slot|all&gt;   将已穿戴的护甲添加到套装配置
 *   /brimevio reload                      从配置文件重新加载全部套装
 *   /brimevio list                        列出所有已注册套装 ID
 *   /brimevio remove all_list             删除所有套装
 *   /brimevio remove &lt;id&gt;               删除整套套装
 *   /brimevio remove &lt;id&gt; &lt;slot|all&gt; 从套装中移除指定护甲
 *   /brimevio check &lt;id&gt;                检查当前玩家是否穿着指定套装
 * </pre>
 */
public class ArmorsApiCommand {

    /** 槽位补全（含 "all" 通配） */
    private static final SuggestionProvider<CommandSourceStack> SLOT_SUGGESTIONS =
            (ctx, builder) -> SharedSuggestionProvider.m_82967_(
                    new String[]{"all", "helmet", "chestplate", "leggings", "boots"},
                    builder);

    /** 套装 ID 补全（从当前已注册套装中读取） */
    private static final SuggestionProvider<CommandSourceStack> SET_ID_SUGGESTIONS =
            (ctx, builder) -> SharedSuggestionProvider.m_82970_(ArmorSetManager.getAllSetIds(), builder);

    /**
     * Both remove id and remove id slot can execute, so a bare id deletes the whole set. Brigadier
     * picks a literal child over an argument when the input matches it, so the word all_list
     * always runs executeRemoveAllSets and never executeRemoveSet.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("brimevio")
                // 需要 OP lv2+
                .requires(source -> source.m_6761_(2))

                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(SET_ID_SUGGESTIONS)
                                .then(Commands.m_82129_("slot", StringArgumentType.word())
                                        .suggests(SLOT_SUGGESTIONS)
                                        .executes(ArmorsApiCommand::executeAdd))))

                .then(Commands.m_82127_("reload")
                        .executes(ArmorsApiCommand::executeReload))

                .then(Commands.m_82127_("list")
                        .executes(ArmorsApiCommand::executeList))

                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82127_("all_list")
                                .executes(ArmorsApiCommand::executeRemoveAllSets))
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(SET_ID_SUGGESTIONS)
                                .executes(ArmorsApiCommand::executeRemoveSet)
                                .then(Commands.m_82129_("slot", StringArgumentType.word())
                                        .suggests(SLOT_SUGGESTIONS)
                                        .executes(ArmorsApiCommand::executeRemoveSlot))))

                .then(Commands.m_82127_("check")
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(SET_ID_SUGGESTIONS)
                                .executes(ArmorsApiCommand::executeCheck)))
        );
    }

    // ── add ──────────────────────────────────────────────────────────────────

    /**
     * [OP] 将已穿戴的护甲添加到套装配置。
     *
     * <p>支持两种模式：
     * <ul>
     *   <li>{@code /brimevio add <id> all}      — 一次性添加四个槽位的当前护甲</li>
     *   <li>{@code /brimevio add <id> &lt;slot&gt;}  — 只添加指定槽位的护甲</li>
     * </ul>
     */
    private static int executeAdd(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {

        String setId   = StringArgumentType.getString(ctx, "id");
        // Only the slot word is lowercased, so ALL or Helmet are accepted, while the set id is
        // used exactly as typed and is case-sensitive.
        String slotArg = StringArgumentType.getString(ctx, "slot").toLowerCase();
        ServerPlayer player = ctx.getSource().m_81375_();

        // 获取或新建套装
        ArmorSet set = ArmorSetManager.getArmorSet(setId).orElseGet(() -> new ArmorSet(setId));

        // A set created by orElseGet above is not stored until saveArmorSet runs below, so an add
        // that changes nothing leaves no empty set registered.
        int addedCount = 0;
        StringBuilder summary = new StringBuilder();

        // In all mode, slots with nothing equipped and items that addToSlot refuses are skipped
        // without an error. For example, wearing a helmet and boots when the helmet is already in
        // the set gives addedCount 1.
        if (slotArg.equals("all")) {
            // 遍历所有槽位
            for (ArmorSet.ArmorSlot slot : ArmorSet.ArmorSlot.values()) {
                String itemId = ArmorSetManager.getEquippedItemId(player, slot);
                if (itemId != null && set.addToSlot(slot, itemId)) {
                    addedCount++;
                    summary.append("\n  + [").append(slot.name()).append("] ").append(itemId);
                }
            }
        } else {
            // A null from fromString is the only way an unknown slot word is rejected, because the
            // suggestions do not limit what can be typed.
            ArmorSet.ArmorSlot slot = ArmorSet.ArmorSlot.fromString(slotArg);
            if (slot == null) {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§c无效槽位: " + slotArg + "，可选: all / helmet / chestplate / leggings / boots"));
                return 0;
            }
            String itemId = ArmorSetManager.getEquippedItemId(player, slot);
            if (itemId == null) {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§c你没有穿戴 " + slotArg + "！"));
                return 0;
            }
            // Unlike all mode, a single-slot add that addToSlot refuses ends the command at once
            // with result 0.
            if (set.addToSlot(slot, itemId)) {
                addedCount++;
                summary.append("\n  + [").append(slot.name()).append("] ").append(itemId);
            } else {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§e该物品已在套装中: " + itemId));
                return 0;
            }
        }

        // Saving happens once, after all slots are processed, so an all-mode add writes the set a
        // single time however many items it gained.
        if (addedCount > 0) {
            ArmorSetManager.saveArmorSet(set);
            // The lambda below may only capture effectively final locals, and addedCount is
            // reassigned in the loop, so its value is copied first.
            final int finalCount = addedCount;
            ctx.getSource().m_288197_(() -> Component.m_237113_(
                    "§a已更新护甲套装 §6" + setId + "§a，新增 " + finalCount + " 件物品:" + summary),
                    true);
        } else {
            // Only all mode can reach this branch, since every single-slot failure has already
            // returned.
            ctx.getSource().m_81352_(Component.m_237113_(
                    "§e没有检测到可添加的护甲（可能未穿戴或已存在）"));
        }

        // The result is the number of items added, from zero up to the number of ArmorSlot
        // constants.
        return addedCount;
    }

    // ── remove all_list ──────────────────────────────────────────────────────

    /** [OP] 删除所有套装。返回删除数量。 */
    private static int executeRemoveAllSets(CommandContext<CommandSourceStack> ctx) {
        // The value from deleteAllSets serves as both the reported number and the command result.
        int count = ArmorSetManager.deleteAllSets();
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                "§a已删除全部 §6" + count + " §a个护甲套装"), true);
        return count;
    }

    // ── remove &lt;id&gt; ────────────────────────────────────────────────────────

    /** [OP] 删除整套套装。 */
    private static int executeRemoveSet(CommandContext<CommandSourceStack> ctx) {
        String setId = StringArgumentType.getString(ctx, "id");

        // The boolean from deleteSet picks both the message and the result, 1 for a deleted set
        // and 0 for an unknown id.
        if (ArmorSetManager.deleteSet(setId)) {
            ctx.getSource().m_288197_(() -> Component.m_237113_(
                    "§a已删除护甲套装 §6" + setId), true);
            return 1;
        } else {
            ctx.getSource().m_81352_(Component.m_237113_("§c套装不存在: " + setId));
            return 0;
        }
    }

    // ── remove &lt;id&gt; &lt;slot&gt; ───────────────────────────────────────

    /**
     * [OP] 从套装中移除指定槽位的护甲。
     *
     * <p>支持两种模式：
     * <ul>
     *   <li>{@code /brimevio remove <id> all}      — 移除四个槽位中匹配当前穿戴的护甲</li>
     *   <li>{@code /brimevio remove <id> &lt;slot&gt;}  — 只移除指定槽位的护甲</li>
     * </ul>
     */
    private static int executeRemoveSlot(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {

        String setId   = StringArgumentType.getString(ctx, "id");
        String slotArg = StringArgumentType.getString(ctx, "slot").toLowerCase();
        ServerPlayer player = ctx.getSource().m_81375_();

        // Unlike add, remove never creates a set, so an unknown id fails here before the player's
        // equipment is read.
        var opt = ArmorSetManager.getArmorSet(setId);
        if (opt.isEmpty()) {
            ctx.getSource().m_81352_(Component.m_237113_("§c套装不存在: " + setId));
            return 0;
        }

        ArmorSet set = opt.get();
        int removedCount = 0;
        StringBuilder summary = new StringBuilder();

        // Only the item currently worn in each slot is removed, and any other entries listed for
        // that slot stay in the set.
        if (slotArg.equals("all")) {
            // 移除四个槽位中匹配当前穿戴的物品
            for (ArmorSet.ArmorSlot slot : ArmorSet.ArmorSlot.values()) {
                String itemId = ArmorSetManager.getEquippedItemId(player, slot);
                if (itemId != null && set.removeFromSlot(slot, itemId)) {
                    removedCount++;
                    summary.append("\n  - [").append(slot.name()).append("] ").append(itemId);
                }
            }
        } else {
            ArmorSet.ArmorSlot slot = ArmorSet.ArmorSlot.fromString(slotArg);
            if (slot == null) {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§c无效槽位: " + slotArg + "，可选: all / helmet / chestplate / leggings / boots"));
                return 0;
            }
            String itemId = ArmorSetManager.getEquippedItemId(player, slot);
            if (itemId == null) {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§c你没有穿戴 " + slotArg + "！"));
                return 0;
            }
            // A refused removal in single-slot mode returns 0 right away rather than falling
            // through to the generic message below.
            if (set.removeFromSlot(slot, itemId)) {
                removedCount++;
                summary.append("\n  - [").append(slot.name()).append("] ").append(itemId);
            } else {
                ctx.getSource().m_81352_(Component.m_237113_(
                        "§e该物品不在套装中: " + itemId));
                return 0;
            }
        }

        // The set is saved even if this removal leaves all of its slot lists empty, so the id
        // stays registered until remove id deletes it.
        if (removedCount > 0) {
            ArmorSetManager.saveArmorSet(set);
            final int finalCount = removedCount;
            ctx.getSource().m_288197_(() -> Component.m_237113_(
                    "§a已从护甲套装 §6" + setId + "§a 移除 " + finalCount + " 件物品:" + summary),
                    true);
        } else {
            ctx.getSource().m_81352_(Component.m_237113_(
                    "§e没有可移除的护甲（未穿戴或不在此套装中）"));
        }

        return removedCount;
    }

    // ── reload ───────────────────────────────────────────────────────────────

    /** [OP] 重新加载配置文件中的套装，无需重启服务器。 */
    private static int executeReload(CommandContext<CommandSourceStack> ctx) {
        // The count in the message is read after loadAll, so it reflects the reloaded
        // configuration. The result is 1 whatever loadAll found.
        ArmorSetManager.loadAll();
        ctx.getSource().m_288197_(() -> Component.m_237113_(
                "§a配置文件已重新加载，当前共 §6"
                + ArmorSetManager.getAllSetIds().size() + " §a个套装"), true);
        return 1;
    }

    // ── list ─────────────────────────────────────────────────────────────────

    /** 列出所有已注册的护甲套装，并显示各槽位已添加的护甲件数。 */
    private static int executeList(CommandContext<CommandSourceStack> ctx) {
        Collection<String> ids = ArmorSetManager.getAllSetIds();

        // An empty registry sends its own message and returns 0 instead of printing a header with
        // no entries.
        if (ids.isEmpty()) {
            ctx.getSource().m_288197_(() -> Component.m_237113_("§e暂无已注册的护甲套装"), false);
            return 0;
        }

        StringBuilder sb = new StringBuilder("§a已注册的护甲套装 (" + ids.size() + "):");
        for (String id : ids) {
            // Ids whose lookup comes back empty are skipped here but are still included in the
            // header count and in the returned size.
            ArmorSet set = ArmorSetManager.getArmorSet(id).orElse(null);
            if (set == null) continue;

            sb.append("\n§6  ").append(id);
            // 显示各槽位件数
            for (ArmorSet.ArmorSlot slot : ArmorSet.ArmorSlot.values()) {
                // Slots with no entries are left out of the line. A set with two helmet entries
                // and one boots entry shows exactly two segments, with counts 2 and 1.
                int count = set.getSlotList(slot).size();
                if (count > 0) {
                    sb.append(" §7| §f").append(slot.name()).append("§7×").append(count);
                }
            }
        }

        // The builder is finished before the supplier is created and is not changed afterwards, so
        // the supplier can read it whenever it runs.
        ctx.getSource().m_288197_(() -> Component.m_237113_(sb.toString()), false);
        return ids.size();
    }

    // ── check ────────────────────────────────────────────────────────────────

    /** 检查当前玩家是否穿着指定套装。 */
    private static int executeCheck(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {

        String setId = StringArgumentType.getString(ctx, "id");
        ServerPlayer player = ctx.getSource().m_81375_();

        // Checking existence first gives an unknown id its own error instead of a plain
        // not-wearing report.
        if (ArmorSetManager.getArmorSet(setId).isEmpty()) {
            ctx.getSource().m_81352_(Component.m_237113_("§c套装不存在: " + setId));
            return 0;
        }

        boolean wearing = ArmorSetManager.isWearingFullSet(player, setId);

        if (wearing) {
            ctx.getSource().m_288197_(() -> Component.m_237113_(
                    "§a✓ 你正在穿戴护甲套装 §6" + setId), false);
        } else {
            // 逐槽检查并告知哪个槽未匹配
            ArmorSet set = ArmorSetManager.getArmorSet(setId).get();
            // The detailed per-slot report is built only on failure. A full match sends just the
            // single success line.
            StringBuilder missing = new StringBuilder("§c✗ 未穿戴全套 §6" + setId + "§c，检查结果:");
            for (ArmorSet.ArmorSlot slot : ArmorSet.ArmorSlot.values()) {
                // Slots whose list in the set is empty are skipped, so they never appear in the
                // report.
                if (set.getSlotList(slot).isEmpty()) continue;
                String equipped = ArmorSetManager.getEquippedItemId(player, slot);
                // When nothing is equipped, an empty string is passed to matchesSlot instead of
                // null.
                boolean ok = set.matchesSlot(slot, equipped != null ? equipped : "");
                missing.append("\n  ").append(ok ? "§a✓" : "§c✗").append(" [").append(slot.name()).append("]");
                // The required list is appended only for slots that fail, and the current item is
                // shown only when something is worn there.
                if (equipped != null) {
                    missing.append(" 当前: ").append(equipped);
                    if (!ok) missing.append(" §7需要: ").append(set.getSlotList(slot));
                } else {
                    if (!ok) missing.append(" §7未穿戴 §7需要: ").append(set.getSlotList(slot));
                }
            }
            // The whole failure report goes out as one message through the same call used for
            // errors.
            ctx.getSource().m_81352_(Component.m_237113_(missing.toString()));
        }

        // The result is 1 only when isWearingFullSet is true. A partial match gives 0, however
        // many slots matched.
        return wearing ? 1 : 0;
    }
}
