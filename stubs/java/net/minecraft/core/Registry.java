// Stand-in for Minecraft 1.20.1's Registry (not the real interface): only what Extravagant Delight and the stand-ins call.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** getKey: the id of a value, or null when it is not registered. */
    ResourceLocation m_7981_(T value);

    /** get: the value under an id, or null. */
    T m_7745_(ResourceLocation id);

    /** getHolderOrThrow */
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
