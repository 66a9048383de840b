// Stand-in for Forge's IForgeRegistry (not the real interface): a registry view keyed by ResourceLocation.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);

    ITagManager<V> tags();

    /** Host: adds an entry (used while its RegisterEvent runs). */
    void register(ResourceLocation name, V value);
}
