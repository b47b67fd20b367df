// 替身：Minecraft 的 Component，不是真正的游戏。
package net.minecraft.network.chat;

/** 一段聊天文本 */
public record Component(String text) {

    /** 纯文本 */
    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
