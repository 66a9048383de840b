// Stand-in for Forge's Capability (not the real class): an identity token for a capability type.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
