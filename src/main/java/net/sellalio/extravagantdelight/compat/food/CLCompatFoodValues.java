/*
 * Holds food properties for compatibility items and extends the Farmer's Delight FoodValues class.
 */
package net.sellalio.extravagantdelight.compat.food;

import com.gumillea.cosmopolitan.core.reg.CosmoEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

import vectorwing.farmersdelight.common.FoodValues;

public class CLCompatFoodValues extends FoodValues {


    // 苹果糖果
    public static final FoodProperties APPLE_CANDY = new FoodProperties.Builder()
            .m_38760_(3).m_38758_(0.1F)
            .m_38757_()
            .effect(() -> new MobEffectInstance(CosmoEffects.EXUBERANT.get(), 250, 0), 1.0F)
            .m_38767_();



}
