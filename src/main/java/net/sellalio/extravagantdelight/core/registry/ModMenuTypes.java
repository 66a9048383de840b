/*
 * Registers the menu type for the sorbet maker in the extravagantdelight namespace through a
 * deferred register. The factory rebuilds the menu on the client from the block position sent with
 * the open request.
 */
package net.sellalio.extravagantdelight.core.registry;

import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.sellalio.extravagantdelight.core.registry.screen.SorbetMakerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "extravagantdelight");

    public static final RegistryObject<MenuType<SorbetMakerMenu>> SORBET_MAKER = MENU_TYPES.register("sorbet_maker",
            () -> IForgeMenuType.create((windowId, inv, data) -> {
                // The position is read first from the extra data buffer, then used to look up the
                // block entity in the opening player's level.
                BlockPos pos = data.m_130135_();
                Level level = inv.f_35978_.m_9236_();
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity instanceof SorbetMakerBlockEntity sorbetMakerBE) {
                    return new SorbetMakerMenu(windowId, inv, sorbetMakerBE, sorbetMakerBE.getContainerData());
                }
                // Any block entity other than a sorbet maker at that position makes the factory
                // yield null instead of a menu.
                return null;
            }));
}
