// Stand-in for Minecraft 1.20.1's ClientPacketListener (not the real class): the client connection, here only its recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fml.loading.StandInLoader;

public class ClientPacketListener {
    /** getRecipeManager: the recipes the data-pack load put in the loader's manager. */
    public RecipeManager m_105141_() {
        return StandInLoader.recipes();
    }
}
