// Stand-in for Minecraft 1.20.1's BlockPlaceContext (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** The clicked block itself is the target when it can be replaced, else the block beside the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.hitResult());
        this.relativePos = context.hitResult().m_82425_().m_121945_(context.hitResult().m_82434_());
        this.replaceClicked = m_43725_().m_8055_(context.hitResult().m_82425_()).m_60629_(this);
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    /** canPlace */
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60629_(this);
    }
}
