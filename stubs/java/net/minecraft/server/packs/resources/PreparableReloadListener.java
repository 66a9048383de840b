// Stand-in for Minecraft 1.20.1's PreparableReloadListener (not the real interface): reloads state from the data pack.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Host: run the whole reload (prepare, then apply) against the given resources. */
    void reload(ResourceManager resourceManager);
}
