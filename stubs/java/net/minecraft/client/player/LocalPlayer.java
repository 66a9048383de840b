// Stand-in for Minecraft 1.20.1's LocalPlayer (not the real class): the client's own player, with its movement input.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** input. */
    public final Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
