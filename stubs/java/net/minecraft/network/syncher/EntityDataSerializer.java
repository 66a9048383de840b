// Stand-in for Minecraft 1.20.1's EntityDataSerializer (not the real interface): only what Extravagant Delight calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
