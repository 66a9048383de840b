/*
 * Places a grapefruit block when the item is used against a block, taking one item unless there is
 * no player or the player's m_150110_().f_35937_ is set. The target is the position beside the
 * clicked face. It is rejected when m_5573_ gives null, when the block already there refuses the
 * BlockPlaceContext, or when m_60710_ fails. World changes run only where m_5776_ is false, while
 * both sides return the result m_19078_ builds from that same flag.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

//柚子
public class GrapefruitItem extends Item {

    public GrapefruitItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        BlockPos placePos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack itemStack = context.m_43722_();
        BlockPlaceContext useOnBlock = new BlockPlaceContext(context);
        // Placing onto another grapefruit block is refused outright.
        Block blockBelow = world.m_8055_(placePos.m_7495_()).m_60734_();
        if (blockBelow == ModBlocks.GRAPEFRUIT_BLOCK.get()) {
            return InteractionResult.FAIL;
        }
        BlockState blockState = ModBlocks.GRAPEFRUIT_BLOCK.get().m_5573_(useOnBlock);
        if (blockState != null
                && world.m_8055_(placePos).m_60629_(useOnBlock)
                && blockState.m_60710_(world,placePos)) {
            if(!world.m_5776_()) {
                world.m_7731_(placePos, blockState, 3);
                // Volume and pitch are derived from this sound type: a type with volume 1.0 and
                // pitch 1.0 would give (1.0 + 1.0) / 2 = 1.0 and 1.0 * 0.8 = 0.8.
                SoundType soundtype = SoundType.f_56760_;
                world.m_5594_(null, placePos, soundtype.m_56777_(), SoundSource.BLOCKS,
                        (soundtype.m_56773_() + 1.0F) / 2.0F, soundtype.m_56774_() * 0.8F);
                if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(world.m_5776_());
        }
        return InteractionResult.FAIL;
    }
}
