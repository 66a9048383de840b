// Stand-in for Forge's FMLClientSetupEvent (not the real class): fired on the mod bus on the client dist.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
