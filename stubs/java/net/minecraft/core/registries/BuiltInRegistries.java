// Stand-in for Minecraft 1.20.1's BuiltInRegistries (not the real class): one MappedRegistry store per registry key.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new LinkedHashMap<>();

    /** BLOCK */
    public static final MappedRegistry<Block> f_256975_ = registry(Registries.BLOCK);
    public static final MappedRegistry<Item> ITEM = registry(Registries.ITEM);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = registry(Registries.MOB_EFFECT);
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = registry(Registries.SOUND_EVENT);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = registry(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = registry(Registries.ENTITY_TYPE);

    static {
        // Vanilla blocks, particle types and items register themselves when their classes load.
        Blocks.bootstrap();
        ParticleTypes.bootstrap();
        net.minecraft.world.item.Items.bootstrap();
    }

    private BuiltInRegistries() {
    }

    /** The store for a registry key, made empty on first use (data registries such as configured features). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) ALL.computeIfAbsent(key.m_135782_(), id -> new MappedRegistry<>(key));
    }
}
