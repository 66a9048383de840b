/*
 * Places and stacks a muscadine waffle block. Using it on an existing waffle block raises that
 * block's STAGE by one, up to 5. Using it elsewhere places a new waffle in the space beside the
 * clicked face, unless a waffle sits right below that space. Changes and item use happen only
 * where f_46443_ is false, the other side returns CONSUME, and anything that fits neither case
 * returns PASS.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.MuscadineWaffleBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MuscadineWaffleItem extends Item {
    public MuscadineWaffleItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos blockPos = pContext.m_8083_();
        BlockPos placePos = blockPos.m_121945_(pContext.m_43719_());
        Player player = pContext.m_43723_();
        ItemStack itemStack = pContext.m_43722_();
        BlockState clickState = level.m_8055_(blockPos);
        // Clicking a waffle always ends in this branch: at stage 4 a use sets 5, while at 5
        // nothing changes and CONSUME is returned, so a full waffle takes the click without a new
        // one being placed beside it.
        if (clickState.m_60734_() == ModBlocks.MUSCADINE_WAFFLE_BLOCK.get()) {
            if (!level.f_46443_) {
                int stage = clickState.m_61143_(MuscadineWaffleBlock.STAGE);
                if (stage < 5) {
                    level.m_7731_(blockPos, clickState.m_61124_(MuscadineWaffleBlock.STAGE, stage + 1), 3);
                    level.m_5594_(null, blockPos, SoundEvents.f_12642_, SoundSource.BLOCKS,1.0F,1.0F);
                    if (player != null && !player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }

                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.CONSUME;
        } else if (level.m_8055_(placePos).m_247087_()) {
            BlockState belowState = level.m_8055_(placePos.m_7495_());
            if (belowState.m_60734_() != ModBlocks.MUSCADINE_WAFFLE_BLOCK.get()) {
                if (!level.f_46443_) {
                    level.m_7731_(placePos, ModBlocks.MUSCADINE_WAFFLE_BLOCK.get().m_49966_(), 3);
                    level.m_5594_(null, placePos, SoundEvents.f_12642_, SoundSource.BLOCKS,1.0F,1.0F);
                    if (player != null && !player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }

                    return InteractionResult.SUCCESS;
                } else {
                    return InteractionResult.CONSUME;
                }
            }
        }
        return InteractionResult.PASS;
    }
}
