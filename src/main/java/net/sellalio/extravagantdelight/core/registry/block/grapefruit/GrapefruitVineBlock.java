/*
 * Bare vine that hangs on grapefruit leaves and is the form a FruitGrapefruitVineBlock takes after
 * harvest. FACING points to the supporting leaves and is set from the clicked face on placement.
 * The vine becomes a FLOURISHING_GRAPEFRUIT_VINE with the same direction, either on a random tick
 * when m_188503_(5) returns 0 or at once through the bonemeal method. A neighbour change from the
 * leaves position removes it on the server when those leaves are gone.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrapefruitVineBlock extends Block implements BonemealableBlock {

	/**
	 * Separate property from the ones in the flourishing and fruit vine classes; each conversion
	 * copies the Direction value across.
	 */
	public static final DirectionProperty FACING = DirectionProperty.m_156003_("facing");

	public GrapefruitVineBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Same layout as the fruit vine: a 2-pixel plate on the leaves side, with DOWN falling to
		// the default floor plate.
		return switch (state.m_61143_(FACING)) {
			case NORTH -> Block.m_49796_(0, 0, 0, 16, 16, 2);
			case SOUTH -> Block.m_49796_(0, 0, 14, 16, 16, 16);
			case EAST -> Block.m_49796_(14, 0, 0, 16, 16, 16);
			case WEST -> Block.m_49796_(0, 0, 0, 2, 16, 16);
			case UP -> Block.m_49796_(0, 14, 0, 16, 16, 16);
			default -> Block.m_49796_(0, 0, 0, 16, 2, 16);
		};
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		Direction facing = state.m_61143_(FACING);
		// facing is read before the swap so the new block keeps the direction; support is not
		// checked here.
		if (random.m_188503_(5) == 0) {
			world.m_46597_(pos, ModBlocks.FLOURISHING_GRAPEFRUIT_VINE.get().m_49966_().m_61124_(FlourishingGrapefruitVineBlock.FACING, facing));
		}
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
		// Returns true unconditionally, as does the next check, so bonemeal converts the vine
		// immediately, with none of the random chance of the tick path.
		return true;
	}

	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		level.m_46597_(pos,
				ModBlocks.FLOURISHING_GRAPEFRUIT_VINE.get().m_49966_()
						.m_61124_(FlourishingGrapefruitVineBlock.FACING, state.m_61143_(FACING)));
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		// Same one-step leaves test as the fruit vine, read through LevelReader without a cast.
		Direction facing = state.m_61143_(FACING);
		BlockPos leafPos = pos.m_121945_(facing);
		return world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get());
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction clickedFace = context.m_43719_();
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();

		// Unlike FruitGrapefruitVineBlock, a click on a top face is accepted here, giving FACING
		// DOWN with the leaves below.
		BlockPos supportPos = pos.m_121945_(clickedFace.m_122424_());
		BlockState supportState = level.m_8055_(supportPos);

		if (supportState.m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
			return this.m_49966_().m_61124_(FACING, clickedFace.m_122424_());
		}
		return null;
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		// Server only; a change from any position other than the leaves is ignored.
		if (!world.f_46443_) {
			Direction facing = state.m_61143_(FACING);
			BlockPos leafPos = pos.m_121945_(facing);
			// Removal happens only when the change came from leafPos and that block is no longer
			// grapefruit leaves; true is passed to m_46961_.
			if (fromPos.equals(leafPos)) {
				if (!world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
					world.m_46961_(pos, true);
				}
			}
		}
	}
}
