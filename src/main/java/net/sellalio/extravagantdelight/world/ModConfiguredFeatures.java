/*
 * Holds the registry key for the mod's grapefruit_tree configured feature in the
 * Registries.f_256911_ registry. It also offers a lookup that turns such a key into a holder using
 * a server level's registry access.
 */
package net.sellalio.extravagantdelight.world;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ModConfiguredFeatures {
    // Configured feature keys
    public static final ResourceKey<ConfiguredFeature<?, ?>> GRAPEFRUIT_TREE_KEY = ResourceKey.m_135785_(
        Registries.f_256911_, new ResourceLocation("extravagantdelight", "grapefruit_tree")
    );

    // Helper method to get a configured feature holder
    public static Holder<ConfiguredFeature<?, ?>> get(ServerLevel level, ResourceKey<ConfiguredFeature<?, ?>> key) {
        // Fetches the f_256911_ registry from the level's registry access and asks it for the
        // holder bound to the key. The key must be present in that level's data.
        return level.m_9598_()
            .m_175515_(Registries.f_256911_)
            .m_246971_(key);
    }
}
