/*
 * Holds a sorbet maker's eight item slots and its crafting state. It acts both as the Container
 * that recipe matching reads and as the MenuProvider for its screen. The static tick method
 * advances progress while a recipe matches and the output slot has room, then calls craft to
 * consume inputs and fill the output. Progress is shared with the open menu through data. Items,
 * progress and the paused flag are saved to NBT and reach clients as the update tag whenever sync
 * runs.
 */
package net.sellalio.extravagantdelight.core.registry.block.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.screen.SorbetMakerMenu;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.recipe.SorbetMakerRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sorbet maker contents: six input slots, a container slot and an output slot. While crafting is
 * not paused and a recipe matches, progress rises each server tick; at MAX_PROGRESS the result goes
 * into the output slot and the counted inputs and one container are used up.
 */
public class SorbetMakerBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Inputs occupy slots 0 to 5, so CONTAINER_SLOT equals INPUT_SLOTS and OUTPUT_SLOT follows it;
     * SLOT_COUNT must stay one past the last index.
     */
    public static final int INPUT_SLOTS = 6;
    public static final int CONTAINER_SLOT = 6;
    public static final int OUTPUT_SLOT = 7;
    public static final int SLOT_COUNT = 8;
    /**
     * The number of ticks per craft: 200 ticks is 10 seconds at 20 ticks per second.
     */
    public static final int MAX_PROGRESS = 200;

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
    private int progress = 0;
    /**
     * The block is placed closed, and crafting is paused exactly while it is closed.
     */
    private boolean craftingPaused = true;

    /**
     * Its one value is the progress. The menu syncs it to the client, where set writes it into the
     * client's block entity.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return progress;
        }

        @Override
        public void m_8050_(int index, int value) {
            progress = value;
        }

        @Override
        public int m_6499_() {
            return 1;
        }
    };

    public SorbetMakerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SORBET_MAKER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SorbetMakerBlockEntity be) {
        // Pausing keeps the progress made so far.
        if (be.craftingPaused) return;

        // The block entity itself is the container the recipe matches against, so the recipe sees
        // all eight slots.
        Optional<SorbetMakerRecipe> recipe = level.m_7465_().m_44015_(ModRecipes.SORBET_MAKER_TYPE.get(), be, level);
        // A missing recipe or a full output slot resets progress, so partial progress does not
        // survive a change of inputs.
        if (recipe.isEmpty() || !be.canOutput(recipe.get().m_8043_(level.m_9598_()))) {
            // Resetting only from a nonzero value avoids marking the block changed and sending an
            // update on every idle tick.
            if (be.progress != 0) {
                be.progress = 0;
                be.m_6596_();
                be.sync();
            }
            return;
        }

        be.progress++;
        // The first tick of a craft syncs once so clients learn that progress has started. Later
        // ticks do not sync until the craft finishes.
        if (be.progress == 1) be.sync();
        // Example: progress 199 becomes 200 here, the craft runs, and progress returns to 0. If
        // the inputs are still present, the next craft begins counting on the following tick.
        if (be.progress >= MAX_PROGRESS) {
            be.craft(recipe.get(), level);
            be.progress = 0;
            be.sync();
        }
        be.m_6596_();
    }

    /**
     * The output fits when the slot is empty, or when it holds the same item with room. For
     * example, 60 in a 64-stack plus a result of 4 passes, but plus 5 fails.
     */
    private boolean canOutput(ItemStack result) {
        ItemStack out = items.get(OUTPUT_SLOT);
        return out.m_41619_() || (ItemStack.m_150942_(out, result)
                && out.m_41613_() + result.m_41613_() <= out.m_41741_());
    }

    private void craft(SorbetMakerRecipe recipe, Level level) {
        // slots[i] is the slot chosen for the i-th counted ingredient, so both lists must keep the
        // same order. On null, craft returns without consuming or producing anything, and tick
        // still resets progress to 0.
        int[] slots = recipe.findInputSlots(this);
        if (slots == null) return;
        ItemStack result = recipe.m_5874_(this, level.m_9598_());
        for (int i = 0; i < slots.length; i++) {
            // Each slot loses the ingredient's count, not just one item, so a count of 2 removes
            // two from its slot.
            items.get(slots[i]).m_41774_(recipe.getCountedIngredients().get(i).count);
        }
        if (!recipe.getContainer().m_43947_()) {
            items.get(CONTAINER_SLOT).m_41774_(1);
        }
        ItemStack out = items.get(OUTPUT_SLOT);
        if (out.m_41619_()) {
            items.set(OUTPUT_SLOT, result);
        } else {
            // Growing the stack without a cap relies on canOutput having checked for room earlier
            // in the same tick.
            out.m_41764_(out.m_41613_() + result.m_41613_());
        }
    }

    /**
     * Sends the block entity to clients, so the block's ambient particles see the paused flag and
     * whether progress is under way.
     */
    private void sync() {
        // Acts only on a server-side level. The same state is passed as old and new, so only the
        // block entity data changes on clients.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public ContainerData getContainerData() {
        return data;
    }

    public void setCraftingPaused(boolean paused) {
        craftingPaused = paused;
        m_6596_();
        sync();
    }

    public boolean isCraftingPaused() {
        return craftingPaused;
    }

    public int getProgress() {
        return progress;
    }

    // --- Container ---

    @Override
    public int m_6643_() {
        return SLOT_COUNT;
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = items.get(slot);
        // An empty slot or a non-positive amount changes nothing and marks nothing. Otherwise, up
        // to amount is split off the stored stack in place.
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(amount);
        m_6596_();
        return taken;
    }

    /**
     * Unlike the method above, this empties the slot without marking the block changed.
     */
    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // 64.0 is a squared distance, so the player must be within 8 blocks of the block's centre.
        // The block entity must also still be the one at this position.
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this
                && player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            items.set(i, ItemStack.f_41583_);
        }
        m_6596_();
    }

    // --- MenuProvider ---

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.extravagantdelight.sorbet_maker");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory inventory, Player player) {
        return new SorbetMakerMenu(windowId, inventory, this, data);
    }

    // --- Saving and client sync ---

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Every slot is cleared first because only non-empty slots are saved; otherwise a slot
        // emptied since the last save or update would keep its old stack.
        for (int i = 0; i < SLOT_COUNT; i++) {
            items.set(i, ItemStack.f_41583_);
        }
        // Type 10 is a compound tag: one saved stack with its "Slot" per entry.
        ListTag list = nbt.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < SLOT_COUNT) {
                items.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
        // Absent keys read as 0 and false, so data without a Paused entry loads unpaused.
        progress = nbt.m_128451_("Progress");
        craftingPaused = nbt.m_128471_("Paused");
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        ListTag list = new ListTag();
        for (int i = 0; i < SLOT_COUNT; i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                stack.m_41739_(itemTag);
                list.add(itemTag);
            }
        }
        nbt.m_128365_("Items", list);
        nbt.m_128405_("Progress", progress);
        nbt.m_128379_("Paused", craftingPaused);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the full save data, so clients receive the items as well as the
        // progress and the paused flag.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
