// Stand-in for Minecraft 1.20.1's RecipeType (not the real interface): only what Extravagant Delight calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
