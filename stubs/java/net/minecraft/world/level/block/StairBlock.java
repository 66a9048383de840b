// Stand-in for Minecraft 1.20.1's StairBlock (not the real class): stairs of a base block (the stair shape is not modelled).
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        // The base state is ignored; real stairs take several behaviours from it.
        super(properties);
    }
}
