// Stand-in for Minecraft 1.20.1's SoundSource (not the real class): only what Extravagant Delight calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
