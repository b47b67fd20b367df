// 替身：Minecraft 的 ResourceLocation，不是真正的游戏。
package net.minecraft.resources;

/** 形如 namespace:path 的 ID；省略命名空间时为 minecraft */
public record ResourceLocation(String namespace, String path) {

    public ResourceLocation(String id) {
        // There is no character check here, while the game rejects invalid IDs.
        this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
