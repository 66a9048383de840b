/*
 * Attaches wild grapefruit blocks to the sides of Blocks.f_50692_ blocks near the origin. It runs
 * a random number of rounds, each making 32 random probes in a box around the origin. When a probe
 * hits a host block, the first horizontal neighbour passing m_46859_ gets a grapefruit whose
 * FACING is the direction from host to fruit. Success means at least one was placed.
 */
package net.sellalio.extravagantdelight.world.feature;

import com.mojang.serialization.Codec;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.WildGrapefruitBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WildGrapefruitFeature extends Feature<NoneFeatureConfiguration> {
    public WildGrapefruitFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        boolean placed = false;
        
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int patchSize = 1 + random.m_188503_(3);

        for (int i = 0; i < patchSize; i++) {
            // The attempt loop never exits early, so one round can place up to 32 grapefruits.
            for (int attempt = 0; attempt < 32; attempt++) {
                BlockPos pos = origin.m_7918_(random.m_188503_(11) - 5, random.m_188503_(6) - 3, random.m_188503_(11) - 5);
                BlockState state = level.m_8055_(pos);
                
                if (state.m_60713_(Blocks.f_50692_)) {
                    // Directions are tried in the order m_235694_(random) returns, so the chosen
                    // side varies between hosts.
                    for (Direction dir : Direction.Plane.HORIZONTAL.m_235694_(random)) {
                        BlockPos attachPos = pos.m_121945_(dir);
                        if (level.m_46859_(attachPos)) {
                            // FACING is set to dir, the step from the host block to the new block.
                            BlockState grapefruit = ModBlocks.WILD_GRAPEFRUIT.get().m_49966_()
                                .m_61124_(WildGrapefruitBlock.FACING, dir);
                            level.m_7731_(attachPos, grapefruit, 2);
                            placed = true;
                            // This break leaves only the direction loop, so probing goes on with
                            // the next attempt.
                            break;
                        }
                    }
                }
            }
        }

        return placed;
    }
}
