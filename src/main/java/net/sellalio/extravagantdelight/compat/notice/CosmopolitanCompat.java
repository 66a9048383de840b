/*
 * Attaches CLCompatBlocks' block and item registers to the mod event bus, then prints a notice;
 * init has to run before registry events fire.
 */
package net.sellalio.extravagantdelight.compat.notice;

import net.sellalio.extravagantdelight.compat.register.CLCompatBlocks;
import net.minecraftforge.eventbus.api.IEventBus;

public class CosmopolitanCompat {
    public static void init(IEventBus modEventBus){
        CLCompatBlocks.register(modEventBus);
        System.out.println("[ExtravagantDelight]"+"Cosmopolitan Compat loaded.");
    }
}
