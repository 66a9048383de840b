// Stand-in for Minecraft 1.20.1's ShapedRecipe (not the real class): only the static helper Extravagant Delight calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    /** itemStackFromJson: {"item": id, "count": n}. */
    public static ItemStack m_151274_(JsonObject json) {
        if (json.has("data")) {
            throw new JsonSyntaxException("Disallowed data tag found");
        }
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) {
            throw new JsonSyntaxException("Invalid output count: " + count);
        }
        // Forge applies "nbt"; this ignores it.
        return new ItemStack(Ingredient.itemFromId(json.get("item").getAsString()), count);
    }
}
