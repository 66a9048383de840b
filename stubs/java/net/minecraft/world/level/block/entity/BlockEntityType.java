// Stand-in for Minecraft 1.20.1's BlockEntityType (not the real class): a registered type that block entities name (valid blocks are not checked).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks make their own block entities (newBlockEntity), so a type keeps no factory here. */
public class BlockEntityType<T extends BlockEntity> {
    /** Host: the vanilla hopper's type. */
    public static final BlockEntityType<HopperBlockEntity> HOPPER = new BlockEntityType<>();

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            // The factory and valid blocks are dropped, where the real type keeps both.
            return new Builder<>();
        }

        /** build (the stand-in has no data-fixer types) */
        public BlockEntityType<T> m_58966_(Object dataFixerType) {
            return new BlockEntityType<>();
        }
    }
}
