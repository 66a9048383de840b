// Stand-in for Forge's Tags (not the real class): the Forge tag keys Extravagant Delight reads.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> SAND = BlockTags.create(new ResourceLocation("forge", "sand"));
    }

    public static class Items {
        public static final TagKey<Item> GLASS = ItemTags.create(new ResourceLocation("forge", "glass"));
    }
}
