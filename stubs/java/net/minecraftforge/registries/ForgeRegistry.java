// Stand-in for Forge's ForgeRegistry (not the real class): an IForgeRegistry view over the vanilla registry store.
package net.minecraftforge.registries;

import java.util.Iterator;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * Passes lookups, iteration and registration straight to the vanilla store; tags gives a new empty
 * manager, unlike Forge's, which holds loaded tags.
 */
class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final MappedRegistry<V> store;

    ForgeRegistry(ResourceKey<Registry<V>> key, MappedRegistry<V> store) {
        this.key = key;
        this.store = store;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getKey(V value) {
        return store.m_7981_(value);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return store.m_7745_(id);
    }

    @Override
    public ITagManager<V> tags() {
        return new ITagManager<>() {
        };
    }

    @Override
    public void register(ResourceLocation name, V value) {
        store.register(name, value);
    }

    @Override
    public Iterator<V> iterator() {
        return store.iterator();
    }
}
