// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider (not the real interface): builds a block entity renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create. */
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        private final ItemRenderer itemRenderer;

        public Context(ItemRenderer itemRenderer) {
            this.itemRenderer = itemRenderer;
        }

        /** getItemRenderer. */
        public ItemRenderer m_234447_() {
            return itemRenderer;
        }
    }
}
