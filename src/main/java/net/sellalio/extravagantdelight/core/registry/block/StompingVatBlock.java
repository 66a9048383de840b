package net.sellalio.extravagantdelight.core.registry.block;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.block.entity.StompingVatBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Vat that takes single items by use and is worked by crouching on top (or by a hopper below).
 * FACING is the horizontal facing property the block entity reads for its input side, so the two
 * must stay the same property.
 */
public class StompingVatBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public StompingVatBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is only the default; getStateForPlacement sets the real facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the placer, so the input side (the back) points away from them.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success without touching the vat, so the hand swings while the server
        // does the work.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // With no vat entity at the position, the use falls through.
        if (!(level.m_7702_(pos) instanceof StompingVatBlockEntity vat)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) {
            // Only the main hand empties the vat, so a full vat clicked with an item does not hand
            // its last input back through the empty off hand. Emptiness is checked here because the
            // stack extractItem returns has already gone into the inventory and reads as empty.
            if (hand != InteractionHand.MAIN_HAND || (vat.getResult().m_41619_() && vat.getItems().isEmpty())) {
                return InteractionResult.PASS;
            }
            vat.extractItem(player);
            return InteractionResult.CONSUME;
        }
        // CONSUME only when the vat takes the item. Otherwise PASS lets the held item's own use
        // run.
        if (vat.addItem(held)) {
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StompingVatBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server gets a ticker. The type is not compared, so the entity is checked by
        // instanceof before ticking.
        return level.m_5776_() ? null : (lvl, pos, st, blockEntity) -> {
            if (blockEntity instanceof StompingVatBlockEntity vat) {
                vat.tickServer();
            }
        };
    }
}
