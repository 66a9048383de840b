/*
 * Declares a pale-yellow beneficial effect with no m_6742_ override, and m_6584_ returns true for
 * every duration and amplifier.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MangoBreezeEffect extends MobEffect {
    public MangoBreezeEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFE8A5); // Warm pale yellow
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
