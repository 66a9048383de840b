// Stand-in for Minecraft 1.20.1's DirectionProperty (not the real class): a property over directions.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, Direction... values) {
        super(name, Arrays.asList(values));
    }

    /** create: all six directions. */
    public static DirectionProperty m_156003_(String name) {
        return new DirectionProperty(name, Direction.values());
    }

    /** Host: a property over the given directions only. */
    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(name, values);
    }
}
