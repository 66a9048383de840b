// Stand-in for Minecraft 1.20.1's MinecraftServer (not the real class): its tick count and queue of tick tasks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** tell: queues a task to run once the tick count reaches the task's tick. */
    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    /** Host: advances the tick count and runs the tasks that are due. */
    public void tick() {
        tickCount++;
        for (TickTask task : new ArrayList<>(tasks)) {
            if (task.getTick() <= tickCount) {
                tasks.remove(task);
                task.run();
            }
        }
    }
}
