// Stand-in for Forge's ForgeRegistries (not the real class): Forge views over the vanilla registry stores.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fluids.FluidType;

/**
 * Builds one IForgeRegistry per registry key into a map in first-request order, so the static
 * fields below fix the order inOrder reports. BY_KEY must stay declared above them, since their
 * initializers use it.
 */
public class ForgeRegistries {
    /** Registries in the order their RegisterEvents fire (as vanilla creates them, fluid types first). */
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    public static final IForgeRegistry<FluidType> FLUID_TYPES = forKey(Keys.FLUID_TYPES);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = forKey(Registries.SOUND_EVENT);
    public static final IForgeRegistry<Fluid> FLUIDS = forKey(Registries.FLUID);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = forKey(Registries.MOB_EFFECT);
    public static final IForgeRegistry<Block> BLOCKS = forKey(Registries.BLOCK);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = forKey(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<Item> ITEMS = forKey(Registries.ITEM);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = forKey(Registries.PARTICLE_TYPE);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = forKey(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = forKey(Registries.MENU);
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = forKey(Registries.RECIPE_TYPE);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = forKey(Registries.RECIPE_SERIALIZER);
    public static final IForgeRegistry<Feature<?>> FEATURES = forKey(Registries.FEATURE);

    /**
     * Only two of Forge's registry keys exist here, and the class names far fewer registries than
     * Forge's does.
     */
    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS = ResourceKey.m_135788_(new ResourceLocation("forge", "biome_modifier"));
    }

    /** The view for a registry key; a key no field names (e.g. creative tabs) gets a view when first asked for. */
    @SuppressWarnings("unchecked")
    static synchronized <T> IForgeRegistry<T> forKey(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key.m_135782_(),
                id -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key, BuiltInRegistries.registry(key)));
    }

    /** Host: every registry, in RegisterEvent order. */
    public static synchronized List<IForgeRegistry<?>> inOrder() {
        return new ArrayList<>(BY_KEY.values());
    }
}
