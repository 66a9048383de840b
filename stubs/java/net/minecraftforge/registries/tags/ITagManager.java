// Stand-in for Forge's ITagManager (not the real interface): a registry's tags as loaded from the data pack.
package net.minecraftforge.registries.tags;

/** The mod only asks for a registry's tag manager (to touch it after a reload), never what it holds. */
public interface ITagManager<V> {
}
