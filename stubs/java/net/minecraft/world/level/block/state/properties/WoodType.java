// Stand-in for Minecraft 1.20.1's WoodType (not the real record): the wood a fence gate is made of.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    /** OAK */
    public static final WoodType f_61830_ = new WoodType("oak", BlockSetType.f_271198_);
}
