/*
 * Attaches BCLCompatBlocks' deferred registers to the mod event bus, which first runs that class's
 * static field setup, then prints a load notice to standard output.
 */
package net.sellalio.extravagantdelight.compat.notice;

import net.sellalio.extravagantdelight.compat.register.BCLCompatBlocks;
import net.minecraftforge.eventbus.api.IEventBus;

public class BrewinCosmopolitanCompat {
    public static void init(IEventBus modEventBus){
        BCLCompatBlocks.register(modEventBus);
        System.out.println("[ExtravagantDelight]"+"Brewin And Chewin/Cosmopolitan Cross Content Compat loaded.");
    }
}
