/*
 * Declares a light-green beneficial effect with no overrides, so all behaviour comes from
 * MobEffect.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SweetStealEffect extends MobEffect {
    public SweetStealEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x99FF32);
    }
}
