/*
 * Generates block tags under the extravagantdelight namespace, adding the quince wood set, its
 * button, door, pressure plate and cabinet, and three fruit crates to a single vanilla block tag.
 */
package net.sellalio.extravagantdelight.datagen;

import java.util.concurrent.CompletableFuture;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModBlockTagsProvider extends BlockTagsProvider {

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper) {
        // The namespace string passed here decides which namespace the generated tag files are
        // written under.
        super(output, lookupProvider, "extravagantdelight", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Each .get() runs when this method runs, so every listed block must already be registered
        // by then. A new quince block appears in this tag only if it is added to this chain.
        this.m_206424_(BlockTags.f_144280_)
                .m_255245_(ModBlocks.STRIPPED_QUINCE_WOOD.get())
                .m_255245_(ModBlocks.QUINCE_LOG.get())
                .m_255245_(ModBlocks.QUINCE_WOOD.get())
                .m_255245_(ModBlocks.STRIPPED_QUINCE_LOG.get())
                .m_255245_(ModBlocks.QUINCE_PLANKS.get())
                .m_255245_(ModBlocks.QUINCE_STAIRS.get())
                .m_255245_(ModBlocks.QUINCE_SLAB.get())
                .m_255245_(ModBlocks.QUINCE_DOOR.get())
                .m_255245_(ModBlocks.QUINCE_TRAPDOOR.get())
                .m_255245_(ModBlocks.QUINCE_FENCE.get())
                .m_255245_(ModBlocks.QUINCE_FENCE_GATE.get())
                .m_255245_(ModBlocks.QUINCE_CABINET.get())
                .m_255245_(ModBlocks.QUINCE_BUTTON.get())
                .m_255245_(ModBlocks.STARFRUIT_CRATE.get())
                .m_255245_(ModBlocks.QUINCE_CRATE.get())
                .m_255245_(ModBlocks.SLOE_BERRIES_CRATE.get())
                .m_255245_(ModBlocks.QUINCE_PRESSURE_PLATE.get());
    }
}
