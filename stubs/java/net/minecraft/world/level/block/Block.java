// Stand-in for Minecraft 1.20.1's Block (not the real class, Forge's IForgeBlock hooks folded in): only what Extravagant Delight and the stand-ins call.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;

public class Block extends BlockBehaviour implements ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** box: a shape from pixel coordinates (0..16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** popResource: drops a stack as an item entity near the block's centre (server side only). */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        RandomSource random = level.f_46441_;
        double x = pos.m_123341_() + 0.25 + random.m_188500_() * 0.5;
        double y = pos.m_123342_() + 0.25 + random.m_188500_() * 0.5;
        double z = pos.m_123343_() + 0.25 + random.m_188500_() * 0.5;
        // No pickup delay or block-drops game rule here, both of which Minecraft applies.
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    /** updateFromNeighbourShapes: the state as the shape update from each of its neighbours leaves it. */
    public static BlockState m_49931_(BlockState state, LevelAccessor level, BlockPos pos) {
        // Goes down, up, north, south, west, east; Minecraft uses west, east, north, south, down,
        // up.
        for (Direction direction : Direction.values()) {
            BlockPos at = pos.m_121945_(direction);
            state = state.m_60734_().m_7417_(state, direction, level.m_8055_(at), level, pos, at);
        }
        return state;
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        defaultState = state;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getStateForPlacement */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** isRandomlyTicking */
    public boolean m_6724_(BlockState state) {
        return properties.isRandomlyTicking();
    }

    /** getSoundType */
    public SoundType m_49962_(BlockState state) {
        return properties.soundType();
    }

    /** setPlacedBy: called by BlockItem after it placed this block. */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** playerWillDestroy */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    /** playerDestroy: the block's own drops come from its loot table, which no data here holds. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
    }

    /** stepOn */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    /** animateTick: client-side display ticks. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** getCloneItemStack */
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** asItem: the item registered under this block's id, or null when there is none. */
    @Override
    public Item m_5456_() {
        return BuiltInRegistries.ITEM.m_7745_(BuiltInRegistries.f_256975_.m_7981_(this));
    }

    /** Forge */
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return getFlammability(state, level, pos, face) > 0;
    }

    /** Forge */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Always 0, so nothing here burns; Forge returns the fire block's burn odds for the state.
        return 0;
    }

    /** Forge */
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return 0;
    }

    /** Forge: the state a tool action turns this one into, or null for none. */
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // Always null; Forge gives stripped, scraped, flattened and tilled states here.
        return null;
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.f_256975_.m_7981_(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
