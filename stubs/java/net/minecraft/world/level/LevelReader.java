// Stand-in for Minecraft 1.20.1's LevelReader (not the real interface): only what Extravagant Delight calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** getRawBrightness(pos, skyDarkening) */
    int m_45524_(BlockPos pos, int darkening);

    /** getBiome */
    Holder<Biome> m_204166_(BlockPos pos);

    /** registryAccess */
    RegistryAccess m_9598_();

    /** Forge: every position of a stand-in level is loaded. */
    default boolean isAreaLoaded(BlockPos center, int range) {
        // Always true; Forge checks that the chunks are loaded.
        return true;
    }
}
