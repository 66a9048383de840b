// Stand-in for Forge's ToolAction (not the real class): names what a tool does to a block.
package net.minecraftforge.common;

public record ToolAction(String name) {
}
