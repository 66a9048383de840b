// Stand-in for Minecraft 1.20.1's ClientGamePacketListener (not the real class): only what Extravagant Delight calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
