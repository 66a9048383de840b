/*
 * Supplies the fluid type for the ice cream fluids, and its client side chooses between a normal
 * texture and a tub texture. When the class loads, it checks once whether the external
 * CosmoIceCreamFluidType class is present. On each texture request it asks that class, through
 * reflection, whether drawing is happening inside a tub. If the class is absent or the call fails,
 * the normal texture is used.
 */
package net.sellalio.extravagantdelight.compat.fluid.cosmopolitan;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

public class EDIceCreamFluidType extends FluidType {
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final ResourceLocation tubStillTexture;
    private final ResourceLocation tubFlowingTexture;
    /**
     * Set by the static block below; when it is false, isInTubContext returns false at once
     * without any reflection.
     */
    private static boolean cosmopolitanLoaded = false;

    static {
        try {
            Class.forName("com.gumillea.cosmopolitan.common.fluid.CosmoIceCreamFluidType");
            cosmopolitanLoaded = true;
        } catch (ClassNotFoundException e) {
            cosmopolitanLoaded = false;
        }
    }

    /**
     * For texture quince, the still and flowing paths are both
     * extravagantdelight:block/cosmopolitan/quince_ice_cream and the tub paths add a tub/ folder,
     * so still and flowing share one image.
     */
    public EDIceCreamFluidType(String texture) {
        super(FluidType.Properties.create());
        this.stillTexture = new ResourceLocation(
                "extravagantdelight",
                "block/cosmopolitan/" + texture + "_ice_cream"
        );
        this.flowingTexture = new ResourceLocation(
                "extravagantdelight",
                "block/cosmopolitan/" + texture + "_ice_cream"
        );
        this.tubStillTexture = new ResourceLocation(
                "extravagantdelight",
                "block/cosmopolitan/tub/" + texture + "_ice_cream"
        );
        this.tubFlowingTexture = new ResourceLocation(
                "extravagantdelight",
                "block/cosmopolitan/tub/" + texture + "_ice_cream"
        );
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                // 使用反射来检测是否在冰桶上下文中
                return isInTubContext() ? tubStillTexture : stillTexture;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return isInTubContext() ? tubFlowingTexture : flowingTexture;
            }
        });
    }
    private static boolean isInTubContext() {
        if (!cosmopolitanLoaded) {
            return false;
        }

        // 使用反射来调用 CosmoIceCreamFluidType 的方法
        try {
            Class<?> cosmoFluidClass = Class.forName("com.gumillea.cosmopolitan.common.fluid.CosmoIceCreamFluidType");
            Method method = cosmoFluidClass.getDeclaredMethod("isInTubContext");
            method.setAccessible(true);
            // Invoking with a null target only works for a static method. A null result fails the
            // Boolean unboxing and, like a missing method or denied access, lands in the catch
            // below and yields false.
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
