/*
 * Drives the /brimevio subcommands add, remove, list and check, plus tab completion and the
 * permission check, then inspects both the chat reply and, through Game.file or ArmorSetAPI, the
 * saved or loaded result. Every test starts from Game.fresh, so the built-in vanilla sets exist,
 * nothing is worn and the permission level is 4. Replies are matched by substring, § color codes
 * included, so any change to a message's wording or colors breaks these checks.
 */
package com.brimevio;

import static com.brimevio.Game.DIR;
import static com.brimevio.Game.file;
import static com.brimevio.Game.say;
import static com.brimevio.Game.server;
import static com.brimevio.Game.wear;
import static com.brimevio.model.ArmorSet.ArmorSlot.BOOTS;
import static com.brimevio.model.ArmorSet.ArmorSlot.CHESTPLATE;
import static com.brimevio.model.ArmorSet.ArmorSlot.HELMET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brimevio.api.ArmorSetAPI;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /brimevio 各子指令，经替身服务器的指令树以玩家身份执行 */
class CommandsTest {

    @BeforeEach
    void start() throws Exception {
        Game.fresh();
    }

    @Test
    void addAllThenOneSlot() throws Exception {
        wear("iron");
        // With the full iron set worn, add all creates set s and stores all four worn items at
        // once.
        assertTrue(say("/brimevio add s all").contains("新增 4 件物品"));
        say("equip head minecraft:diamond_helmet");
        // Adding a single slot appends to that slot's list, so HELMET ends up with the iron helmet
        // first and the diamond helmet second.
        assertTrue(say("/brimevio add s head").contains("+ [HELMET] minecraft:diamond_helmet"));
        assertEquals(List.of("minecraft:iron_helmet", "minecraft:diamond_helmet"), file("s").getSlotList(HELMET));
        assertEquals(List.of("minecraft:iron_boots"), file("s").getSlotList(BOOTS));
    }

    @Test
    void removeSlotThenAll() throws Exception {
        wear("iron");
        say("/brimevio add s all");
        // Removing one slot drops the worn item from that slot's list and leaves the other slots
        // untouched.
        assertTrue(say("/brimevio remove s chestplate").contains("- [CHESTPLATE] minecraft:iron_chestplate"));
        assertEquals(List.of(), file("s").getSlotList(CHESTPLATE));
        // 4 items added minus 1 already removed leaves 3 for remove all.
        assertTrue(say("/brimevio remove s all").contains("移除 3 件物品"));
        assertEquals(List.of(), file("s").getSlotList(HELMET));
    }

    @Test
    void removeSetAndAllListLiteral() throws Exception {
        // Deleting a set also deletes its JSON file.
        assertTrue(say("/brimevio remove vanilla_gold").contains("已删除护甲套装 §6vanilla_gold"));
        assertFalse(Files.exists(DIR.resolve("vanilla_gold.json")));
        wear("iron");
        // Creates a user set whose ID is the same word as the all_list literal.
        say("/brimevio add all_list all");
        // 字面量 all_list 优先于同名套装 ID
        assertTrue(say("/brimevio remove all_list").contains("已删除全部"));
        // After the literal runs, no loaded set and no file remain, covering both the built-ins
        // and the user set named all_list.
        assertTrue(ArmorSetAPI.getAllSetIds().isEmpty());
        try (var files = Files.list(DIR)) {
            assertEquals(0, files.count());
        }
    }

    @Test
    void listShowsPerSlotCounts() {
        say("equip head minecraft:turtle_helmet");
        say("/brimevio add cap helmet");
        // say joins the messages with newlines, so lines() splits them back into one entry per
        // set.
        List<String> lines = say("/brimevio list").lines().toList();
        // Each slot appears as NAME×count, with slots separated by §7|.
        assertTrue(lines.contains("§6  vanilla_iron §7| §fHELMET§7×1 §7| §fCHESTPLATE§7×1 §7| §fLEGGINGS§7×1 §7| §fBOOTS§7×1"));
        // Slots with empty lists are left out, so cap shows HELMET only.
        assertTrue(lines.contains("§6  cap §7| §fHELMET§7×1"));
    }

    @Test
    void checkWearingAndPerSlotReport() {
        wear("iron");
        assertTrue(say("/brimevio check vanilla_iron").contains("✓ 你正在穿戴护甲套装 §6vanilla_iron"));
        say("equip head minecraft:diamond_helmet");
        // equip with no item ID empties the feet slot.
        say("equip feet");
        String report = say("/brimevio check vanilla_iron");
        // A mismatched slot shows the worn item and, in brackets, the items the set accepts.
        assertTrue(report.contains("§c✗ [HELMET] 当前: minecraft:diamond_helmet §7需要: [minecraft:iron_helmet]"));
        assertTrue(report.contains("§a✓ [CHESTPLATE] 当前: minecraft:iron_chestplate"));
        // An empty slot is reported as not worn instead of showing a current item.
        assertTrue(report.contains("§c✗ [BOOTS] §7未穿戴"));
    }

    @Test
    void completionOffersSlotsAndSetIds() {
        // After a set ID, completion offers all and then the four slots in this order.
        assertEquals(List.of("all", "helmet", "chestplate", "leggings", "boots"), server.run("tab brimevio add x "));
        // Completion keeps only the names that start with the typed part.
        assertEquals(List.of("helmet"), server.run("tab brimevio remove vanilla_iron he"));
        assertEquals(List.of("vanilla_iron"), server.run("tab brimevio check vanilla_ir"));
        // After remove, the prefix all completes to the literal all_list; no built-in set ID
        // starts with all.
        assertEquals(List.of("all_list"), server.run("tab brimevio remove all"));
    }

    @Test
    void permissionBelowTwoIsRefused() {
        // Level 1 is below the required level 2: the reply lacks the list header and even the root
        // literal is not offered for completion.
        say("op 1");
        assertFalse(say("/brimevio list").contains("已注册的护甲套装"));
        assertEquals(List.of(), server.run("tab brim"));
        say("op 2");
        assertTrue(say("/brimevio list").contains("已注册的护甲套装"));
    }

    @Test
    void addAndRemoveErrors() {
        // Nothing is worn after fresh, so adding the boots slot is refused.
        assertTrue(say("/brimevio add s boots").contains("你没有穿戴 boots"));
        wear("iron");
        // hat is not a slot name, while head and chest are accepted, as the following lines show.
        assertTrue(say("/brimevio add s hat").contains("无效槽位: hat"));
        say("/brimevio add s head");
        // Adding an item that is already in the slot's list is refused.
        assertTrue(say("/brimevio add s head").contains("该物品已在套装中: minecraft:iron_helmet"));
        // chest resolves to CHESTPLATE, whose list in s is still empty because only head was
        // added, so the worn chestplate is reported as absent.
        assertTrue(say("/brimevio remove s chest").contains("该物品不在套装中: minecraft:iron_chestplate"));
        // Each path that names an unknown set gives the same message.
        for (String command : List.of("remove nope", "remove nope all", "check nope")) {
            assertTrue(say("/brimevio " + command).contains("套装不存在: nope"), command);
        }
        // The failing commands must not have created a file for the unknown set.
        assertFalse(Files.exists(DIR.resolve("nope.json")));
    }

    @Test
    void emptySlotListMatchesWhateverIsWorn() {
        say("equip head minecraft:iron_helmet");
        say("/brimevio add cap helmet");
        // cap lists only a helmet, so an elytra in the chest slot still counts as wearing cap:
        // slots with empty lists accept anything.
        say("equip chest minecraft:elytra");
        assertTrue(say("/brimevio check cap").contains("✓ 你正在穿戴护甲套装 §6cap"));
        // Changing the helmet breaks the match, because listed slots are still compared.
        say("equip head minecraft:diamond_helmet");
        assertFalse(ArmorSetAPI.isWearingSet(server.player, "cap"));
    }
}
