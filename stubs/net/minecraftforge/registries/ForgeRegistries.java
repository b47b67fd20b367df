// 替身：Forge 的 ForgeRegistries，不是真正的 Forge。
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {

    public static final Registry<Item> ITEMS = new Registry<>(Item::new);

    /** ID 与对象的双向登记；替身没有原版物品表，某个 ID 第一次用到时登记一个新对象 */
    public static class Registry<V> {

        private final Supplier<V> factory;
        private final Map<ResourceLocation, V> values = new HashMap<>();
        private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

        Registry(Supplier<V> factory) {
            this.factory = factory;
        }

        /** 对象登记的 ID；未登记为 null */
        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }

        public V get(ResourceLocation id) {
            return values.computeIfAbsent(id, key -> {
                V value = factory.get();
                keys.put(value, key);
                return value;
            });
        }
    }
}
