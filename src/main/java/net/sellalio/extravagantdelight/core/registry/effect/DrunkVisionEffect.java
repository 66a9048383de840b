/*
 * Declares an orange beneficial effect whose m_6742_ body is empty, so m_6584_ returning true
 * triggers nothing here.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DrunkVisionEffect extends MobEffect {

    public DrunkVisionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFAA00);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
