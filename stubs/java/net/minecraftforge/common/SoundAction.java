// Stand-in for Forge's SoundAction (not the real class): names a fluid sound situation.
package net.minecraftforge.common;

public record SoundAction(String name) {
}
