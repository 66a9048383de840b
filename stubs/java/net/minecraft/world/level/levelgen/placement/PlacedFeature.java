// Stand-in for Minecraft 1.20.1's PlacedFeature (not the real record): a configured feature and the placement modifiers that choose where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(ConfiguredFeature<?, ?> feature, List<PlacementModifier> placement) {
    /** Host: runs the modifiers in order from the chunk's corner, then the feature at each position they give. */
    public void place(ServerLevel level, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) positions = positions.flatMap(pos -> modifier.positions(level, random, pos, this));
        // Each result is dropped, but the game reports whether any placement succeeded.
        positions.forEach(pos -> feature.place(level, random, pos));
    }
}
