// Stand-in for Minecraft 1.20.1's Containers (not the real class): drops a stack into the level as an item entity.
package net.minecraft.world;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** dropItemStack: the whole stack leaves the caller's stack and lands somewhere inside the block cell of (x, y, z). */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        RandomSource r = level.f_46441_;
        // Minecraft splits the stack into several moving entities; this drops one, motionless.
        level.m_7967_(new ItemEntity(level, Math.floor(x) + 0.125 + r.m_188500_() * 0.75, Math.floor(y) + r.m_188500_() * 0.75,
                Math.floor(z) + 0.125 + r.m_188500_() * 0.75, stack.m_41620_(stack.m_41613_())));
    }
}
