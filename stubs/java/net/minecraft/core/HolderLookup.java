// Stand-in for Minecraft 1.20.1's HolderLookup (not the real interface): only the Provider type the data generators pass.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
