package net.sellalio.extravagantdelight.core.registry.screen;

import net.sellalio.extravagantdelight.core.registry.ModMenuTypes;
import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the sorbet maker: its six inputs in a 3x2 grid, the container slot and the output slot
 * (take only), then the player's inventory and hotbar. Progress reaches the client through the
 * block entity's ContainerData.
 */
public class SorbetMakerMenu extends AbstractContainerMenu {
    private static final int MAKER_SLOTS = SorbetMakerBlockEntity.SLOT_COUNT;
    /**
     * 27 main inventory slots plus 9 hotbar slots.
     */
    private static final int PLAYER_SLOTS = 36;

    private final SorbetMakerBlockEntity blockEntity;
    private final ContainerData data;

    public SorbetMakerMenu(int windowId, Inventory inv, SorbetMakerBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SORBET_MAKER.get(), windowId);
        this.blockEntity = blockEntity;
        this.data = data;

        // Maker slots go first and in slot order, so the shift-click ranges in m_7648_ treat these
        // menu indices as the block entity's slot numbers.
        for (int i = 0; i < SorbetMakerBlockEntity.INPUT_SLOTS; i++) {
            // Three per row: input 4 lands in column 1, row 1, at x 26 + 18 = 44, y 17 + 18 = 35.
            m_38897_(new Slot(blockEntity, i, 26 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        m_38897_(new Slot(blockEntity, SorbetMakerBlockEntity.CONTAINER_SLOT, 86, 26));
        m_38897_(new Slot(blockEntity, SorbetMakerBlockEntity.OUTPUT_SLOT, 136, 26) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the three main rows; row 1, column 2 is index 20,
                // at x 44, y 102.
                m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0 to 8 are the hotbar, drawn 58 pixels below the first main row.
            m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }

        // Without this, the progress never reaches the client and getProgress reads 0 there.
        m_38884_(data);
    }

    public int getProgress() {
        return data.m_6413_(0);
    }

    /**
     * Progress scaled to a bar of the given width in pixels; 0 when idle.
     */
    public int getScaledProgress(int width) {
        // Multiplying before dividing keeps integer precision: with a MAX_PROGRESS of 200,
        // progress 50 fills 50 * 24 / 200 = 6 pixels.
        return getProgress() * width / SorbetMakerBlockEntity.MAX_PROGRESS;
    }

    @Override
    public boolean m_6875_(Player player) {
        return blockEntity.m_6542_(player);
    }

    /**
     * Shift-click: maker slots go to the player's inventory (hotbar last); player slots go to the
     * inputs and the container slot, never the output.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // The player range starts right after the maker slots and ends with the hotbar.
        if (index < MAKER_SLOTS) {
            if (!m_38903_(stack, MAKER_SLOTS, MAKER_SLOTS + PLAYER_SLOTS, true)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 0, SorbetMakerBlockEntity.OUTPUT_SLOT, false)) {
            return ItemStack.f_41583_;
        }
        // Emptied when all of it moved; otherwise the remainder is marked changed so it syncs.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // A non-empty return tells the caller something moved.
        return copy;
    }
}
