/*
 * Low pile of one to three grapefruits, counted as GRAPES plus one. Using a grapefruit item on the
 * pile adds a fruit until GRAPES reaches 2, and breaking it drops that many grapefruit items. A
 * living entity passing through m_141947_ gets a mob effect for 300 ticks, and the pile is removed
 * with a squish sound. On the server, placement updates and neighbour changes both run
 * checkAndDrop, which removes the pile when the block below passes m_60795_ and flings one
 * GrapefruitEntity per fruit.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.sellalio.extravagantdelight.core.registry.entity.ModEntities;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrapefruitBlock extends Block {

	/**
	 * GRAPES is the fruit count minus one, so 0 means a single grapefruit.
	 */
	public static final IntegerProperty GRAPES = IntegerProperty.m_61631_("grapes", 0, 2);

	/**
	 * Full-width slab six pixels tall, used for every GRAPES value.
	 */
	protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 6, 16);

	public GrapefruitBlock() {
		// Properties are fixed here rather than passed in; PushReaction.DESTROY makes a piston
		// push break the pile instead of moving it.
		super(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f).m_60918_(SoundType.f_56760_).m_60955_().m_278166_(PushReaction.DESTROY));
		m_49959_(m_49966_().m_61124_(GRAPES, 0));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(GRAPES);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
		// checkAndDrop is the only place the pile falls apart for lack of support, and the client
		// skips it.
		if (!world.m_5776_())
			this.checkAndDrop(world, pos);
		super.m_6807_(state, world, pos, oldState, isMoving);
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		if (!world.m_5776_())
			this.checkAndDrop(world, pos);
		super.m_6861_(state, world, pos, block, fromPos, isMoving);
	}

	// With nothing below, the block is removed and its fruits fly off as entities
	private void checkAndDrop(Level world, BlockPos pos) {
		// State is read before m_7471_ clears the position; reading it after would lose the fruit
		// count.
		BlockState state = world.m_8055_(pos);

		if (world.m_8055_(pos.m_7495_()).m_60795_()) {
			world.m_7471_(pos, false);
			// Removal happens for any Level, but entities spawn only when it is a ServerLevel.
			if (world instanceof ServerLevel serverLevel) {
				int grapes = state.m_61143_(GRAPES);
				// Example: GRAPES 2 gives three fruit entities.
				int count = grapes + 1;
				for (int i = 0; i < count; i++) {
					// Each fruit is offset from the centre by (r - 0.5) * 0.4, e.g. r = 0.9 gives
					// +0.16 blocks.
					double offsetX = (world.f_46441_.m_188500_() - 0.5) * 0.4;
					double offsetZ = (world.f_46441_.m_188500_() - 0.5) * 0.4;
					double x = pos.m_123341_() + 0.5 + offsetX;
					double y = pos.m_123342_() + 0.3;
					double z = pos.m_123343_() + 0.5 + offsetZ;

					GrapefruitEntity grapefruit = ModEntities.GRAPEFRUIT.get().m_20615_(serverLevel);
					if (grapefruit != null) {
						// Horizontal speed (r - 0.5) * 0.6 scatters fruit in both directions, e.g.
						// r = 0.1 gives -0.24; lift is 0.25 plus 0.2 of a draw.
						double velocityX = (world.f_46441_.m_188500_() - 0.5) * 0.6;
						double velocityY = 0.25 + world.f_46441_.m_188500_() * 0.2;
						double velocityZ = (world.f_46441_.m_188500_() - 0.5) * 0.6;
						// m_7678_ gets the position and a yaw of a draw times 360 degrees, with 0
						// as the last argument.
						grapefruit.m_7678_(x, y, z, world.f_46441_.m_188501_() * 360.0f, 0);
						grapefruit.m_20334_(velocityX, velocityY, velocityZ);
						serverLevel.m_7967_(grapefruit);
					}
				}
			}
		}
	}

	@Override
	public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
		// Any LivingEntity qualifies; other entities only reach the super call. m_46961_ gets
		// false here, unlike the vine blocks.
		if (!level.m_5776_() && entity instanceof LivingEntity livingEntity) {
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 300));
			level.m_5594_(null, pos, ModSounds.GRAPEFRUIT_SQUISH.get(), SoundSource.BLOCKS, 0.5f, 1.0f);
			level.m_46961_(pos, false);
		}
		super.m_141947_(level, pos, state, entity);
	}

	@Override
	public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack stack) {
		if (!level.m_5776_()) {
			// Drops GRAPES + 1 grapefruit items, e.g. GRAPES 1 gives a stack of 2, before the
			// super call runs.
			int grapes = state.m_61143_(GRAPES);
			m_49840_(level, pos, new ItemStack(ModItems.GRAPEFRUIT.get(), grapes + 1));
		}
		super.m_6240_(level, player, pos, state, blockEntity, stack);
	}


	@Override
	public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
		// Always a single grapefruit, whatever GRAPES holds.
		return new ItemStack(ModItems.GRAPEFRUIT.get());
	}


	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		ItemStack heldItem = player.m_21120_(hand);
		// Only a held grapefruit item does anything; any other item, or a pile already at GRAPES
		// 2, returns PASS.
		if (heldItem.m_41720_() == ModItems.GRAPEFRUIT.get()) {
			int current = state.m_61143_(GRAPES);
			if (current < 2) {
				if (!level.m_5776_()) {
					BlockState newState = state.m_61124_(GRAPES, current + 1);
					// Both calls use flag 3; the held item is not reduced when f_35937_ of the
					// player's m_150110_() is true.
					level.m_7731_(pos, newState, 3);
					level.m_7260_(pos, state, newState, 3);
					if (!player.m_150110_().f_35937_) {
						heldItem.m_41774_(1);
					}
					level.m_5594_(null, pos, SoundEvents.f_144241_, SoundSource.BLOCKS, 1.0f, 1.0f);
				}
				// Once a fruit can be added, both sides return the m_19078_ result, but only the
				// server changes the state.
				return InteractionResult.m_19078_(level.m_5776_());
			}
		}
		return InteractionResult.PASS;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		// Same test on the block below as checkAndDrop, so a pile that passes here is not removed
		// by it at once.
		return !world.m_8055_(pos.m_7495_()).m_60795_();
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();

		// Only a GrapefruitBlock directly below refuses placement, so piles cannot be stacked; any
		// other block below is accepted here.
		if (level.m_8055_(pos.m_7495_()).m_60734_() instanceof GrapefruitBlock) {
			return null;
		}
		return this.m_49966_();
	}
}
