// Stand-in for Minecraft 1.20.1's GuiGraphics (not the real class): records every draw call in order, for reading back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One draw: its plain name ("blit", "drawString", "renderItem", ...) and its arguments. */
    public record Call(String name, List<Object> args) {
        public int intArg(int index) {
            return (Integer) args.get(index);
        }
    }

    public final List<Call> calls = new ArrayList<>();

    private void record(String name, Object... args) {
        calls.add(new Call(name, Arrays.asList(args)));
    }

    /** Host: the recorded calls with one name. */
    public List<Call> calls(String name) {
        return calls.stream().filter(c -> c.name().equals(name)).toList();
    }

    /** blit (256x256 texture). */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", texture, x, y, u, v, width, height, 256, 256);
    }

    /** blit with texture size. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        record("blit", texture, x, y, (int) u, (int) v, width, height, texWidth, texHeight);
    }

    /** drawString: returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("drawString", text, x, y, color, shadow);
        return x + font.m_92895_(text);
    }

    /** drawString for a component. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("drawString", text, x, y, color, shadow);
        // Returns the start x here, while the game returns the x after the text.
        return x;
    }

    /** renderItem. */
    public void m_280480_(ItemStack stack, int x, int y) {
        record("renderItem", stack.m_41777_(), x, y);
    }

    /** renderItemDecorations: the count label of a stack above one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() != 1) {
            String text = String.valueOf(stack.m_41613_());
            record("itemCount", text, x + 19 - 2 - font.m_92895_(text), y + 6 + 3);
        }
    }

    /** renderTooltip with one line. */
    public void m_280557_(Font font, Component text, int x, int y) {
        record("tooltip", text, x, y);
    }

    /** renderTooltip for a stack. */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        record("tooltip", stack.m_41777_(), x, y);
    }
}
