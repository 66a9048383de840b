// Stand-in for Minecraft 1.20.1's CollisionContext (not the real interface): who is asking for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() { };

    /** empty: no entity is asking. */
    static CollisionContext m_82749_() {
        return EMPTY;
    }
}
