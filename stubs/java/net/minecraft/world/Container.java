// Stand-in for Minecraft 1.20.1's Container (not the real interface): the slots Extravagant Delight's containers implement.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem */
    default ItemStack m_7407_(int slot, int amount) {
        // Abstract in Minecraft; here it splits the slot's stack without calling m_6596_.
        return m_8020_(slot).m_41620_(amount);
    }

    /** removeItemNoUpdate */
    default ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** stillValid */
    boolean m_6542_(Player player);

    /** clearContent */
    void m_6211_();
}
