// Stand-in for Minecraft 1.20.1's Ingredient (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagTable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Accepts any stack whose item is one of its items or in one of its item tags. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public boolean m_43947_() {
        return items.isEmpty() && tags.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (m_43947_()) {
            return stack.m_41619_();
        }
        return items.contains(stack.m_41720_()) || tags.stream().anyMatch(stack::m_204117_);
    }

    /** getItems: one stack per accepted item, tags read from the loaded tag data. */
    public ItemStack[] m_43908_() {
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags) {
            for (ResourceLocation id : TagTable.values(tag)) {
                Item item = BuiltInRegistries.ITEM.m_7745_(id);
                if (item != null) {
                    all.add(item);
                }
            }
        }
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** fromJson: {"item": id}, {"tag": id}, or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty()) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            for (JsonElement e : json.getAsJsonArray()) {
                parseValue(e.getAsJsonObject(), items, tags);
            }
        } else {
            parseValue(json.getAsJsonObject(), items, tags);
        }
        return new Ingredient(List.copyOf(items), List.copyOf(tags));
    }

    private static void parseValue(JsonObject json, List<Item> items, List<TagKey<Item>> tags) {
        if (json.has("item") && json.has("tag")) {
            throw new com.google.gson.JsonParseException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) {
            items.add(itemFromId(json.get("item").getAsString()));
        } else if (json.has("tag")) {
            tags.add(TagKey.m_203882_(Registries.ITEM, new ResourceLocation(json.get("tag").getAsString())));
        } else {
            throw new com.google.gson.JsonParseException("An ingredient entry needs either a tag or an item");
        }
    }

    static Item itemFromId(String id) {
        Item item = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(id));
        // This stub treats air as an unknown item, where vanilla rejects it with its own message
        // that an empty ingredient is not allowed.
        if (item == null || item == net.minecraft.world.item.Items.f_41852_) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }

    /** toNetwork: the accepted items as stacks, tags already expanded, as the game sends them. */
    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.m_130130_(stacks.length);
        for (ItemStack stack : stacks) {
            buf.m_130055_(stack);
        }
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            items.add(buf.m_130267_().m_41720_());
        }
        return new Ingredient(List.copyOf(items), List.of());
    }
}
