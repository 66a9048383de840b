// Stand-in for Minecraft 1.20.1's Blocks (not the real class): the vanilla blocks Extravagant Delight names, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.PushReaction;

/**
 * Sand, farmland, grass block, magma block and soul sand are plain Blocks in this stub, so none of
 * them falls, hydrates, spreads, hurts what stands on it or slows entities, unlike the vanilla
 * classes, which do.
 */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    /** SAND */
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** GRASS_BLOCK */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F).m_60977_()));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** FARMLAND */
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_284310_().m_60978_(0.6F).m_60977_()));
    /** WHEAT */
    public static final Block f_50092_ = register("wheat", new CropBlock(Properties.m_284310_().m_60910_().m_60977_()
            .m_60918_(SoundType.f_56758_).m_278166_(PushReaction.DESTROY)));
    /** CLAY */
    public static final Block f_50129_ = register("clay", new Block(Properties.m_284310_().m_60978_(0.6F)));
    /** OAK_FENCE */
    public static final Block f_50132_ = register("oak_fence", new FenceBlock(Properties.m_284310_().m_60978_(2.0F)));
    /** NETHERRACK */
    public static final Block f_50134_ = register("netherrack", new Block(Properties.m_284310_().m_60978_(0.4F)));
    /** SOUL_SAND */
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** SOUL_SOIL */
    public static final Block f_50136_ = register("soul_soil", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** BASALT */
    public static final Block f_50137_ = register("basalt", new RotatedPillarBlock(Properties.m_284310_().m_60978_(1.25F)));
    /** OAK_SLAB */
    public static final Block f_50398_ = register("oak_slab", new SlabBlock(Properties.m_284310_().m_60978_(2.0F)));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = register("magma_block", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** WARPED_WART_BLOCK */
    public static final Block f_50692_ = register("warped_wart_block", new Block(Properties.m_284310_().m_60978_(1.0F)));
    /** BLACKSTONE */
    public static final Block f_50730_ = register("blackstone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    /** MOSS_BLOCK */
    public static final Block f_152544_ = register("moss_block", new Block(Properties.m_284310_().m_60978_(0.1F)));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));

    /** Host: loads the class so the blocks above are registered. */
    public static void bootstrap() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", name), block);
    }
}
