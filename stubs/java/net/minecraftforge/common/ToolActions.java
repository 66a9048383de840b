// Stand-in for Forge's ToolActions (not the real class): the tool actions the host's tools perform.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction AXE_STRIP = new ToolAction("axe_strip");
}
