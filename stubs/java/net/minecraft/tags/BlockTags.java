// Stand-in for Minecraft 1.20.1's BlockTags (not the real class): the block tags Extravagant Delight and the stand-ins name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /** SAND */
    public static final TagKey<Block> f_13029_ = create(new ResourceLocation("minecraft", "sand"));
    /** FENCES */
    public static final TagKey<Block> f_13039_ = create(new ResourceLocation("minecraft", "fences"));
    /** DIRT */
    public static final TagKey<Block> f_144274_ = create(new ResourceLocation("minecraft", "dirt"));
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = create(new ResourceLocation("minecraft", "mineable/axe"));
    public static final TagKey<Block> LOGS = create(new ResourceLocation("minecraft", "logs"));

    private BlockTags() {
    }

    /** Forge's create: a block tag key for any id. */
    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.BLOCK, id);
    }
}
