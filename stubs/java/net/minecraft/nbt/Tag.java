// Stand-in for Minecraft 1.20.1's Tag (not the real class): only what Extravagant Delight calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void m_6434_(DataOutput out) throws IOException;

    default String m_7916_() {
        return toString();
    }

    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> ByteTag.m_128266_(in.readByte());
            case 3 -> IntTag.m_128679_(in.readInt());
            case 6 -> DoubleTag.m_128500_(in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            // Short, long, float and array ids throw here; the game reads them.
            default -> throw new IOException("Unknown tag type " + id);
        };
    }
}
