// Stand-in for Minecraft 1.20.1's RecipeManager (not the real class): the loaded recipes, by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, Map<ResourceLocation, Recipe<?>>> byType = new LinkedHashMap<>();

    /** Host: adds a recipe read from the data pack (a later one with the same id replaces it). */
    public void add(Recipe<?> recipe) {
        byType.computeIfAbsent(recipe.m_6671_(), t -> new LinkedHashMap<>()).put(recipe.m_6423_(), recipe);
    }

    public void clear() {
        byType.clear();
    }

    /** getRecipeFor: the first recipe of the type that matches the container. */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T recipe : m_44013_(type)) {
            if (recipe.m_5818_(container, level)) return Optional.of(recipe);
        }
        return Optional.empty();
    }

    /** getAllRecipesFor. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> list = new ArrayList<>();
        for (Recipe<?> recipe : byType.getOrDefault(type, Map.of()).values()) list.add((T) recipe);
        return list;
    }

    /** Every loaded recipe. */
    public List<Recipe<?>> all() {
        List<Recipe<?>> list = new ArrayList<>();
        for (Map<ResourceLocation, Recipe<?>> recipes : byType.values()) list.addAll(recipes.values());
        return list;
    }
}
