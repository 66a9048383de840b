package net.sellalio.extravagantdelight.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

/**
 * Sorbet maker recipe: each counted ingredient needs its own input slot holding at least its
 * count, no other input slot may hold anything, and a recipe with a container needs it in the
 * container slot. The container is read as the sorbet maker lays out its slots.
 */
public class SorbetMakerRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final String group;
    private final NonNullList<CountedIngredient> countedIngredients;
    private final Ingredient container;
    private final ItemStack result;

    public SorbetMakerRecipe(ResourceLocation id, String group, NonNullList<CountedIngredient> countedIngredients,
                             Ingredient container, ItemStack result) {
        this.id = id;
        this.group = group;
        this.countedIngredients = countedIngredients;
        this.container = container;
        this.result = result;
    }

    /**
     * An ingredient with the number of items it takes from its slot.
     */
    public static class CountedIngredient {
        public final Ingredient ingredient;
        public final int count;

        public CountedIngredient(Ingredient ingredient, int count) {
            this.ingredient = ingredient;
            this.count = count;
        }
    }

    @Override
    public boolean m_5818_(Container inv, Level level) {
        // With no container (the empty ingredient), the container slot is never looked at,
        // whatever it holds.
        if (!container.m_43947_() && !container.test(inv.m_8020_(SorbetMakerBlockEntity.CONTAINER_SLOT))) {
            return false;
        }
        return findInputSlots(inv) != null;
    }

    /**
     * Returns, for each counted ingredient in order, the input slot it takes its items from, or null
     * when the inputs do not fit the recipe. Unlike the vat's greedy matching this tries every
     * pairing, so a broad ingredient never takes the only stack a narrower one accepts.
     */
    @Nullable
    public int[] findInputSlots(Container inv) {
        // Only filled input slots are paired. An empty one is skipped, and one stack never serves
        // two ingredients.
        List<Integer> filled = new ArrayList<>();
        for (int i = 0; i < SorbetMakerBlockEntity.INPUT_SLOTS; i++) {
            if (!inv.m_8020_(i).m_41619_()) filled.add(i);
        }
        // Counts must be equal, so a spare filled slot rejects the recipe. A recipe with no
        // ingredients matches only when every input is empty.
        if (filled.size() != countedIngredients.size()) return null;
        int[] slots = new int[countedIngredients.size()];
        // used[j] marks filled.get(j) as taken; slots fills in ingredient order.
        return assign(inv, filled, new boolean[filled.size()], slots, 0) ? slots : null;
    }

    private boolean assign(Container inv, List<Integer> filled, boolean[] used, int[] slots, int index) {
        // Every ingredient has a slot.
        if (index == slots.length) return true;
        CountedIngredient ci = countedIngredients.get(index);
        for (int j = 0; j < filled.size(); j++) {
            ItemStack stack = inv.m_8020_(filled.get(j));
            // The count is a minimum: a stack of 5 meets a count of 3.
            if (!used[j] && ci.ingredient.test(stack) && stack.m_41613_() >= ci.count) {
                used[j] = true;
                slots[index] = filled.get(j);
                if (assign(inv, filled, used, slots, index + 1)) return true;
                // Free the stack and try the next one for this ingredient. At most 6! = 720
                // pairings for six inputs.
                used[j] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(Container inv, RegistryAccess registryAccess) {
        // A copy, so the caller can change the stack it gets without changing the recipe's result.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // The sorbet maker has a fixed slot layout, so any grid size is accepted.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Counts and the container are left out; only the ingredients are listed.
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        for (CountedIngredient ci : countedIngredients) {
            list.add(ci.ingredient);
        }
        return list;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.SORBET_MAKER_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.SORBET_MAKER_TYPE.get();
    }

    public NonNullList<CountedIngredient> getCountedIngredients() {
        return countedIngredients;
    }

    /**
     * The empty ingredient when the recipe needs no container.
     */
    public Ingredient getContainer() {
        return container;
    }

    public static class Serializer implements RecipeSerializer<SorbetMakerRecipe> {
        /**
         * "ingredients" is an array of ingredient objects, each with an optional "count" (default 1);
         * "container" is optional.
         */
        @Override
        public SorbetMakerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            JsonArray array = json.getAsJsonArray("ingredients");
            NonNullList<CountedIngredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < array.size(); i++) {
                JsonObject entry = array.get(i).getAsJsonObject();
                // Nothing limits the count. Even a count of 0 needs a filled slot, since only
                // filled slots are paired.
                int count = entry.has("count") ? entry.get("count").getAsInt() : 1;
                // The entry object goes whole to the ingredient parser, "count" included.
                ingredients.add(new CountedIngredient(Ingredient.m_43917_(entry), count));
            }
            // A missing "container" gives the empty ingredient, which means no container is
            // needed.
            Ingredient container = json.has("container") ? Ingredient.m_43917_(json.get("container")) : Ingredient.f_43901_;
            // The result is read the way shaped recipes read theirs.
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
            return new SorbetMakerRecipe(recipeId, group, ingredients, container, result);
        }

        @Override
        @Nullable
        public SorbetMakerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            // Same order as m_6178_: group, ingredient count, each ingredient and its count,
            // container, result.
            String group = buffer.m_130277_();
            int size = buffer.m_130242_();
            NonNullList<CountedIngredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < size; i++) {
                Ingredient ingredient = Ingredient.m_43940_(buffer);
                ingredients.add(new CountedIngredient(ingredient, buffer.m_130242_()));
            }
            Ingredient container = Ingredient.m_43940_(buffer);
            ItemStack result = buffer.m_130267_();
            return new SorbetMakerRecipe(recipeId, group, ingredients, container, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SorbetMakerRecipe recipe) {
            buffer.m_130070_(recipe.group);
            // Reading and writing must keep the same order; a field added here must be read in the
            // same place in m_8005_.
            buffer.m_130130_(recipe.countedIngredients.size());
            for (CountedIngredient ci : recipe.countedIngredients) {
                ci.ingredient.m_43923_(buffer);
                buffer.m_130130_(ci.count);
            }
            recipe.container.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
        }
    }
}
