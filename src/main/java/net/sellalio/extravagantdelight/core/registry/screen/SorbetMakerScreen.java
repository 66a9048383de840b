package net.sellalio.extravagantdelight.core.registry.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen of the sorbet maker: the 176x166 background, then the progress arrow (24x17, stored at
 * 176,14 in the texture as in the furnace's) filled left to right by the menu's progress.
 */
public class SorbetMakerScreen extends AbstractContainerScreen<SorbetMakerMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("extravagantdelight", "textures/gui/sorbet_maker.png");

    public SorbetMakerScreen(SorbetMakerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;
        // The background is drawn from the texture's top-left corner at the screen's full size.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        // The arrow sits between the container slot and the output slot.
        int arrow = f_97732_.getScaledProgress(24);
        // At 0, nothing is drawn while the maker is idle.
        if (arrow > 0) {
            // Only the left `arrow` pixels of the 24x17 sprite are copied, so the arrow fills from
            // the left.
            guiGraphics.m_280218_(TEXTURE, x + 106, y + 26, 176, 14, arrow, 17);
        }
    }
}
