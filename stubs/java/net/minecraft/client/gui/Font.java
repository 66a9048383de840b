// Stand-in for Minecraft 1.20.1's Font (not the real class): text measured at a fixed 6 pixels per character.
package net.minecraft.client.gui;

public class Font {
    /** width. */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
