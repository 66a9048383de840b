/*
 * Declares Forge deferred registers for fluid types and fluids in the extravagantdelight namespace
 * and fills them with eight ice cream flavours. Each flavour is made of four linked pieces: an
 * EDIceCreamFluidType, a source fluid, a flowing fluid, and a Properties object that ties the
 * three together. Registration is lazy, because each entry is a supplier that runs only when Forge
 * fires its registry events, after the class has been fully initialised. register must be given
 * the mod event bus so those events reach both registers; until then no RegistryObject handle here
 * resolves.
 */
package net.sellalio.extravagantdelight.compat.fluid.cosmopolitan;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CLCompatFluids {
    /**
     * Holds the FluidType entries. Each flavour's type is registered under the bare flavour id,
     * the same id its source fluid uses in FLUIDS, which is allowed because the two live in
     * separate registries.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "extravagantdelight");
    /**
     * Holds both the source and the flowing variant of every flavour, so it gets two entries per
     * flavour, sixteen in all.
     */
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "extravagantdelight");

    // 星果冰激凌
    public static final RegistryObject<FluidType> STARFRUIT_ICE_CREAM_TYPE = FLUID_TYPES.register("starfruit_ice_cream",
            () -> new EDIceCreamFluidType("starfruit"));

    /**
     * The supplier names the properties field through the class name because that field is
     * declared further down, and a plain name would be rejected as a forward reference. The field
     * is read only when Forge calls the supplier during registration, by which time the static
     * initialiser has assigned it.
     */
    public static final RegistryObject<FlowingFluid> STARFRUIT_ICE_CREAM = FLUIDS.register("starfruit_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.STARFRUIT_ICE_CREAM_PROPERTIES));

    /**
     * The flowing variant gets a flowing_ prefix and reads the same properties object, which is
     * how Forge links the spreading fluid back to its source.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_STARFRUIT_ICE_CREAM = FLUIDS.register("flowing_starfruit_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.STARFRUIT_ICE_CREAM_PROPERTIES));

    /**
     * Built from the three RegistryObjects themselves rather than from their values, so it can be
     * created at class load before anything is registered; each one is resolved only when a fluid
     * asks for it. Both fluids above read this one instance, so a change here affects both.
     */
    public static final ForgeFlowingFluid.Properties STARFRUIT_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            STARFRUIT_ICE_CREAM_TYPE, STARFRUIT_ICE_CREAM, FLOWING_STARFRUIT_ICE_CREAM);

    // 榅桲冰激凌
    public static final RegistryObject<FluidType> QUINCE_ICE_CREAM_TYPE = FLUID_TYPES.register("quince_ice_cream",
            () -> new EDIceCreamFluidType("quince"));

    public static final RegistryObject<FlowingFluid> QUINCE_ICE_CREAM = FLUIDS.register("quince_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.QUINCE_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_QUINCE_ICE_CREAM = FLUIDS.register("flowing_quince_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.QUINCE_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties QUINCE_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            QUINCE_ICE_CREAM_TYPE, QUINCE_ICE_CREAM, FLOWING_QUINCE_ICE_CREAM);

    // 黑刺李冰激凌
    public static final RegistryObject<FluidType> SLOE_BERRY_ICE_CREAM_TYPE = FLUID_TYPES.register("sloe_berry_ice_cream",
            () -> new EDIceCreamFluidType("sloe_berry"));

    public static final RegistryObject<FlowingFluid> SLOE_BERRY_ICE_CREAM = FLUIDS.register("sloe_berry_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.SLOE_BERRY_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_SLOE_BERRY_ICE_CREAM = FLUIDS.register("flowing_sloe_berry_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.SLOE_BERRY_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties SLOE_BERRY_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            SLOE_BERRY_ICE_CREAM_TYPE, SLOE_BERRY_ICE_CREAM, FLOWING_SLOE_BERRY_ICE_CREAM);

    // 芒果冰激凌
    public static final RegistryObject<FluidType> MANGO_ICE_CREAM_TYPE = FLUID_TYPES.register("mango_ice_cream",
            () -> new EDIceCreamFluidType("mango"));

    /**
     * Same pattern as the other flavours: for mango the type and the source are both
     * mango_ice_cream, the flowing fluid is flowing_mango_ice_cream, and the type's texture is
     * extravagantdelight:block/cosmopolitan/mango_ice_cream.
     */
    public static final RegistryObject<FlowingFluid> MANGO_ICE_CREAM = FLUIDS.register("mango_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.MANGO_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MANGO_ICE_CREAM = FLUIDS.register("flowing_mango_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.MANGO_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties MANGO_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            MANGO_ICE_CREAM_TYPE, MANGO_ICE_CREAM, FLOWING_MANGO_ICE_CREAM);

    // 啤酒冰激凌
    public static final RegistryObject<FluidType> BEER_ICE_CREAM_TYPE = FLUID_TYPES.register("beer_ice_cream",
            () -> new EDIceCreamFluidType("beer"));

    public static final RegistryObject<FlowingFluid> BEER_ICE_CREAM = FLUIDS.register("beer_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.BEER_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_BEER_ICE_CREAM = FLUIDS.register("flowing_beer_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.BEER_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties BEER_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            BEER_ICE_CREAM_TYPE, BEER_ICE_CREAM, FLOWING_BEER_ICE_CREAM);

    // 大黄冰激凌
    public static final RegistryObject<FluidType> RHUBARB_ICE_CREAM_TYPE = FLUID_TYPES.register("rhubarb_ice_cream",
            () -> new EDIceCreamFluidType("rhubarb"));

    public static final RegistryObject<FlowingFluid> RHUBARB_ICE_CREAM = FLUIDS.register("rhubarb_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.RHUBARB_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_RHUBARB_ICE_CREAM = FLUIDS.register("flowing_rhubarb_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.RHUBARB_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties RHUBARB_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            RHUBARB_ICE_CREAM_TYPE, RHUBARB_ICE_CREAM, FLOWING_RHUBARB_ICE_CREAM);

    // 麝香葡萄冰激凌
    public static final RegistryObject<FluidType> MUSCADINE_ICE_CREAM_TYPE = FLUID_TYPES.register("muscadine_ice_cream",
            () -> new EDIceCreamFluidType("muscadine"));

    public static final RegistryObject<FlowingFluid> MUSCADINE_ICE_CREAM = FLUIDS.register("muscadine_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.MUSCADINE_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MUSCADINE_ICE_CREAM = FLUIDS.register("flowing_muscadine_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.MUSCADINE_ICE_CREAM_PROPERTIES));

    public static final ForgeFlowingFluid.Properties MUSCADINE_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            MUSCADINE_ICE_CREAM_TYPE, MUSCADINE_ICE_CREAM, FLOWING_MUSCADINE_ICE_CREAM);

    // 葡萄柚冰激凌
    public static final RegistryObject<FluidType> GRAPEFRUIT_ICE_CREAM_TYPE = FLUID_TYPES.register("grapefruit_ice_cream",
            () -> new EDIceCreamFluidType("grapefruit"));

    public static final RegistryObject<FlowingFluid> GRAPEFRUIT_ICE_CREAM = FLUIDS.register("grapefruit_ice_cream",
            () -> new ForgeFlowingFluid.Source(CLCompatFluids.GRAPEFRUIT_ICE_CREAM_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_GRAPEFRUIT_ICE_CREAM = FLUIDS.register("flowing_grapefruit_ice_cream",
            () -> new ForgeFlowingFluid.Flowing(CLCompatFluids.GRAPEFRUIT_ICE_CREAM_PROPERTIES));

    /**
     * This is the last flavour. A new one needs all four declarations with a fresh id, and its
     * properties field must either sit below its two fluids or be referenced through the class
     * name.
     */
    public static final ForgeFlowingFluid.Properties GRAPEFRUIT_ICE_CREAM_PROPERTIES = new ForgeFlowingFluid.Properties(
            GRAPEFRUIT_ICE_CREAM_TYPE, GRAPEFRUIT_ICE_CREAM, FLOWING_GRAPEFRUIT_ICE_CREAM);

    public static void registerCompat() {
    }

    /**
     * Call this with the mod's own event bus while the mod is being constructed, before the
     * registry events fire. Otherwise the suppliers never run, and get on any of these
     * RegistryObjects throws.
     */
    public static void register(IEventBus modEventBus) {
        FLUID_TYPES.register(modEventBus);
        FLUIDS.register(modEventBus);
    }
}
