/*
 * Bush-type seedling that steps through STAGE 0, 1 and 2 and then becomes a YOUNG_GRAPEFRUIT_TREE.
 * Both the m_213898_ tick path and the bonemeal path through m_214148_ lead into grow, which moves
 * one step per call.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrapefruitSeedlingBlock extends BushBlock implements BonemealableBlock {

	public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 2);

	public GrapefruitSeedlingBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(m_49966_().m_61124_(STAGE, 0));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(STAGE);
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		// Both conditions must hold: m_45524_ for the block above must read at least 9 and
		// m_188503_(7) must return 0.
		if (world.m_45524_(pos.m_7494_(), 0) >= 9 && random.m_188503_(7) == 0) {
			this.grow(world, pos, state, random);
		}
	}

	// Advances the stage; at the last stage it turns into a young tree if there is room above
	public void grow(ServerLevel world, BlockPos pos, BlockState state, RandomSource random) {
		// Each call moves at most one stage, so a seedling at 0 needs three successful calls to
		// become a tree.
		int stage = state.m_61143_(STAGE);
		if (stage < 2) {
			world.m_7731_(pos, state.m_61124_(STAGE, stage + 1), 3);
		} else {
			// At stage 2, if m_46859_ fails for the block above, nothing changes, and later ticks
			// or bonemeal keep retrying.
			if (world.m_46859_(pos.m_7494_())) {
				// Only this position is replaced; the block above is checked but left untouched.
				world.m_7731_(pos, ModBlocks.YOUNG_GRAPEFRUIT_TREE.get().m_49966_(), 3);
			}
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// 12x12 pixel footprint centred in the cell and 10 pixels tall, the same for every stage.
		return Block.m_49796_(2, 0, 2, 14, 10, 14);
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
		// Holds for every declared stage, so bonemeal stays usable at stage 2, where grow succeeds
		// only with room above.
		return state.m_61143_(STAGE) <= 2;
	}

	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// Every attempt passes, so each bonemeal use that reaches m_214148_ calls grow.
		return true;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		this.grow(level, pos, state, random);
	}
}
