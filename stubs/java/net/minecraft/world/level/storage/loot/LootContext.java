// Stand-in for Minecraft 1.20.1's LootContext (not the real class): only the Builder type Extravagant Delight names.
package net.minecraft.world.level.storage.loot;

public class LootContext {
    public static class Builder {
    }
}
