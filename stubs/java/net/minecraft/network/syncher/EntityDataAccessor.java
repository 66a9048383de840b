// Stand-in for Minecraft 1.20.1's EntityDataAccessor (not the real class): only what Extravagant Delight calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
