/*
 * Scatters a small patch of wild barley around the origin. It makes a random number of tries, and
 * each try picks an x/z offset at the origin's height. A block is placed only where the spot
 * passes m_46859_ and the block beneath is one of three vanilla blocks. The method reports success
 * if at least one block went down.
 */
package net.sellalio.extravagantdelight.world.feature;

import com.mojang.serialization.Codec;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WildBarleyFeature extends Feature<NoneFeatureConfiguration> {
    public WildBarleyFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        boolean placed = false;
        
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int patchSize = 3 + random.m_188503_(5);

        for (int i = 0; i < patchSize; i++) {
            // The offsets are m_188503_(6) - 3 on x and z, with y fixed, so every try stays on the
            // origin's layer.
            BlockPos pos = origin.m_7918_(random.m_188503_(6) - 3, 0, random.m_188503_(6) - 3);
            
            // The block below is read up to three times, once per accepted block type.
            if (level.m_46859_(pos) && 
                (level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49992_) || 
                 level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_) || 
                 level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50493_))) {
                
                // Place wild barley
                level.m_7731_(pos, ModBlocks.WILD_BARLEY.get().m_49966_(), 2);
                placed = true;
            }
        }

        // Returns false when every try was rejected, even though the world is unchanged in that
        // case too.
        return placed;
    }
}
