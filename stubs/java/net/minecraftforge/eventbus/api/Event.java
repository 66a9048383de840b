// Stand-in for Forge's Event (not the real class): base type every posted event extends.
package net.minecraftforge.eventbus.api;

public class Event {
}
