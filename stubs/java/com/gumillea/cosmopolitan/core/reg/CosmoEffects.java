// Stand-in for Cosmopolitan's CosmoEffects (not the real class): the effects Extravagant Delight gives.
package com.gumillea.cosmopolitan.core.reg;

import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CosmoEffects {
    private static final MobEffect EXUBERANT_EFFECT = new MobEffect(MobEffectCategory.BENEFICIAL, 0xF7B33E) {
    };
    public static final Supplier<MobEffect> EXUBERANT = () -> EXUBERANT_EFFECT;
}
