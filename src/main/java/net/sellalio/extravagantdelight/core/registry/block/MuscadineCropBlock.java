/*
 * Implements a muscadine vine that grows beside blocks in the tag tested by canConnectTo: it
 * survives only with such a block on at least one horizontal side. Four boolean properties record
 * which sides hold one, and they shape the outline as arms from a central post. Connections are
 * recomputed on placement, on neighbour changes and in the per-direction shape update. AGE runs
 * from 0 to 5 by random ticks or bone meal; at 5 the vine may spread to adjacent tagged blocks and
 * can be picked for grapes, which returns it to age 3.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import java.util.Collections;
import java.util.List;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MuscadineCropBlock extends Block implements BonemealableBlock {

    /**
     * Age 5 is ripe: growth stops, while spreading and picking become possible.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 5);
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");

    /**
     * A central 4 by 4 post, plus one arm per side that reaches from the post to that block face.
     */
    private static final VoxelShape POST = Block.m_49796_(6, 0, 6, 10, 16, 10);
    private static final VoxelShape NORTH_POST = Block.m_49796_(6, 0, 0, 10, 16, 6);
    private static final VoxelShape SOUTH_POST = Block.m_49796_(6, 0, 10, 10, 16, 16);
    private static final VoxelShape EAST_POST = Block.m_49796_(10, 0, 6, 16, 16, 10);
    private static final VoxelShape WEST_POST = Block.m_49796_(0, 0, 6, 6, 16, 10);

    public MuscadineCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(AGE, 0)
                .m_61124_(NORTH, false)
                .m_61124_(SOUTH, false)
                .m_61124_(EAST, false)
                .m_61124_(WEST, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE, NORTH, SOUTH, EAST, WEST);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The outline starts as the post and adds one arm per true side; with NORTH and EAST set
        // it forms an L around the post.
        VoxelShape shape = POST;
        if (state.m_61143_(NORTH)) shape = Shapes.m_83110_(shape, NORTH_POST);
        if (state.m_61143_(SOUTH)) shape = Shapes.m_83110_(shape, SOUTH_POST);
        if (state.m_61143_(EAST)) shape = Shapes.m_83110_(shape, EAST_POST);
        if (state.m_61143_(WEST)) shape = Shapes.m_83110_(shape, WEST_POST);
        return shape;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        // getProperty maps only the four horizontal directions and yields null for any other, so
        // only directions passing this check reach it; the rest go to the parent.
        if (direction.m_122434_().m_122479_()) {
            return state.m_61124_(getProperty(direction), canConnectTo(world, neighborPos));
        }
        return super.m_7417_(state, direction, neighborState, world, pos, neighborPos);
    }

    private BooleanProperty getProperty(Direction direction) {
        switch (direction) {
            case NORTH: return NORTH;
            case SOUTH: return SOUTH;
            case EAST: return EAST;
            case WEST: return WEST;
            default: return null;
        }
    }

    /**
     * Only the block at the neighbouring position is tested; the vine's own state plays no part.
     */
    private boolean canConnectTo(BlockGetter world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        return state.m_204336_(BlockTags.f_13039_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // The vine needs at least one horizontally adjacent fence
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (world.m_8055_(pos.m_121945_(direction)).m_204336_(BlockTags.f_13039_)) {
                return true;
            }
        }
        return false;
    }

    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Runs on the server only. The vine is broken only when the changed neighbour was in the
        // tag (block is what stood there before) and the vine no longer survives. In every other
        // case its four connections are recomputed and written with flag 3.
        if (!world.m_5776_()) {
            // Only the default state of that former block is tested against the tag, not its
            // actual properties.
            BlockState neighborState = block.m_49966_();

            if (neighborState.m_204336_(BlockTags.f_13039_)) {
                if (!this.m_7898_(state, world, pos)) {
                    world.m_46961_(pos, false);
                } else {
                    world.m_7731_(pos, updateShape(state, world, pos), 3);
                }
            } else {
                world.m_7731_(pos, updateShape(state, world, pos), 3);
            }
        }
        super.m_6861_(state, world, pos, block, fromPos, isMoving);
    }

    /**
     * Rebuilds all four sides from the current world while keeping AGE, unlike m_7417_, which
     * updates one side at a time.
     */
    private BlockState updateShape(BlockState state, Level world, BlockPos pos) {
        return state
                .m_61124_(NORTH, canConnectTo(world, pos.m_122012_()))
                .m_61124_(SOUTH, canConnectTo(world, pos.m_122019_()))
                .m_61124_(EAST, canConnectTo(world, pos.m_122029_()))
                .m_61124_(WEST, canConnectTo(world, pos.m_122024_()));
    }

    @Override
    public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skipped when the old state was already this block, so age and connection changes do not
        // repeat the work.
        if (!oldState.m_60713_(state.m_60734_())) {
            // The recomputed state is written first with flag 3, so a vine placed beside tagged
            // blocks gets its arms at once.
            world.m_7731_(pos, updateShape(state, world, pos), 3);
            if (!world.m_5776_()) {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockPos neighborPos = pos.m_121945_(direction);
                    BlockState neighborState = world.m_8055_(neighborPos);
                    if (neighborState.m_204336_(BlockTags.f_13039_)) {
                        // Setting each tagged neighbour to its own state with flag 3 makes it
                        // refresh against the new vine.
                        world.m_7731_(neighborPos, neighborState, 3);
                    }
                }
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only when the vine is replaced by another block are tagged neighbours refreshed, as at
        // placement.
        if (!state.m_60713_(newState.m_60734_())) {
            if (!world.m_5776_()) {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockPos neighborPos = pos.m_121945_(direction);
                    BlockState neighborState = world.m_8055_(neighborPos);
                    if (neighborState.m_204336_(BlockTags.f_13039_)) {
                        world.m_7731_(neighborPos, neighborState, 3);
                    }
                }
            }
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) {
        // Returns an empty list; the grapes in this file come only from picking in m_6227_.
        return Collections.emptyList();
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(AGE);
        // Below age 5 each tick has a 1 in 5 chance to add a stage, written with flag 2; at 5 a 1
        // in 10 chance calls trySpread.
        if (age < 5 && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
        }
        if (age == 5 && random.m_188503_(10) == 0) {
            trySpread(level, pos, random);
        }
    }

    // Ripe vines may spread onto neighbouring fences
    private void trySpread(ServerLevel world, BlockPos pos, RandomSource random) {
        // Each of the four sides rolls its own 25% chance, so one call can reach anywhere from
        // zero to four sides.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (random.m_188501_() < 0.25f) {
                BlockPos adjacentPos = pos.m_121945_(direction);
                if (world.m_8055_(adjacentPos).m_204336_(BlockTags.f_13039_) && !(world.m_8055_(adjacentPos).m_60734_() instanceof MuscadineCropBlock)) {
                    // The tagged block on that side is replaced by a default vine at age 0, whose
                    // arms are then set by the placement handler.
                    world.m_7731_(adjacentPos, this.m_49966_(), 3);
                }
            }
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(AGE) < 5;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // Adds one or two stages, capped at 5: age 4 plus 1 plus a roll of 1 gives 6, which is
        // clamped to 5.
        int newAge = Math.min(5, state.m_61143_(AGE) + 1 + random.m_188503_(2));
        world.m_7731_(pos, state.m_61124_(AGE, newAge), 2);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a ripe vine can be picked; any other age, and the client side, go to the parent's
        // handling.
        if (state.m_61143_(AGE) == 5) {
            if (!world.m_5776_()) {
                // The server drops 1 or 2 grapes and 1 or 2 experience, resets the vine to age 3
                // so it needs two more stages to ripen again, and plays a sound.
                int count = 1 + world.f_46441_.m_188503_(2);
                m_49840_(world, pos, new ItemStack(ModItems.MUSCADINE_GRAPES.get(), count));
                if (world instanceof ServerLevel level) {
                    int xp = 1 + world.f_46441_.m_188503_(2);
                    level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xp));
                }
                world.m_7731_(pos, state.m_61124_(AGE, 3), 2);
                world.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0f, 1.0f);
                return InteractionResult.SUCCESS;
            }
        }
        return super.m_6227_(state, world, pos, player, hand, hit);
    }
}
