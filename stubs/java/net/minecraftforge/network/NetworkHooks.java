// Stand-in for Forge's NetworkHooks (not the real class): opening menus with extra data and entity spawn packets.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int nextWindowId;

    /**
     * The server's menu comes from the provider and becomes the player's open menu; the client's copy
     * is built, as Forge's client does, by the menu type's factory from a buffer carrying the pos, for
     * a player in the client's level, is linked to the server's menu and opens the screen registered for
     * its type.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // One counter serves all players here, while vanilla keeps one per player. Ids cycle from
        // 1 to 100 either way.
        int windowId = nextWindowId = nextWindowId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        // Forge closes the player's previous menu first; this stub does not.
        player.f_36096_ = menu;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.m_130064_(pos);
        if (menu.m_6772_() != null && menu.m_6772_().supplier() instanceof IContainerFactory<?> factory) {
            Inventory inventory = new LocalPlayer(((ServerLevel) player.m_9236_()).client).m_150109_();
            menu.clientCopy = factory.create(windowId, inventory, extraData);
            open(menu.m_6772_(), menu.clientCopy, inventory, provider.m_5446_());
        }
    }

    @SuppressWarnings("unchecked")
    private static <M extends AbstractContainerMenu> void open(MenuType<M> type, AbstractContainerMenu menu, Inventory inventory, Component title) {
        MenuScreens.open(type, (M) menu, inventory, title);
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }

    /** The spawn message for an entity the client has to create. */
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {
    }
}
