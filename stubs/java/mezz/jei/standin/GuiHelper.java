// Stand-in JEI runtime part (not JEI's code): the drawables categories ask for, drawn onto GuiGraphics.
package mezz.jei.standin;

import mezz.jei.api.gui.builder.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiHelper implements IGuiHelper {
    private static final ResourceLocation SLOT_TEXTURE = new ResourceLocation("jei", "textures/jei/gui/slot.png");

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
        return (ticksPerCycle, direction, inverted) -> new Animated(texture, u, v, width, height, ticksPerCycle, direction, inverted);
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack stack) {
        return (graphics, x, y) -> {
            graphics.m_280480_(stack, x, y);
            graphics.m_280370_(Minecraft.m_91087_().f_91062_, stack, x, y);
        };
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // Only item stacks can be drawn by this stub, and any other ingredient throws. JEI itself
        // draws every ingredient type that has a registered renderer.
        if (ingredient instanceof ItemStack stack) return createDrawableItemStack(stack);
        throw new IllegalArgumentException("Only item stack ingredients can be drawn here: " + ingredient);
    }

    @Override
    public IDrawable getSlotDrawable() {
        return (graphics, x, y) -> graphics.m_280163_(SLOT_TEXTURE, x, y, 0, 0, 18, 18, 18, 18);
    }

    /** A texture region shown growing from one side over a cycle of client level ticks. */
    record Animated(ResourceLocation texture, int u, int v, int width, int height, int ticksPerCycle,
                    IDrawableAnimated.StartDirection direction, boolean inverted) implements IDrawableAnimated {
        @Override
        public void draw(GuiGraphics graphics, int x, int y) {
            Minecraft mc = Minecraft.m_91087_();
            long time = mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_();
            float part = (time % ticksPerCycle) / (float) ticksPerCycle;
            if (inverted) part = 1 - part;
            boolean horizontal = direction == StartDirection.LEFT || direction == StartDirection.RIGHT;
            int shown = Math.round((horizontal ? width : height) * part);
            int w = horizontal ? shown : width;
            int h = horizontal ? height : shown;
            int dx = direction == StartDirection.RIGHT ? width - shown : 0;
            int dy = direction == StartDirection.BOTTOM ? height - shown : 0;
            graphics.m_280163_(texture, x + dx, y + dy, u + dx, v + dy, w, h, 256, 256);
        }
    }
}
