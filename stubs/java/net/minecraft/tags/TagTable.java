// Stand-in for Minecraft 1.20.1's tag loading (not a real class): block, item and biome tags read from data/<ns>/tags/**.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Loads only block, item and biome tags, where Minecraft loads tag folders for every registry;
 * values gives an empty list for any other registry's tags.
 */
public final class TagTable {
    /** folder ("blocks", "items", "worldgen/biome") -> tag id -> its members, references resolved, in data order. */
    private static final Map<String, Map<ResourceLocation, List<ResourceLocation>>> TAGS = new HashMap<>();

    private TagTable() {
    }

    /** Reads every block, item and biome tag file; copies of one tag merge unless a later one says "replace". */
    public static synchronized void load(ResourceManager resources) {
        TAGS.clear();
        for (String folder : List.of("blocks", "items", "worldgen/biome")) {
            Map<ResourceLocation, List<Entry>> raw = new LinkedHashMap<>();
            for (Map.Entry<ResourceLocation, List<JsonElement>> file : resources.listJson("tags/" + folder).entrySet()) {
                List<Entry> entries = raw.computeIfAbsent(file.getKey(), k -> new ArrayList<>());
                for (JsonElement element : file.getValue()) {
                    JsonObject json = element.getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        entries.add(Entry.parse(value));
                    }
                }
            }
            Map<ResourceLocation, List<ResourceLocation>> resolved = new LinkedHashMap<>();
            for (ResourceLocation id : raw.keySet()) {
                List<ResourceLocation> members = resolve(id, raw, new HashSet<>());
                if (members != null) resolved.put(id, members);
            }
            TAGS.put(folder, resolved);
        }
    }

    public static boolean contains(TagKey<?> tag, ResourceLocation id) {
        return id != null && values(tag).contains(id);
    }

    /** The ids in a tag, in data order; empty when the tag is unknown. */
    public static synchronized List<ResourceLocation> values(TagKey<?> tag) {
        return TAGS.getOrDefault(folder(tag), Map.of()).getOrDefault(tag.location(), List.of());
    }

    private static String folder(TagKey<?> tag) {
        String path = tag.registry().m_135782_().m_135815_();
        return switch (path) {
            case "block" -> "blocks";
            case "item" -> "items";
            default -> path;
        };
    }

    /** Null when a required member tag is missing or the references loop: the game drops such a tag. */
    private static List<ResourceLocation> resolve(ResourceLocation id, Map<ResourceLocation, List<Entry>> raw, Set<ResourceLocation> visiting) {
        if (!visiting.add(id)) {
            System.err.println("Tag " + id + " refers to itself");
            return null;
        }
        Set<ResourceLocation> members = new LinkedHashSet<>();
        for (Entry entry : raw.get(id)) {
            if (!entry.tag) {
                // Plain ids go in without any check that the registry holds them, unlike
                // Minecraft, where a missing required element makes the whole tag fail to load.
                members.add(entry.id);
            } else if (raw.containsKey(entry.id)) {
                List<ResourceLocation> inner = resolve(entry.id, raw, visiting);
                if (inner == null && entry.required) return null;
                if (inner != null) members.addAll(inner);
            } else if (entry.required) {
                System.err.println("Tag " + id + " refers to missing tag #" + entry.id);
                return null;
            }
        }
        visiting.remove(id);
        return List.copyOf(members);
    }

    private record Entry(ResourceLocation id, boolean tag, boolean required) {
        static Entry parse(JsonElement value) {
            String text;
            boolean required = true;
            if (value.isJsonObject()) {
                text = value.getAsJsonObject().get("id").getAsString();
                if (value.getAsJsonObject().has("required")) required = value.getAsJsonObject().get("required").getAsBoolean();
            } else {
                text = value.getAsString();
            }
            boolean tag = text.startsWith("#");
            return new Entry(new ResourceLocation(tag ? text.substring(1) : text), tag, required);
        }
    }
}
