// Stand-in for Minecraft 1.20.1's DoorBlock (not the real class): a door of a block set (its halves and opening are not modelled).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties, BlockSetType type) {
        super(properties);
    }
}
