/*
 * Each machine gets a recipe type and a serializer under the same name on two DeferredRegisters;
 * register attaches both to the mod bus, and recipes reach these entries through get().
 */
package net.sellalio.extravagantdelight.recipe;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Recipe types and serializers of the two machines. A recipe JSON names its serializer in "type",
 * e.g. "extravagantdelight:stomping_vat".
 */
public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "extravagantdelight");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "extravagantdelight");

    public static final RegistryObject<RecipeType<StompingVatRecipe>> STOMPING_VAT_TYPE = RECIPE_TYPES.register("stomping_vat", () -> type("stomping_vat"));
    public static final RegistryObject<RecipeSerializer<StompingVatRecipe>> STOMPING_VAT_SERIALIZER = SERIALIZERS.register("stomping_vat", StompingVatRecipe.Serializer::new);

    public static final RegistryObject<RecipeType<SorbetMakerRecipe>> SORBET_MAKER_TYPE = RECIPE_TYPES.register("sorbet_maker", () -> type("sorbet_maker"));
    public static final RegistryObject<RecipeSerializer<SorbetMakerRecipe>> SORBET_MAKER_SERIALIZER = SERIALIZERS.register("sorbet_maker", SorbetMakerRecipe.Serializer::new);

    /**
     * A recipe type is only an identity; its name shows in logs.
     */
    private static <T extends Recipe<?>> RecipeType<T> type(String name) {
        // Neither the anonymous class nor RecipeType overrides equals, so types compare by
        // identity: only the instance the RegistryObject holds matches recipes of that type.
        return new RecipeType<>() {
            @Override
            public String toString() {
                // Gives, for example, "extravagantdelight:sorbet_maker", the same text as the
                // registry id.
                return "extravagantdelight:" + name;
            }
        };
    }

    public static void register(IEventBus eventBus) {
        // Both are needed: SorbetMakerRecipe's m_7707_ and m_6671_ call get() on entries from each
        // register.
        SERIALIZERS.register(eventBus);
        RECIPE_TYPES.register(eventBus);
    }
}
