// Stand-in for Minecraft 1.20.1's AbstractContainerScreen (not the real class): a centred menu screen with background and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** menu. */
    protected final T f_97732_;
    /** imageWidth, imageHeight. */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** leftPos, topPos. */
    protected int f_97735_;
    protected int f_97736_;
    /** titleLabelX, titleLabelY. */
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: background, then labels at the screen's corner. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        m_280003_(graphics, mouseX - f_97735_, mouseY - f_97736_);
    }

    /** renderBg. */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: the title, placed relative to the screen's corner. */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Adds the corner itself because this stub never translates the pose, which the game does
        // before drawing labels.
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
    }
}
