// Stand-in for Minecraft 1.20.1's TickTask (not the real class): a runnable for the server, with the tick it names.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /** The server runs a told task as soon as it has time to spare; the stand-in server always has, so it does not wait for the tick. */
    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
