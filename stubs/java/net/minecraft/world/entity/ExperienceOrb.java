// Stand-in for Minecraft 1.20.1's ExperienceOrb (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        this.value = value;
        m_6034_(x, y, z);
    }

    public int m_20801_() {
        return value;
    }
}
