// Stand-in for Minecraft 1.20.1's Biomes (not the real class): biome keys.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    /** PLAINS: the stand-in level's default biome. */
    public static final ResourceKey<Biome> f_48202_ = ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("minecraft", "plains"));
    /** LUSH_CAVES */
    public static final ResourceKey<Biome> f_151785_ = ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("minecraft", "lush_caves"));
    /** Host: a nether biome for tests. */
    public static final ResourceKey<Biome> NETHER_WASTES = ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation("minecraft", "nether_wastes"));
}
