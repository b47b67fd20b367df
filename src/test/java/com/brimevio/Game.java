/*
 * Shared test helpers: fresh resets the single StandInServer, say and wear send input lines as its
 * player, and file parses a set's JSON directly from disk so that tests can compare the saved copy
 * with what ArmorSetAPI reports.
 */
package com.brimevio;

import com.brimevio.model.ArmorSet;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import standin.StandInServer;

/** 全部测试共用一个替身服务器（模组只构造一次）；{@link #fresh} 在空的 config/brimevio 中重新启动。 */
final class Game {

    /**
     * Resolved once at class load to config/brimevio under the working directory.
     */
    static final Path DIR = FMLPaths.CONFIGDIR.get().resolve("brimevio");
    /**
     * Null until the first fresh call, so say and wear must not run before it.
     */
    static StandInServer server;

    private Game() {}

    /** 清空套装目录，启动（或再次投递 ServerStartingEvent），玩家脱下护甲、权限等级 4 */
    static void fresh() throws Exception {
        // DIR may not exist on the first run; Files.delete throws on a non-empty directory, so DIR
        // must contain only files.
        if (Files.isDirectory(DIR)) {
            try (Stream<Path> files = Files.list(DIR)) {
                for (Path file : files.toList()) {
                    Files.delete(file);
                }
            }
        }
        if (server == null) {
            server = new StandInServer(ArmorsApi.class.getName());
        } else {
            // Only ServerStartingEvent is posted again, and it rewrites the built-in sets into the
            // emptied DIR; the command tree and bindings built by the constructor are reused.
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        }
        // The player is shared between tests, so all four slots are emptied; equip with no item ID
        // clears the slot.
        for (String slot : new String[]{"head", "chest", "legs", "feet"}) {
            say("equip " + slot);
        }
        // Restores level 4 after tests such as permissionBelowTwoIsRefused, since the server keeps
        // the level it was last given.
        say("op 4");
    }

    /** 以玩家身份输入一行，返回回传的消息 */
    static String say(String line) {
        // Joined with newlines so contains() can match any one message, and lines() can split them
        // apart again.
        return String.join("\n", server.run(line));
    }

    /** 穿上某材质的整套原版护甲 */
    static void wear(String material) {
        // Item IDs are built as minecraft:<material>_<piece>; for example, wear("golden") equips
        // minecraft:golden_helmet and the other three golden pieces.
        say("equip head minecraft:" + material + "_helmet");
        say("equip chest minecraft:" + material + "_chestplate");
        say("equip legs minecraft:" + material + "_leggings");
        say("equip feet minecraft:" + material + "_boots");
    }

    /**
     * Reads the file rather than asking ArmorSetAPI, so tests see what actually reached disk; a
     * set without a file throws NoSuchFileException.
     */
    static ArmorSet file(String id) throws IOException {
        return ArmorSet.fromJson(Files.readString(DIR.resolve(id + ".json")));
    }
}
