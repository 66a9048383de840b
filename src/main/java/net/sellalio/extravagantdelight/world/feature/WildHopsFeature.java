/*
 * Scatters one to three two-block wild hops plants around a generation origin. The placement
 * method draws a patch size, then for each plant samples up to 64 random offsets around the
 * origin. It takes the first spot that canPlaceHere accepts and writes both halves of the plant
 * through placeHops.
 */
package net.sellalio.extravagantdelight.world.feature;

import com.mojang.serialization.Codec;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WildHopsFeature extends Feature<NoneFeatureConfiguration> {
    public WildHopsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        int patchSize = 1 + random.m_188503_(3);
        boolean placed = false;

        for(int i = 0; i < patchSize; ++i) {
            // Each plant gets its own budget of 64 tries. The break only leaves this inner loop,
            // so a plant whose tries all fail is skipped and the next plant starts fresh.
            for(int tries = 0; tries < 64; ++tries) {
                BlockPos pos = origin.m_7918_(
                    random.m_188503_(9) - 4,
                    random.m_188503_(5) - 2,
                    random.m_188503_(9) - 4
                );
                if (this.canPlaceHere(level, pos)) {
                    this.placeHops(level, pos);
                    placed = true;
                    break;
                }
            }
        }

        // True as soon as any plant was written, even if fewer than patchSize were placed.
        return placed;
    }

    /**
     * A spot qualifies only when both it and the block above pass m_46859_, which matches the two
     * blocks placeHops writes. The block below must also be one of two accepted ground blocks.
     */
    private boolean canPlaceHere(WorldGenLevel level, BlockPos pos) {
        return level.m_46859_(pos) 
            && level.m_46859_(pos.m_7494_())
            && (level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_) 
            || level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50493_));
    }

    private void placeHops(WorldGenLevel level, BlockPos pos) {
        // The lower half keeps the default state, while the upper half has only the half property
        // changed to UPPER.
        level.m_7731_(pos, ModBlocks.WILD_HOPS.get().m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), ModBlocks.WILD_HOPS.get().m_49966_()
            .m_61124_(TallFlowerBlock.f_52858_, DoubleBlockHalf.UPPER), 3);
    }
}
