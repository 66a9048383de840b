// Stand-in for Minecraft 1.20.1's BlockSetType (not the real record): the wood set a door, trapdoor, button or plate belongs to.
package net.minecraft.world.level.block.state.properties;

/**
 * Only the name is kept; the real record also holds the set's sounds.
 */
public record BlockSetType(String name) {
    /** OAK */
    public static final BlockSetType f_271198_ = new BlockSetType("oak");
}
