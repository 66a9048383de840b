// Stand-in for JEI's IDrawableBuilder (not the real interface): a texture region made into a drawable.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.drawable.IDrawableAnimated;

public interface IDrawableBuilder {
    IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted);
}
