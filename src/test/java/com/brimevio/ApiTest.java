/*
 * Exercises the mod through its non-command surfaces: the built-in sets written at start, how
 * /brimevio reload treats hand-written, id-less, edited and deleted JSON files, the ArmorSetAPI
 * queries meant for other mods, defaults registered by another mod, and the ArmorsAPI object bound
 * for KubeJS. Each test starts from Game.fresh, so the config directory is empty and the server
 * start is replayed before it runs. Many checks pair Game.file, which parses the file on disk,
 * with ArmorSetAPI, which answers from the loaded sets, to show where disk and memory agree.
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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brimevio.api.ArmorSetAPI;
import com.brimevio.api.ArmorSetDefaults;
import com.brimevio.kubejs.ArmorsApiKubeJSWrapper;

import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** 服务器启动与加载、供其他模组的 API、KubeJS 绑定 */
class ApiTest {

    @BeforeEach
    void start() throws Exception {
        Game.fresh();
    }

    @Test
    void startWritesAndLoadsBuiltinSets() throws Exception {
        // The six vanilla materials as spelled in set IDs; set IDs use gold, while the worn items
        // are golden_*, as armorSetApiForOtherMods shows.
        for (String material : List.of("leather", "chainmail", "iron", "gold", "diamond", "netherite")) {
            // One boots entry per file shows that the start wrote complete slot lists to disk, and
            // setExists shows that the same IDs were also loaded.
            assertEquals(1, file("vanilla_" + material).getSlotList(BOOTS).size());
            assertTrue(ArmorSetAPI.setExists("vanilla_" + material));
        }
    }

    @Test
    void reloadAndLoadingRules() throws Exception {
        // A hand-written file with only a helmet list must load under its own id once reload runs.
        Files.writeString(DIR.resolve("hand.json"), "{\"id\":\"hand\",\"armors_list\":{\"helmet\":[\"minecraft:iron_helmet\"]}}");
        // Has no id field, so reload must skip it rather than register a null ID, which the
        // getAllSetIds check below confirms.
        Files.writeString(DIR.resolve("no_id.json"), "{\"armors_list\":{}}");
        // Overwrites a built-in set with empty lists; after reload both the file and the loaded
        // set stay empty, so reload does not restore a built-in over an edited file.
        Files.writeString(DIR.resolve("vanilla_gold.json"), "{\"id\":\"vanilla_gold\",\"armors_list\":{}}");
        // A deleted built-in file, by contrast, is written again by reload and its set is loaded
        // again.
        Files.delete(DIR.resolve("vanilla_iron.json"));
        assertTrue(say("/brimevio reload").contains("配置文件已重新加载"));
        assertEquals(List.of("minecraft:iron_helmet"), ArmorSetAPI.getArmorSet("hand").get().getSlotList(HELMET));
        assertFalse(ArmorSetAPI.getAllSetIds().contains(null));
        assertEquals(List.of(), file("vanilla_gold").getSlotList(HELMET));
        assertEquals(List.of(), ArmorSetAPI.getArmorSet("vanilla_gold").get().getSlotList(HELMET));
        assertEquals(List.of("minecraft:iron_chestplate"), file("vanilla_iron").getSlotList(CHESTPLATE));
        assertTrue(ArmorSetAPI.setExists("vanilla_iron"));
    }

    @Test
    void armorSetApiForOtherMods() {
        // Nothing is worn after fresh, so no set matches and findWornSet gives null.
        assertNull(ArmorSetAPI.findWornSet(server.player));
        // wear builds minecraft:golden_helmet and the other three golden items, which are the
        // entries of vanilla_gold.
        wear("golden");
        assertTrue(ArmorSetAPI.isWearingSet(server.player, "vanilla_gold"));
        // Only the set whose lists hold the worn items matches; the iron set does not.
        assertFalse(ArmorSetAPI.isWearingSet(server.player, "vanilla_iron"));
        assertEquals("vanilla_gold", ArmorSetAPI.findWornSet(server.player));
        assertEquals(List.of("minecraft:golden_boots"), ArmorSetAPI.getArmorSet("vanilla_gold").get().getSlotList(BOOTS));
        // An unknown ID gives an empty Optional rather than null.
        assertTrue(ArmorSetAPI.getArmorSet("nope").isEmpty());
        assertFalse(ArmorSetAPI.setExists("nope"));
    }

    @Test
    void defaultFromAnotherModIsWrittenAtStart() throws Exception {
        // Registered between two fresh calls so that the next ServerStartingEvent writes
        // othermod_cap.json and loads it.
        ArmorSetDefaults.register(ArmorSetDefaults.builder().helmet("othermod:cap").build("othermod_cap"));
        Game.fresh();
        assertEquals(List.of("othermod:cap"), file("othermod_cap").getSlotList(HELMET));
        assertTrue(ArmorSetAPI.setExists("othermod_cap"));
        // The two-argument register overload refuses an empty ID with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ArmorSetDefaults.register("", ArmorSetDefaults.builder()));
    }

    @Test
    void kubeJsBinding() {
        // Taken from the bindings map that StandInServer fills by calling each KubeJS plugin's
        // registerBindings.
        ArmorsApiKubeJSWrapper kubejs = (ArmorsApiKubeJSWrapper) server.bindings.get("ArmorsAPI");
        Consumer<ArmorSetDefaults.Builder> callback = builder -> builder.helmet("kjs:hat");
        // Java-side registration with a Consumer that fills the builder.
        kubejs.registerSet("kjs_consumer", callback);
        // Four single IDs, one per slot: the first fills HELMET and the fourth fills BOOTS, so
        // minecraft:d is asserted under BOOTS below.
        say("ArmorsAPI.registerSimpleSet kjs_simple minecraft:a minecraft:b minecraft:c minecraft:d");
        // The bracketed word is a script array, turned into a String[] by StandInServer, so HELMET
        // receives two items.
        say("ArmorsAPI.registerSimpleSet kjs_array [kjs:a1,kjs:a2] kjs:b kjs:c kjs:d");
        // A script function that StandInServer wraps as the callback interface; it calls helmet
        // and boots on the builder.
        say("ArmorsAPI.registerSet kjs_function function(b){b.helmet(\"kjs:cap\");b.boots(\"kjs:shoes\")}");
        // Newly registered sets are not visible until the next reload; the reload that follows
        // makes all four appear.
        assertFalse(kubejs.setExists("kjs_simple"));
        say("/brimevio reload");
        assertEquals(List.of("kjs:a1", "kjs:a2"), kubejs.getArmorSet("kjs_array").getSlotList(HELMET));
        assertEquals(List.of("kjs:shoes"), kubejs.getArmorSet("kjs_function").getSlotList(BOOTS));
        assertEquals(List.of("kjs:hat"), kubejs.getArmorSet("kjs_consumer").getSlotList(HELMET));
        assertEquals(List.of("minecraft:d"), kubejs.getArmorSet("kjs_simple").getSlotList(BOOTS));
        wear("diamond");
        // On the script path the word player resolves to the server's player, and the boolean
        // result comes back as the text true.
        assertEquals("true", say("ArmorsAPI.isWearingSet player vanilla_diamond"));
        assertEquals("vanilla_diamond", say("ArmorsAPI.findWornSet player"));
        // A non-player argument gives false and null instead of throwing.
        assertFalse(kubejs.isWearingSet("not a player", "vanilla_diamond"));
        assertNull(kubejs.findWornSet("not a player"));
    }
}
