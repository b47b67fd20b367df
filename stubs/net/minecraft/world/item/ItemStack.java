// 替身：Minecraft 的 ItemStack，不是真正的游戏。
package net.minecraft.world.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** 是否为空 */
    public boolean m_41619_() {
        // Ignores air and count, unlike the game.
        return item == null;
    }

    /** 物品 */
    public Item m_41720_() {
        return item;
    }
}
