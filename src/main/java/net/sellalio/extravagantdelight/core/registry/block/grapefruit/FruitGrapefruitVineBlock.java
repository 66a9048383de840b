/*
 * Fruit-bearing vine that clings to a side of a grapefruit leaves block. When a player uses it or
 * an arrow strikes it, it turns back into a plain GrapefruitVineBlock and launches a
 * GrapefruitEntity and an experience orb. FACING points from the vine toward the leaves it hangs
 * on, and placement derives it from the clicked face. The placement, update and neighbour-change
 * checks all read the block one step along FACING, and the vine is removed when those leaves are
 * gone. The interaction and projectile paths share the harvest step, and it runs only when the
 * level is a ServerLevel.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FruitGrapefruitVineBlock extends Block {

	/**
	 * FACING names the direction from the vine toward its supporting leaves, not the way the
	 * vine's flat face looks.
	 */
	public static final DirectionProperty FACING = DirectionProperty.m_156003_("facing");

	public static final IntegerProperty MODEL = IntegerProperty.m_61631_("model", 0, 2);


	public FruitGrapefruitVineBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Default state faces NORTH with MODEL 0; MODEL is only ever written as 0 in this class.
		m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(MODEL, 0));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, MODEL);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Each shape is a 2-pixel plate against the side that touches the leaves, e.g. NORTH spans
		// z 0 to 2 on the north edge of the cell; DOWN falls to the default plate on the floor.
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
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
		// Passes true to m_46961_, so the vine goes away as soon as the block along FACING is no
		// longer grapefruit leaves.
		if (!this.isAttachedToLeaves(world, pos, state.m_61143_(FACING))) {
			world.m_46961_(pos, true);
		}
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		// Runs on every neighbour change, not only changes from the leaves side, and re-reads the
		// block along FACING each time.
		if (!this.isAttachedToLeaves(world, pos, state.m_61143_(FACING))) {
			world.m_46961_(pos, true);
		}
	}

	/**
	 * Looks only at the single block one step along facing; any block other than GRAPEFRUIT_LEAVES
	 * counts as unattached.
	 */
	private boolean isAttachedToLeaves(Level world, BlockPos pos, Direction facing) {
		BlockPos attachedPos = pos.m_121945_(facing);
		BlockState attachedState = world.m_8055_(attachedPos);
		return attachedState.m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get());
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Harvest runs only when m_5776_ is false, which is why the cast to ServerLevel is made
		// here; the returned result is still built from m_5776_ on both sides.
		if (!level.m_5776_()) {
			this.harvest((ServerLevel) level, pos, state);
		}
		return InteractionResult.m_19078_(level.m_5776_());
	}

	@Override
	public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
		// Only AbstractArrow subclasses harvest; any other projectile reaches only the super call.
		// The position comes from the hit result, since no BlockPos parameter is given.
		if (!level.m_5776_() && projectile instanceof AbstractArrow) {
			this.harvest((ServerLevel) level, hit.m_82425_(), state);
		}
		super.m_5581_(level, state, hit, projectile);
	}

	/**
	 * Spawns the fruit, an orb and a sound, then replaces this block with a GRAPEFRUIT_VINE state
	 * of the same direction, so the fruit is used up by one harvest.
	 */
	private void harvest(ServerLevel level, BlockPos pos, BlockState state) {
		Direction facing = state.m_61143_(FACING);

		// Fruit starts at the horizontal centre of the cell and 0.3 above its base.
		double spawnX = pos.m_123341_() + 0.5;
		double spawnY = pos.m_123342_() + 0.3;
		double spawnZ = pos.m_123343_() + 0.5;

		double velocityX, velocityY, velocityZ;

		// Hanging from leaves above: the fruit just drops down; otherwise it is flung away from the leaves
		if (facing == Direction.UP) {
			// With a draw r, horizontal drift is (r - 0.5) * 0.1, e.g. r = 0.8 gives 0.03;
			// vertical speed is -0.15 minus a tenth of a draw, e.g. r = 0.4 gives -0.19.
			velocityX = (level.f_46441_.m_188500_() - 0.5) * 0.1;
			velocityZ = (level.f_46441_.m_188500_() - 0.5) * 0.1;
			velocityY = -0.15 - level.f_46441_.m_188500_() * 0.1;
		} else {
			// outDir points away from the leaves. Example: facing EAST means leaves to the east,
			// so outDir is WEST, velocityX = -0.15 and velocityZ = side, where a draw of 0.2 gives
			// (0.2 - 0.5) * 0.15 = -0.045.
			Direction outDir = facing.m_122424_();

			double base = 0.15;
			double side = (level.f_46441_.m_188500_() - 0.5) * 0.15;

			switch (outDir) {
				case NORTH -> {
					velocityX = side;
					velocityZ = -base;
				}
				case SOUTH -> {
					velocityX = side;
					velocityZ = base;
				}
				case EAST -> {
					velocityX = base;
					velocityZ = side;
				}
				case WEST -> {
					velocityX = -base;
					velocityZ = side;
				}
				// A FACING of DOWN gives outDir UP and lands here, with no horizontal push.
				default -> {
					velocityX = 0;
					velocityZ = 0;
				}
			}

			// Lift is 0.25 plus 0.15 of a draw, e.g. a draw of 0.6 gives 0.34, so the fruit is
			// thrown up and out.
			velocityY = 0.25 + level.f_46441_.m_188500_() * 0.15;
		}

		GrapefruitEntity entity = GrapefruitEntity.create(level, spawnX, spawnY, spawnZ);
		// A null from create skips only the fruit; the orb, the sound and the block swap still
		// happen.
		if (entity != null) {
			entity.m_20334_(velocityX, velocityY, velocityZ);
			level.m_7967_(entity);
		}

		// Orb value is 1 plus m_188503_(3); a draw of 2 gives 3.
		int xp = 1 + level.f_46441_.m_188503_(3);
		level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xp));

		level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 1.0F);

		// Writes GrapefruitVineBlock.FACING, a separate property object from this class's FACING,
		// carrying the same Direction over.
		level.m_46597_(pos,
				ModBlocks.GRAPEFRUIT_VINE.get().m_49966_().m_61124_(GrapefruitVineBlock.FACING, facing));
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		// Same leaves test as the update paths, reached through a cast of the reader to Level.
		return this.isAttachedToLeaves((Level) world, pos, state.m_61143_(FACING));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Direction clickedFace = context.m_43719_();
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();

		// A click on a top face yields no state, so this block is never placed with FACING DOWN.
		if (clickedFace == Direction.UP)
			return null;

		// The leaves must be the clicked block, on the far side of the clicked face, and FACING
		// points back at them.
		if (level.m_8055_(pos.m_121945_(clickedFace.m_122424_())).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
			return this.m_49966_().m_61124_(FACING, clickedFace.m_122424_()).m_61124_(MODEL, 0);
		}

		return null;
	}
}
