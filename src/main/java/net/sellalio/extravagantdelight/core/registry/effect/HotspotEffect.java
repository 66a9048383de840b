/*
 * Gives a player an orange beneficial aura that calls m_20254_(3) on every other living entity
 * inside a cube centred on the player for which m_7307_(player) is false.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class HotspotEffect extends MobEffect {
    public HotspotEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF6600);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Holders that are not players get nothing.
        if (entity instanceof Player player) {
            Level level = player.m_9236_();
            double radius = getRadiusForLevel(amplifier);
            double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
            AABB area = new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
            level.m_6443_(LivingEntity.class, area, e -> e != player && !e.m_7307_(player))
                    .forEach(e -> e.m_20254_(3));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Runs only when duration is a multiple of 20, so the aura repeats once per 20 duration
        // steps rather than on every call.
        return duration % 20 == 0;
    }

    private double getRadiusForLevel(int amplifier) {
        // Half-width of the cube: 1.5 at amplifier 0, 2.0 at 1 and 2.5 at 2, so amplifier 0 covers
        // a 3x3x3 box.
        return 1.5 + (amplifier * 0.5);
    }
}
