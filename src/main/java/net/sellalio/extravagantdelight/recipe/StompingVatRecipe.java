/*
 * Defines a shapeless vat recipe that pairs the container's occupied stacks one-to-one with a list
 * of ingredients, in any order. It also carries a result stack, a particle block id and a
 * required-item ingredient. The nested Serializer builds recipes from JSON and copies them across
 * the network with a FriendlyByteBuf. The particle block and required item play no part in
 * matching and are only exposed through getters.
 */
package net.sellalio.extravagantdelight.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class StompingVatRecipe implements Recipe<StompingVatInventory> {
    private final ResourceLocation id;
    private final String group;
    private final List<Ingredient> ingredients;
    private final ItemStack result;
    /**
     * Read from "particle_block" by the serializer, which falls back to minecraft:stone. Only
     * getParticleBlock reads it.
     */
    private final ResourceLocation particleBlock;
    /**
     * Read from the "requirement_item" key, or set to Ingredient.f_43901_ when that key is absent.
     * m_5818_ never checks it.
     */
    private final Ingredient requiredItem;

    public StompingVatRecipe(ResourceLocation id, String group,
                           List<Ingredient> ingredients, ItemStack result, 
                           ResourceLocation particleBlock, Ingredient requiredItem) {
    this.id = id;
    this.group = group;
    this.ingredients = ingredients;
    this.result = result;
    this.particleBlock = particleBlock;
    this.requiredItem = requiredItem;
}

@Override
public boolean m_5818_(StompingVatInventory container, Level level) {
    // Create a dynamic list to track available items
    List<ItemStack> inventoryItems = new ArrayList<>();
    // Slot positions are dropped here, so a stack counts the same in whatever slot it sits. A
    // stack is skipped when m_41619_ returns true.
    for (int i = 0; i < container.m_6643_(); i++) {
        ItemStack stack = container.m_8020_(i);
        if (!stack.m_41619_()) {
            inventoryItems.add(stack);
        }
    }
    
    // Check if inventory has same number of items as recipe needs
    if (inventoryItems.size() != ingredients.size()) {
        // The equal count plus the one-to-one pairing below means no stray extra stack is
        // tolerated. An empty ingredient list matches only when every slot was skipped above.
        return false;
    }
    
    // Each ingredient must match a unique inventory item
    for (Ingredient ingredient : ingredients) {
        boolean found = false;
        // Find and remove matching item from our tracking list
        for (int i = 0; i < inventoryItems.size(); i++) {
            if (ingredient.test(inventoryItems.get(i))) {
                inventoryItems.remove(i);
                found = true;
                break;
            }
        }
        if (!found) return false;
    }
    return true;
}

    @Override
    public ItemStack m_5874_(StompingVatInventory container, RegistryAccess registryAccess) {
        // Returns result.m_41777_() instead of the field itself. getResult below returns the
        // stored stack directly.
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any width and height, because matching never looks at slot layout.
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
        // Wraps the ingredient list in a NonNullList whose default element is Ingredient.f_43901_.
        return NonNullList.m_122783_(Ingredient.f_43901_, ingredients.toArray(new Ingredient[0]));
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.STOMPING_VAT_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.STOMPING_VAT_TYPE.get();
    }

    public ItemStack getResult() {
        return result;
    }

    public ResourceLocation getParticleBlock() {
        return particleBlock;
    }

    public Ingredient getRequiredItem() {
        return requiredItem;
    }

    /**
     * m_8005_ must read fields in exactly the order m_6178_ writes them: group, ingredient count,
     * each ingredient, result, particle block, then required item. Any change to one side that is
     * not mirrored on the other misreads every later field.
     */
    public static class Serializer implements RecipeSerializer<StompingVatRecipe> {
        @Override
        public StompingVatRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            // The group is optional and becomes an empty string when absent.
            String group = json.has("group") ? json.get("group").getAsString() : "";
            
            JsonArray ingredientsArray = json.getAsJsonArray("ingredients");
            List<Ingredient> ingredients = new ArrayList<>();
            for (int i = 0; i < ingredientsArray.size(); i++) {
                // Each array element is parsed with Ingredient.m_43917_. File order is kept, but
                // it does not affect matching.
                ingredients.add(Ingredient.m_43917_(ingredientsArray.get(i)));
            }
            
            ItemStack result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));

            // Get particle block or use default stone
            ResourceLocation particleBlock = new ResourceLocation("minecraft", "stone");
            if (json.has("particle_block")) {
                particleBlock = new ResourceLocation(json.get("particle_block").getAsString());
            }
            
            // Get required item or empty if not specified
            Ingredient requiredItem = Ingredient.f_43901_;
            // The JSON key is "requirement_item", and its value is fetched as a JSON object.
            // Entries of "ingredients" are passed on as plain elements instead.
            if (json.has("requirement_item")) {
                requiredItem = Ingredient.m_43917_(json.getAsJsonObject("requirement_item"));
            }

            return new StompingVatRecipe(recipeId, group, ingredients, result, particleBlock, requiredItem);
        }

        @Override
        @Nullable
        public StompingVatRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            String group = buffer.m_130277_();
            // This count prefix is written by m_130130_ in m_6178_. It sizes the list and bounds
            // the read loop.
            int ingredientCount = buffer.m_130242_();
            List<Ingredient> ingredients = new ArrayList<>(ingredientCount);
            for (int i = 0; i < ingredientCount; i++) {
                ingredients.add(Ingredient.m_43940_(buffer));
            }
            ItemStack result = buffer.m_130267_();
            ResourceLocation particleBlock = buffer.m_130281_();
            Ingredient requiredItem = Ingredient.m_43940_(buffer);
            
            return new StompingVatRecipe(recipeId, group, ingredients, result, particleBlock, requiredItem);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, StompingVatRecipe recipe) {
            buffer.m_130070_(recipe.group);
            buffer.m_130130_(recipe.ingredients.size());
            for (Ingredient ingredient : recipe.ingredients) {
                ingredient.m_43923_(buffer);
            }
            buffer.m_130055_(recipe.result);
            buffer.m_130085_(recipe.particleBlock);
            recipe.requiredItem.m_43923_(buffer);
        }
    }
}
