// Stand-in for Minecraft 1.20.1's MinecraftServer (not the real class): its tick count, its queue of tasks and Forge's server tick events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** tell: queues a task. The stand-in server always has time to spare after its tick, so the task runs then, whatever tick it names. */
    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    /** Host: Forge's tick start, the tick count, the tick end, then the queued tasks in the time left. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        List<TickTask> queued = new ArrayList<>(tasks);
        tasks.clear();
        queued.forEach(TickTask::run);
    }
}
