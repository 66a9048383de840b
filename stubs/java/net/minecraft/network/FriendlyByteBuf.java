// Stand-in for Minecraft 1.20.1's FriendlyByteBuf (not the real class): only what Extravagant Delight calls.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf unwrap() {
        return buf;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String s) {
        // No length check, unlike the game, which throws for strings over 32767 characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        int len = m_130242_();
        String s = buf.toString(buf.readerIndex(), len, StandardCharsets.UTF_8);
        buf.skipBytes(len);
        return s;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints, twelve bytes; the game packs the position into one long instead.
        buf.writeInt(pos.m_123341_());
        buf.writeInt(pos.m_123342_());
        buf.writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            buf.writeByte(0);
            return this;
        }
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(buf))) {
            // The game also writes an empty name after this type byte; this stub does not.
            out.writeByte(10);
            tag.m_6434_(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        try {
            DataInputStream in = new DataInputStream(new ByteBufInputStream(buf));
            byte type = in.readByte();
            return type == 0 ? null : (CompoundTag) Tag.read(type, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            buf.writeBoolean(false);
            return this;
        }
        buf.writeBoolean(true);
        // Item by name here; the game writes its numeric registry id as a varint.
        m_130085_(BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()));
        buf.writeByte(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!buf.readBoolean()) {
            return ItemStack.f_41583_;
        }
        Item item = BuiltInRegistries.ITEM.m_7745_(m_130281_());
        ItemStack stack = new ItemStack(item, buf.readByte());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
