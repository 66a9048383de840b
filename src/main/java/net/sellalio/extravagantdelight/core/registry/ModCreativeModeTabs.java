/*
 * Defines the mod's single creative tab in its own deferred register. The tab's contents come from
 * ModItems.TAB_ITEMS, which is read each time the tab's item list is built, so entries added there
 * during registration still appear.
 */
package net.sellalio.extravagantdelight.core.registry;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * The namespace matches the mod id, so the tab is named extravagantdelight:main.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "extravagantdelight");

    /**
     * Lists every item registered through ModItems.registerWithTab, compat ones included, in order.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.m_257815_()
            .m_257941_(Component.m_237115_("itemGroup.extravagantdelight"))
            .m_257737_(() -> new ItemStack(ModItems.GRAPEFRUIT.get()))
            .m_257501_((parameters, output) -> ModItems.TAB_ITEMS.forEach(item -> output.m_246326_(item.get())))
            .m_257652_());

    /**
     * Called once from the mod constructor with the mod bus; the tab does not exist until the
     * registry event fires.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
