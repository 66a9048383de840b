// Stand-in for Minecraft 1.20.1's Input (not the real class): the local player's movement keys.
package net.minecraft.client.player;

public class Input {
    /** leftImpulse: positive while strafing left, negative right. */
    public float f_108566_;
}
