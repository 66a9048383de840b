/*
 * Places at most one two-block wild lush mango plant, and only when the origin's biome matches
 * Biomes.f_151785_. It samples up to 128 random offsets in a wider box than the hops feature uses.
 * The first spot that passes canPlaceHere gets both halves written by placeMango, which ends the
 * method with true.
 */
package net.sellalio.extravagantdelight.world.feature;

import com.mojang.serialization.Codec;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WildLushMangoFeature extends Feature<NoneFeatureConfiguration> {
    public WildLushMangoFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Must be in lush caves
        if (!level.m_204166_(origin).m_203565_(Biomes.f_151785_)) return false;

        // Try lush caves placement
        for (int i = 0; i < 128; i++) {
            // The biome is tested only at the origin, not at each sampled position, so a chosen
            // spot is accepted on its own block checks alone.
            BlockPos pos = origin.m_7918_(
                random.m_188503_(17) - 8,
                random.m_188503_(9) - 4,
                random.m_188503_(17) - 8
            );

            if (this.canPlaceHere(level, pos)) {
                this.placeMango(level, pos);
                // Returning on the first success caps this feature at one plant per call, unlike
                // the patch loops in the sibling features.
                return true;
            }
        }

        // Reached after all 128 samples fail; nothing has been written.
        return false;
    }

    private boolean canPlaceHere(WorldGenLevel level, BlockPos pos) {
        // Both positions must pass m_46859_ because placeMango fills two blocks, and only the
        // single block Blocks.f_152544_ is accepted as ground.
        return level.m_46859_(pos) && level.m_46859_(pos.m_7494_())
            && level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_152544_);
    }

    private void placeMango(WorldGenLevel level, BlockPos pos) {
        level.m_7731_(pos, ModBlocks.WILD_LUSH_MANGO.get().m_49966_(), 3);
        // The top block differs from the bottom only in its half property, which is set to UPPER.
        level.m_7731_(pos.m_7494_(), ModBlocks.WILD_LUSH_MANGO.get().m_49966_()
            .m_61124_(TallFlowerBlock.f_52858_, DoubleBlockHalf.UPPER), 3);
    }
}
