/*
 * Collects the mod's six world-generation features in a DeferredRegister under the
 * extravagantdelight namespace. Each is built by a supplier with the
 * NoneFeatureConfiguration.f_67815_ codec. The suppliers only run when the registry event fires,
 * and only if register has attached FEATURES to the event bus. Until then, the RegistryObject
 * fields hold no value, so nothing may call get() on them earlier.
 */
package net.sellalio.extravagantdelight.world.feature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Every feature below must be added through this register so its id lands in the
     * extravagantdelight namespace.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "extravagantdelight");
    
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WILD_LUSH_MANGO = FEATURES.register("wild_lush_mango",
            () -> new WildLushMangoFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WILD_GRAPEFRUIT = FEATURES.register("wild_grapefruit",
            () -> new WildGrapefruitFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WILD_BARLEY = FEATURES.register("wild_barley",
            () -> new WildBarleyFeature(NoneFeatureConfiguration.f_67815_));
    
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WILD_HOPS = FEATURES.register("wild_hops",
            () -> new WildHopsFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WILD_MUSCADINE = FEATURES.register("wild_muscadine",
            () -> new WildMuscadineFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GRAPEFRUIT_TREE = FEATURES.register("grapefruit_tree",
            () -> new GrapefruitTreeFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * This must be called once on the mod event bus during construction; without it, none of the
     * features above are ever registered.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
