// Stand-in for Minecraft 1.20.1's Feature (not the real class): something placed into a level at a position.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    /** Host: reads this feature's settings from a configured feature's "config". */
    public Codec<FC> codec() {
        return codec;
    }

    /** place */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
