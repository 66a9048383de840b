// Stand-in for Minecraft 1.20.1's DamageSources (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_268989_() {
        return new DamageSource("generic", null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }
}
