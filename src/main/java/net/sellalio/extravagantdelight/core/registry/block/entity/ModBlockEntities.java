/*
 * A deferred register of block entity types under the "extravagantdelight" namespace. It holds
 * exactly two entries, STOMPING_VAT and SORBET_MAKER, each bound to the ModBlocks block of the
 * same name. Their suppliers run only when the register fires, so register(eventBus) must be
 * called during setup before either RegistryObject can be read.
 */
package net.sellalio.extravagantdelight.core.registry.block.entity;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "extravagantdelight");

    /**
     * The ModBlocks lookup sits inside the supplier, so the block is fetched only when the type is
     * built, after the blocks themselves exist.
     */
    public static final RegistryObject<BlockEntityType<StompingVatBlockEntity>> STOMPING_VAT = ModBlockEntities.BLOCK_ENTITIES.register("stomping_vat", () -> BlockEntityType.Builder.m_155273_(StompingVatBlockEntity::new, ModBlocks.STOMPING_VAT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SorbetMakerBlockEntity>> SORBET_MAKER = ModBlockEntities.BLOCK_ENTITIES.register("sorbet_maker", () -> BlockEntityType.Builder.m_155273_(SorbetMakerBlockEntity::new, ModBlocks.SORBET_MAKER.get()).m_58966_(null));


    public static void register(IEventBus eventBus) {
        // Hooks the register onto the given bus; without this call neither entry above is ever
        // created.
        BLOCK_ENTITIES.register(eventBus);
    }
}
