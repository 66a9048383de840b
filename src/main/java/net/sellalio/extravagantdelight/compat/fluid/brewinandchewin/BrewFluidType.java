/*
 * Describes a Forge fluid type that stores a still and a flowing texture location when it is built
 * and hands them to the client renderer, drawn with a neutral tint.
 */
package net.sellalio.extravagantdelight.compat.fluid.brewinandchewin;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;

public class BrewFluidType extends FluidType {

    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;

    /**
     * For example, "ale" yields block/brewinandchewin/ale_still and ale_flow in the
     * extravagantdelight namespace; the properties come from createProperties, and no sounds are
     * set.
     */
    public BrewFluidType(String texture) {
        super(createProperties());
        this.stillTexture = new ResourceLocation("extravagantdelight", "block/brewinandchewin/" + texture + "_still");
        this.flowingTexture = new ResourceLocation("extravagantdelight", "block/brewinandchewin/" + texture + "_flow");
    }

    /**
     * Uses the given textures unchanged and sets three sound actions, keeping the default density
     * and viscosity.
     */
    public BrewFluidType(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        super(FluidType.Properties.create()
                .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
                .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
                .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.f_11937_));
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }

    private static FluidType.Properties createProperties() {
        return FluidType.Properties.create().density(1000).viscosity(1000);
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return BrewFluidType.this.stillTexture;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return BrewFluidType.this.flowingTexture;
            }

            @Override
            public int getTintColor() {
                // As ARGB, -1 is 0xFFFFFFFF, which is full alpha with every channel at maximum, so
                // the texture colors show unchanged.
                return -1; // 最简白色
            }
        });
    }
}
