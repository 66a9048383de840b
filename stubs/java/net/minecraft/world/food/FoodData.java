// Stand-in for Minecraft 1.20.1's FoodData (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    /** eat: saturation is not modelled. */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
    }

    public int m_38702_() {
        return foodLevel;
    }

    public void m_38705_(int level) {
        foodLevel = level;
    }

    public boolean m_38721_() {
        return foodLevel < 20;
    }
}
