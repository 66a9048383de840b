// Stand-in for Forge's BlockTagsProvider (not the real class): collects block tags in m_6577_ and writes them as tag JSON.
package net.minecraftforge.common.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<Block>, List<Block>> tags = new LinkedHashMap<>();

    /**
     * The mod id and existing-file helper are ignored in this stub, unlike Forge's provider, which
     * uses the helper to check that tags referenced by the generated files exist.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** tag: the appender for one tag. */
    protected TagAppender m_206424_(TagKey<Block> tag) {
        return new TagAppender(tags.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return lookupProvider.thenAccept(provider -> {
            tags.clear();
            m_6577_(provider);
            for (Map.Entry<TagKey<Block>, List<Block>> tag : tags.entrySet()) {
                JsonArray values = new JsonArray();
                for (Block block : tag.getValue()) {
                    ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
                    if (id == null) throw new IllegalStateException("Unregistered block in tag " + tag.getKey().location());
                    values.add(id.toString());
                }
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                json.add("values", values);
                ResourceLocation tagId = tag.getKey().location();
                try {
                    cache.writeIfNeeded(output.m_245114_().resolve("data/" + tagId.m_135827_() + "/tags/blocks/" + tagId.m_135815_() + ".json"),
                            new GsonBuilder().setPrettyPrinting().create().toJson(json).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
    }

    public static class TagAppender {
        private final List<Block> blocks;

        TagAppender(List<Block> blocks) {
            this.blocks = blocks;
        }

        /** add */
        public TagAppender m_255245_(Block block) {
            blocks.add(block);
            return this;
        }
    }
}
