/*
 * A wild crop built on WildCropBlock from vectorwing.farmersdelight that passes its feast effect,
 * duration and properties through unchanged and changes only which blocks count as valid ground.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.WildCropBlock;

public class SandWildCropBlock extends WildCropBlock {

    public SandWildCropBlock(MobEffect feastEffect, int feastDuration, BlockBehaviour.Properties properties) {
        super(feastEffect, feastDuration, properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos) {
        // A block qualifies if it is in either BlockTags.f_144274_ or BlockTags.f_13029_; any
        // other block fails.
        return state.m_204336_(BlockTags.f_144274_) || state.m_204336_(BlockTags.f_13029_);
    }
}
