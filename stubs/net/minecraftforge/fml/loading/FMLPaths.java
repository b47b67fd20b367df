// 替身：Forge 的 FMLPaths，不是真正的 Forge。
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** 游戏目录即工作目录，与专用服务器相同 */
public enum FMLPaths {
    /**
     * Only CONFIGDIR exists here; Forge's FMLPaths also has GAMEDIR, MODSDIR and others.
     */
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(relative).toAbsolutePath();
    }
}
