/*
 * Places a patch of single-block wild muscadine bushes near the origin. A single pool of 32 random
 * offsets serves the whole patch. Each spot that passes m_46859_ and has an accepted base below
 * gets a bush, until patchSize is reached.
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

public class WildMuscadineFeature extends Feature<NoneFeatureConfiguration> {
    
    public WildMuscadineFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
    
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        
        int patchSize = 3 + random.m_188503_(3); // 3-5 bushes
        int placed = 0;
        
        // Try to place muscadine bushes near the origin
        for (int i = 0; i < 32 && placed < patchSize; i++) {
            // Because all bushes share the 32 tries, rejected spots can leave the patch short of
            // patchSize. The loop stops early once patchSize bushes exist.
            BlockPos pos = origin.m_7918_(
                random.m_188503_(15) - 7,
                random.m_188503_(7) - 3,
                random.m_188503_(15) - 7
            );
            
            if (level.m_46859_(pos)) {
                BlockPos below = pos.m_7495_();
                if (isValidBase(level, below)) {
                    // Only one block is written here, with no upper half, and the flag passed is 2
                    // rather than the 3 used by the hops and mango features.
                    level.m_7731_(pos, ModBlocks.WILD_MUSCADINE.get().m_49966_(), 2);
                    placed++;
                }
            }
        }
        
        // True if at least one bush was placed, even when the patch fell short.
        return placed > 0;
    }
    
    /**
     * Check if block is a valid base for a muscadine bush
     */
    private boolean isValidBase(WorldGenLevel level, BlockPos pos) {
        // Four base blocks are accepted. The state at pos is read again for each comparison until
        // one of them matches.
        return level.m_8055_(pos).m_60713_(Blocks.f_50137_) ||
               level.m_8055_(pos).m_60713_(Blocks.f_50730_) ||
               level.m_8055_(pos).m_60713_(Blocks.f_50450_) ||
               level.m_8055_(pos).m_60713_(Blocks.f_50134_);
    }
}
