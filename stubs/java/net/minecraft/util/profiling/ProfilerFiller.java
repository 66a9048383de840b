// Stand-in for Minecraft 1.20.1's ProfilerFiller (not the real interface): the profiler a reload listener is handed; it records nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
