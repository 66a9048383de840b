/*
 * Declares a beer ice cream block, its block item and two beer food items for the
 * extravagantdelight namespace. The block and its block item live in this class's own BLOCKS and
 * ITEMS registers, while the food items go through ModItems.registerWithTab. register attaches
 * BLOCKS before ITEMS to an event bus.
 */
package net.sellalio.extravagantdelight.compat.register;

import com.teamabnormals.neapolitan.common.item.IceCreamItem;
import com.teamabnormals.neapolitan.core.registry.NeapolitanBlocks;

import java.util.function.Supplier;

import net.sellalio.extravagantdelight.compat.item.ShakeItem;
import net.sellalio.extravagantdelight.core.registry.item.EDFoodValues;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Brewin And Chewin Neapolitan Cross Content Compat
 */
public class BNCompatBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "extravagantdelight");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "extravagantdelight");

    /**
     * Reuses Neapolitan's vanilla ice cream block properties for the beer block.
     */
    public static final RegistryObject<Block> BEER_ICE_CREAM_BLOCK = BLOCKS.register(
        "beer_ice_cream_block",
        ()->new Block(NeapolitanBlocks.NeapolitanBlockProperties.VANILLA_ICE_CREAM_BLOCK)
    );

    public static final RegistryObject<Item> BEER_ICE_CREAM = ModItems.registerWithTab(
        "beer_ice_cream",
        ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.BEER_ICE_CREAM).m_41487_(1))
    );
    /**
     * Uses this mod's ShakeItem with m_41487_ set to 16, unlike the 1 used for the ice cream
     * above.
     */
    public static final RegistryObject<Item> BEER_MILKSHAKE = ModItems.registerWithTab(
        "beer_milkshake",
        ()->new ShakeItem(ModItems.foodItem(EDFoodValues.BEER_MILKSHAKE).m_41487_(16))
    );

    /**
     * Shares the name beer_ice_cream_block with the block; that is allowed because blocks and
     * items are separate registries. The supplier calls BEER_ICE_CREAM_BLOCK.get() only when item
     * registration runs, after Forge has registered blocks, so BLOCKS must be attached by register
     * as well.
     */
    public static final RegistryObject<Item> BEER_ICE_CREAM_BLOCK_ITEM = ITEMS.register(
        "beer_ice_cream_block",
        () -> new BlockItem(BEER_ICE_CREAM_BLOCK.get(), new Item.Properties())
    );


    public static RegistryObject<Item> registerItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }

    /**
     * Same helpers as BCLCompatBlocks.NeapolitanFoods: createMilkshake returns an unbuilt builder
     * from createFood(2, 1.5F) with a 1.0F-chance effect.
     */
    public static final class NeapolitanFoods {
        public static FoodProperties.Builder createFood(int hunger, float saturation) {
            return new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation);
        }

        public static FoodProperties.Builder createMilkshake(Supplier<MobEffectInstance> effect) {
            return createFood(2, 1.5F).m_38765_().effect(effect, 1.0F);
        }
    }
}
