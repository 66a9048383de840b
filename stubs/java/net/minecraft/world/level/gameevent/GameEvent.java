// Stand-in for Minecraft 1.20.1's GameEvent (not the real class): only the event Extravagant Delight signals.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /** BLOCK_DESTROY */
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
