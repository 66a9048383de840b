/*
 * Defines a Forge fluid type for wines that holds a still and a flowing texture location per
 * instance and supplies them to client rendering. The string constructor builds both locations
 * from a name prefix and sets density and viscosity. The other constructor takes the locations
 * directly and sets bucket fill, bucket empty and vaporize sounds instead. initializeClient passes
 * the client an extension that returns the stored textures untinted.
 */
package net.sellalio.extravagantdelight.compat.fluid.hearthandharvest;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;

public class WineFluidType extends FluidType {

    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;


    public WineFluidType(String texture) {
        super(createProperties());
        // For example, texture "red" gives
        // extravagantdelight:block/hearthandharvest/red_wine_still here and red_wine_flow below.
        stillTexture = new ResourceLocation("extravagantdelight", "block/hearthandharvest/" + texture + "_wine_still");
        flowingTexture = new ResourceLocation("extravagantdelight", "block/hearthandharvest/" + texture + "_wine_flow");
    }

    public WineFluidType(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        // This path leaves density and viscosity unset on the builder.
        super(FluidType.Properties.create()
                .sound(SoundActions.BUCKET_FILL, SoundEvents.f_11781_)
                .sound(SoundActions.BUCKET_EMPTY, SoundEvents.f_11778_)
                .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.f_11937_)
        );
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
    }

    private static FluidType.Properties createProperties() {
        return FluidType.Properties.create()
                .density(1000)
                .viscosity(1000)
                ;
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return stillTexture;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return flowingTexture;
            }

            @Override
            public int getTintColor() {
                // -1 is 0xFFFFFFFF, opaque white, so textures draw in their own colours.
                return -1;
            }
        });
    }
}
