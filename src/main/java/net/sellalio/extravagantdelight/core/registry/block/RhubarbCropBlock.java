/*
 * A crop with four stages, AGE 0 to 3, that grows by chance or with bone meal and stays only on
 * blocks in the extravagantdelight:plantable_on_farmland tag. m_213898_ and m_214148_ only ever
 * raise AGE and cap it at 3, so the AGE < 3 checks in m_6724_ and m_7370_ become false once the
 * crop is ripe. m_6807_ and m_6861_ both reuse the soil test m_7898_ and remove the block when it
 * fails. At AGE 3, m_5707_ adds rhubarb, seeds and experience before the superclass runs.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RhubarbCropBlock extends Block implements BonemealableBlock {
    
    /**
     * AGE starts at 0, which is the default state set in the constructor. At 3 it is the only
     * stage that yields drops in m_5707_. The limit 3 is written as a literal in each method
     * rather than read from the property.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);
    
    public RhubarbCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    public RhubarbCropBlock() {
        this(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60910_().m_60955_().m_60977_().m_60918_(SoundType.f_56758_));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int current = state.m_61143_(AGE);
        // Each call advances at most one stage, with a 1-in-5 chance. A ripe crop is left as it
        // is.
        if (current < 3 && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(AGE, current + 1), 2);
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(AGE) < 3;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal adds 1 or 2 stages and clamps the result to 3. For example, from age 1 a roll
        // of 0 gives 2 and a roll of 1 gives 3, and from age 2 both rolls give 3.
        int age = Math.min(3, state.m_61143_(AGE) + 1 + random.m_188503_(2));
        world.m_7731_(pos, state.m_61124_(AGE, age), 2);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        BlockState below = world.m_8055_(pos.m_7495_());
        // The tag is built from its name on every call. Only the block directly below is tested,
        // and anything outside the tag makes the position invalid.
        return below.m_204336_(BlockTags.create(new ResourceLocation("extravagantdelight", "plantable_on_farmland")));
    }
    
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState fromState, boolean isMoving) {
        // This is the same soil check as in m_6861_, run only when f_46443_ is false. The false
        // argument to m_46961_ keeps this removal from being treated as a harvest with drops.
        if (!level.f_46443_ && !this.m_7898_(state, level, pos)) {
            level.m_46961_(pos, false);
        }
        super.m_6807_(state, level, pos, fromState, isMoving);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // The soil is checked again when a neighbour changes, so a crop whose soil is replaced goes.
        if (!level.f_46443_ && !this.m_7898_(state, level, pos)) {
            level.m_46961_(pos, false);
        }
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            int age = state.m_61143_(AGE);
            // Only a ripe crop gives the extra items and experience. Younger stages fall straight
            // through to the superclass.
            if (age == 3) {
                int rhubarbYield = 1 + level.f_46441_.m_188503_(4);
                int seedsYield = 1 + level.f_46441_.m_188503_(3);

                m_49840_(level, pos, new ItemStack(ModItems.RHUBARB.get(), rhubarbYield));
                m_49840_(level, pos, new ItemStack(ModItems.RHUBARB_SEEDS.get(), seedsYield));

                int xp = 1 + level.f_46441_.m_188503_(3);
                // The orb is centred in the block by adding 0.5 to each coordinate.
                level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xp));
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        // The shape is inset 2 pixels on each side, giving 12 by 12, and runs the full 16 high. It
        // is the same at every age.
        return Block.m_49796_(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    }
}
