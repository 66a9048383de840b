// Stand-in for Minecraft 1.20.1's BlockParticleOption (not the real class): a particle showing a block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/** Nothing draws particles here, so the type and block state are not kept. */
public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
    }
}
