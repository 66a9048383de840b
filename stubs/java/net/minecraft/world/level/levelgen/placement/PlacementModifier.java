// Stand-in for Minecraft 1.20.1's PlacementModifier (not the real class): one step of a placed feature's placement, read from its data JSON.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.world.BiomeModifier;

public interface PlacementModifier {
    /** Host: the positions this step makes of one position while the placed feature is placed. */
    Stream<BlockPos> positions(ServerLevel level, RandomSource random, BlockPos pos, PlacedFeature placed);

    /** Host: only the kinds the mod's data uses, with plain numbers for counts and absolute heights. */
    static PlacementModifier parse(JsonObject json) {
        String type = json.get("type").getAsString();
        return switch (type) {
            case "minecraft:count" -> (level, random, pos, placed) -> Stream.generate(() -> pos).limit(json.get("count").getAsInt());
            case "minecraft:rarity_filter" -> (level, random, pos, placed) ->
                    random.m_188501_() < 1.0F / json.get("chance").getAsInt() ? Stream.of(pos) : Stream.empty();
            case "minecraft:in_square" -> (level, random, pos, placed) -> Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
            // The stand-in level has no fluids or leaves, so every heightmap kind is the top floor.
            case "minecraft:heightmap" -> (level, random, pos, placed) ->
                    level.floors(pos.m_123341_(), pos.m_123343_()).stream().limit(1).map(y -> new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            case "minecraft:height_range" -> {
                JsonObject height = json.getAsJsonObject("height");
                int min = height.getAsJsonObject("min_inclusive").get("absolute").getAsInt();
                int max = height.getAsJsonObject("max_inclusive").get("absolute").getAsInt();
                // Max below min makes nextInt fail here, but the game's uniform height logs a
                // warning and uses min.
                yield (level, random, pos, placed) -> Stream.of(new BlockPos(pos.m_123341_(), min + random.m_188503_(max - min + 1), pos.m_123343_()));
            }
            // Layer by layer from the top: count random columns of the chunk, each giving its n-th floor; stops at a layer none has.
            case "minecraft:count_on_every_layer" -> (level, random, pos, placed) -> {
                List<BlockPos> found = new ArrayList<>();
                for (int layer = 0, before = -1; found.size() > before; layer++) {
                    before = found.size();
                    for (int i = 0; i < json.get("count").getAsInt(); i++) {
                        int x = pos.m_123341_() + random.m_188503_(16);
                        int z = pos.m_123343_() + random.m_188503_(16);
                        List<Integer> floors = level.floors(x, z);
                        if (layer < floors.size()) found.add(new BlockPos(x, floors.get(layer), z));
                    }
                }
                return found.stream();
            };
            case "minecraft:biome" -> (level, random, pos, placed) ->
                    BiomeModifier.adds(level.m_204166_(pos), placed) ? Stream.of(pos) : Stream.empty();
            default -> throw new IllegalStateException("Unknown placement modifier " + type);
        };
    }
}
