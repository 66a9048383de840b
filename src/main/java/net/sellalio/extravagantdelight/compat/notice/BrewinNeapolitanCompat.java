/*
 * Attaches BNCompatBlocks' block and item registers to the mod event bus, which first runs that
 * class's static field setup, then prints a load notice to standard output.
 */
package net.sellalio.extravagantdelight.compat.notice;

import net.sellalio.extravagantdelight.compat.register.BNCompatBlocks;
import net.minecraftforge.eventbus.api.IEventBus;

public class BrewinNeapolitanCompat {
    public static void init(IEventBus modEventBus){
        BNCompatBlocks.register(modEventBus);
        System.out.println("[ExtravagantDelight]"+"Brewin And Chewin/Neapolitan Cross Content Compat loaded.");
    }
}
