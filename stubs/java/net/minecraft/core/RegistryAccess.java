// Stand-in for Minecraft 1.20.1's RegistryAccess (not the real class): looks registries up by key in BuiltInRegistries.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    /** registryOrThrow (data registries such as configured features are created on first use). */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Makes missing registries empty; Minecraft throws.
        return (Registry<E>) BuiltInRegistries.registry((ResourceKey<Registry<Object>>) (ResourceKey<?>) key);
    }
}
