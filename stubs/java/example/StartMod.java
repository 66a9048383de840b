// Stand-in host example (not part of Forge): boots Extravagant Delight like Forge and prints what it registered and loaded.
package example;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class StartMod {
    public static void main(String[] args) {
        StandInLoader.boot(Dist.CLIENT);
        System.out.println("Loaded mods: " + ModList.get().ids());
        show("blocks", ForgeRegistries.BLOCKS);
        show("items", ForgeRegistries.ITEMS);
        show("block entities", ForgeRegistries.BLOCK_ENTITY_TYPES);
        show("menus", ForgeRegistries.MENU_TYPES);
        show("effects", ForgeRegistries.MOB_EFFECTS);
        show("entities", ForgeRegistries.ENTITY_TYPES);
        show("features", ForgeRegistries.FEATURES);
        show("recipe types", ForgeRegistries.RECIPE_TYPES);
        show("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS);
        show("sounds", ForgeRegistries.SOUND_EVENTS);
        show("particles", ForgeRegistries.PARTICLE_TYPES);
        show("fluids", ForgeRegistries.FLUIDS);
        show("fluid types", ForgeRegistries.FLUID_TYPES);
        MappedRegistry<CreativeModeTab> tabs = BuiltInRegistries.registry(Registries.f_279569_);
        List<String> listed = new ArrayList<>();
        for (ResourceLocation id : tabs.keySet()) listed.add(id + " lists " + tabs.m_7745_(id).buildContents().size() + " items");
        System.out.println("creative tabs (" + listed.size() + "): " + String.join(", ", listed));
        RegistryAccess access = new RegistryAccess();
        System.out.println("configured features: " + BuiltInRegistries.registry(Registries.f_256911_).keySet());
        System.out.println("placed features: " + BuiltInRegistries.registry(Registries.PLACED_FEATURE).keySet());
        System.out.println("biome modifiers: " + BuiltInRegistries.registry(ForgeRegistries.Keys.BIOME_MODIFIERS).keySet());
        List<Recipe<?>> recipes = StandInLoader.recipes().all();
        System.out.println("recipes (" + recipes.size() + "):");
        for (Recipe<?> recipe : recipes) {
            ItemStack result = recipe.m_8043_(access);
            System.out.println("  " + recipe.m_6423_() + " [" + ForgeRegistries.RECIPE_TYPES.getKey(recipe.m_6671_()) + "] -> "
                    + result.m_41613_() + " x " + ForgeRegistries.ITEMS.getKey(result.m_41720_()));
        }
    }

    private static <T> void show(String label, IForgeRegistry<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T value : registry) {
            ResourceLocation id = registry.getKey(value);
            if (id.m_135827_().equals("extravagantdelight")) ids.add(id.m_135815_());
        }
        System.out.println(label + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
