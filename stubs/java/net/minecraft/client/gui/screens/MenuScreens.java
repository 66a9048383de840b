// Stand-in for Minecraft 1.20.1's MenuScreens (not the real class): the screen constructor registered per menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate screen registration for " + type);
    }

    /** Host: builds the registered screen for a menu, sizes it to the window and makes it the current screen. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen open(MenuType<M> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(type);
        // Throws in this stub; the game logs a warning and opens no screen.
        if (factory == null) throw new IllegalStateException("No screen registered for " + type);
        Screen screen = factory.m_96214_(menu, inventory, title);
        Minecraft minecraft = Minecraft.m_91087_();
        screen.m_6575_(minecraft, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        minecraft.f_91080_ = screen;
        return screen;
    }

    /** U is bounded by Screen only: javac cannot type an implicit lambda against an intersection-bounded U. */
    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        /** create. */
        U m_96214_(M menu, Inventory inventory, Component title);
    }
}
