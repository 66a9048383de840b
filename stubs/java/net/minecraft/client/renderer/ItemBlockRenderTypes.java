// Stand-in for Minecraft 1.20.1's ItemBlockRenderTypes (not the real class): the render layer chosen per block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    /** Host: the layer set for a block, or null (solid) when none was set. */
    public static RenderType getRenderLayer(Block block) {
        return LAYERS.get(block);
    }
}
