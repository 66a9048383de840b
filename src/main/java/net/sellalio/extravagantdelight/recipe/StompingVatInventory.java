/*
 * Adapts a List<ItemStack> to Container so recipes can read the vat's items; slot numbers are list
 * indices, out-of-range reads give the empty stack and out-of-range writes do nothing.
 */
package net.sellalio.extravagantdelight.recipe;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Container view over the stomping vat's item list, one slot per list entry, for recipe matching
 * and assembling. It wraps the list itself, so changes go straight to the vat's list.
 */
public class StompingVatInventory implements Container {
    private final List<ItemStack> items;

    public StompingVatInventory(List<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int m_6643_() {
        return items.size();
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
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        // The slot is set to empty only when it held something; the stack that was there is
        // returned.
        if (!stack.m_41619_()) items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Ignored outside the list, since List.set would throw there; the list never grows.
        if (slot >= 0 && slot < items.size()) items.set(slot, stack);
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        // Removes every entry rather than emptying each one, so m_6643_ is 0 afterwards.
        items.clear();
    }
}
