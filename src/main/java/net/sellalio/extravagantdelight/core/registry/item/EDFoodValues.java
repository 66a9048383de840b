/*
 * Builds, once when the class loads, the FoodProperties that ModItems hands to its food items;
 * most come from food(nutrition, saturation), while BEER_MILKSHAKE and MUSCADINE_WINE use the
 * builder directly for extra settings.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;

public class EDFoodValues {
    // Compat ice cream cones, ice creams, milkshake and double popsicles.
    public static final FoodProperties STARFRUIT_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties MUSCADINE_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties RHUBARB_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties MANGO_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties SLOE_BERRY_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties QUINCE_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties GRAPEFRUIT_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties BEER_ICE_CREAM_CONE = food(4, 0.4F);
    public static final FoodProperties BEER_ICE_CREAM = food(6, 0.5F);
    public static final FoodProperties EXTRAVAGANT_ICE_CREAM = food(8, 0.6F);
    public static final FoodProperties VINTAGE_ICE_CREAM = food(8, 0.6F);
    /**
     * Same builder steps as food with 2 and 1.5F, plus m_38765_, which food never calls.
     */
    public static final FoodProperties BEER_MILKSHAKE = new FoodProperties.Builder().m_38760_(2).m_38758_(1.5F).m_38765_().m_38767_();
    public static final FoodProperties STARFRUIT_POPSICLE_DOUBLE = food(6, 0.3F);
    public static final FoodProperties MANGO_POPSICLE_DOUBLE = food(6, 0.3F);
    public static final FoodProperties GRAPEFRUIT_POPSICLE_DOUBLE = food(6, 0.3F);

    // The mod's own foods.
    public static final FoodProperties STARFRUIT_POPSICLE = food(3, 0.3F);
    public static final FoodProperties MANGO_POPSICLE = food(3, 0.3F);
    public static final FoodProperties GRAPEFRUIT_POPSICLE = food(3, 0.3F);
    public static final FoodProperties GRAPEFRUIT_SORBET = food(4, 0.5F);
    public static final FoodProperties STARFRUIT_LOLLIPOP = food(1, 0.2F);
    public static final FoodProperties PRESERVES = food(3, 0.4F);
    public static final FoodProperties MUSCADINE_WINE = new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F)
            .effect(() -> new MobEffectInstance(EDModEffects.DRUNK_VISION.get(), 600, 0), 1.0F)
            .m_38767_();

    /**
     * A static method, so the fields above may call it even though it is declared after them; each
     * call starts a new Builder.
     */
    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_();
    }
}
