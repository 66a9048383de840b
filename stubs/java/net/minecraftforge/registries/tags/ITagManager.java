// Stand-in for Forge's ITagManager (not the real interface): a registry's tags as loaded from the data pack.
package net.minecraftforge.registries.tags;

import java.util.List;
import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    /** The registry's entries in the tag, in data order. */
    List<V> getTag(TagKey<V> tag);
}
