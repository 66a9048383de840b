/*
 * Adds this mod to JEI. The plugin registers two recipe categories, attaches description text to a
 * list of crop and fruit items plus one shared description to two mango items, and fills both
 * categories with recipes taken from the client connection's recipe manager. The categories are
 * linked to their recipes through each category class's JEI_TYPE constant, which is used both by
 * the category itself and by the addRecipes calls here. JEI runs registerCategories before
 * registerRecipes, so the category types already exist when recipes are added to them.
 */
package net.sellalio.extravagantdelight.compat;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.recipe.SorbetMakerRecipe;
import net.sellalio.extravagantdelight.recipe.StompingVatRecipe;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

@ParametersAreNonnullByDefault
@JeiPlugin
public class ExtravagantDelightJEIPlugin implements IModPlugin {
    /**
     * Returned by getPluginUid; JEI tells plugins apart by this identifier, so it has to stay
     * unique.
     */
    public static final ResourceLocation ID = new ResourceLocation("extravagantdelight", "jei_plugin");

    /**
     * Holds method-reference suppliers, so the list can be built when the class loads but each
     * item is only fetched inside registerRecipes.
     */
    private static final List<Supplier<Item>> INFO_ITEMS = List.of(
            ModItems.STARFRUIT::get,
            ModItems.QUINCE::get,
            ModItems.SLOE_BERRIES::get,
            ModItems.BARLEY::get,
            ModItems.HOPS::get,
            ModItems.RHUBARB::get,
            ModItems.MUSCADINE_GRAPES::get,
            ModItems.GRAPEFRUIT::get
    );

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new StompingVatCategory(registration.getJeiHelpers().getGuiHelper()),
                new SorbetMakerCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // --- Ingredient info for custom food items ---
        for (Supplier<Item> itemSupplier : INFO_ITEMS) {
            Item item = itemSupplier.get();
            // requireNonNull makes an item with no registry key fail at once with a
            // NullPointerException instead of producing a broken translation key.
            ResourceLocation key = Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(item));
            // For example, if key.m_135815_() returns "quince", the description is looked up under
            // "jei.extravagantdelight.quince.desc".
            String translationKey = "jei.extravagantdelight." + key.m_135815_() + ".desc";
            registration.addIngredientInfo(new ItemStack(item), VanillaTypes.ITEM_STACK,
                    Component.m_237115_(translationKey));
        }

        // --- Shared ingredient info for mango items ---
        registration.addIngredientInfo(
                List.of(
                        new ItemStack(ModItems.LUSH_MANGO.get()),
                        new ItemStack(ModItems.GREEN_MANGO.get())
                ),
                VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.extravagantdelight.mango.desc")
        );

        // --- Recipes for modded crafting types ---
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        // With no client connection, the recipe steps below are skipped and only the ingredient
        // descriptions are registered.
        if (connection != null) {
            // These recipes must be registered under StompingVatCategory.JEI_TYPE, the type that
            // category reports, or they would not show up in it.
            List<StompingVatRecipe> vatRecipes = connection.m_105141_().m_44013_(ModRecipes.STOMPING_VAT_TYPE.get());
            System.out.println("DEBUG JEI: cargadas " + vatRecipes.size() + " recetas de Stomping Vat");
            registration.addRecipes(StompingVatCategory.JEI_TYPE, vatRecipes);

            List<SorbetMakerRecipe> sorbetRecipes = connection.m_105141_().m_44013_(ModRecipes.SORBET_MAKER_TYPE.get());
            System.out.println("DEBUG JEI: cargadas " + sorbetRecipes.size() + " recetas de Sorbet Maker");
            registration.addRecipes(SorbetMakerCategory.JEI_TYPE, sorbetRecipes);
        }
    }
}
