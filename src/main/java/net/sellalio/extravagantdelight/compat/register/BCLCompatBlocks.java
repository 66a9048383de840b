/*
 * Holds a block register and an item register for the extravagantdelight namespace, plus one beer
 * ice cream cone created through ModItems.registerWithTab. register attaches both registers to an
 * event bus, registerItem adds entries to ITEMS, and the nested NeapolitanFoods helpers return
 * unbuilt food property builders.
 */
package net.sellalio.extravagantdelight.compat.register;

import com.teamabnormals.neapolitan.common.item.IceCreamItem;

import java.util.function.Supplier;

import net.sellalio.extravagantdelight.core.registry.item.EDFoodValues;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Brewin And Chewin/Cosmopolitan Cross Content Compat
 */
public class BCLCompatBlocks {
    /**
     * BLOCKS gets no entries in this class, but register still attaches it.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "extravagantdelight");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "extravagantdelight");

    /**
     * Goes through ModItems.registerWithTab, not this class's ITEMS. It uses the imported
     * Neapolitan IceCreamItem, not this mod's compat IceCreamItem.
     */
    public static final RegistryObject<Item> BEER_ICE_CREAM_CONE = ModItems.registerWithTab(
            "beer_ice_cream_cone",
            ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.BEER_ICE_CREAM_CONE).m_41487_(1))
    );

    public static RegistryObject<Item> registerItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }

    public static final class NeapolitanFoods {
        public static FoodProperties.Builder createFood(int hunger, float saturation) {
            return new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation);
        }

        public static FoodProperties.Builder createMilkshake(Supplier<MobEffectInstance> effect) {
            // Starts from createFood(2, 1.5F), applies m_38765_, and attaches the supplied effect
            // with a 1.0F chance, so the effect applies on every use; the caller still has to
            // build the result.
            return createFood(2, 1.5F).m_38765_().effect(effect, 1.0F);
        }
    }
}
