// Stand-in for Forge 1.20.1's BiomeModifier (not the real interface): the forge:add_features kind, placed features added to the biomes it names.
package net.minecraftforge.common.world;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps no generation step, though forge:add_features JSON names one.
 */
public record BiomeModifier(List<String> biomes, List<PlacedFeature> features) {
    /** Host: whether the biomes it names (biome ids, or "#" and a biome tag) hold this one. */
    public boolean holds(Holder<Biome> biome) {
        return biomes.stream().anyMatch(name -> name.startsWith("#")
                ? biome.m_203656_(TagKey.m_203882_(Registries.BIOME, new ResourceLocation(name.substring(1))))
                : biome.m_203565_(ResourceKey.m_135785_(Registries.BIOME, new ResourceLocation(name))));
    }

    /** Host: whether a loaded biome modifier adds the placed feature to the biome (what the biome filter asks). */
    public static boolean adds(Holder<Biome> biome, PlacedFeature feature) {
        for (BiomeModifier modifier : BuiltInRegistries.registry(ForgeRegistries.Keys.BIOME_MODIFIERS)) {
            if (modifier.features.contains(feature) && modifier.holds(biome)) return true;
        }
        return false;
    }
}
