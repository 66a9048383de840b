// Stand-in JEI runtime (not JEI's code): finds the mod's @JeiPlugin classes, runs their registration and lays out / draws recipes.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.StandInLoader;

public class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IJeiHelpers {
    public record IngredientInfo(List<?> ingredients, IIngredientType<?> type, List<Component> lines) {
    }

    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final List<IngredientInfo> ingredientInfo = new ArrayList<>();
    private final GuiHelper guiHelper = new GuiHelper();

    private JeiRuntime() {
    }

    /** Constructs the mod's @JeiPlugin classes, then runs registerCategories on every plugin, then registerRecipes on every plugin. */
    public static JeiRuntime start() {
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            // Plugins are found only among the classes the loader reports for the booted mod. JEI
            // itself finds @JeiPlugin classes through Forge's annotation scan of every loaded mod.
            for (Class<?> type : StandInLoader.modClasses()) {
                if (type.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(type)) {
                    plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load JEI plugin", e);
        }
        JeiRuntime runtime = new JeiRuntime();
        // Only these two registration steps run, categories first so that addRecipes finds them.
        // JEI also calls a plugin's other registration methods, such as subtypes and GUI handlers.
        for (IModPlugin plugin : plugins) plugin.registerCategories(runtime);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(runtime);
        return runtime;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            if (categories.putIfAbsent(category.getRecipeType(), category) != null) {
                throw new IllegalStateException("Duplicate recipe category " + category.getRecipeType());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        if (!categories.containsKey(recipeType)) throw new IllegalStateException("No category for " + recipeType);
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
        addIngredientInfo(List.of(ingredient), type, lines);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> type, Component... lines) {
        ingredientInfo.add(new IngredientInfo(List.copyOf(ingredients), type, Arrays.asList(lines)));
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    /** Lets the recipe's category lay out its slots, with no focus. */
    public <T> RecipeLayout layout(RecipeType<T> type, T recipe) {
        RecipeLayout layout = new RecipeLayout();
        // The focus group passed here never holds a lookup. In JEI it carries what the player is
        // looking up, so categories may lay out differently.
        getCategory(type).setRecipe(layout, recipe, new IFocusGroup() {
        });
        return layout;
    }

    /** Lays out the recipe, then lets its category draw it with the mouse at (mouseX, mouseY). */
    public <T> GuiGraphics draw(RecipeType<T> type, T recipe, double mouseX, double mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        getCategory(type).draw(recipe, layout(type, recipe), graphics, mouseX, mouseY);
        return graphics;
    }
}
