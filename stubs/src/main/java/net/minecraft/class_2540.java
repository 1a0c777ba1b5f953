// Stand-in for Minecraft's PacketByteBuf (class_2540): a growable heap buffer holding a copy of the source's readable bytes.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, 0, Integer.MAX_VALUE);
        if (source != null && source.isReadable()) {
            // Copies without consuming source; Minecraft's buffer instead wraps source, so reads
            // and writes reach it.
            writeBytes(source, source.readerIndex(), source.readableBytes());
        }
    }

    public class_2540 method_52979(byte[] dst) { readBytes(dst); return this; }
    public class_2540 method_52983(byte[] src) { writeBytes(src); return this; }
    public class_2540 method_52997(int value) { writeByte(value); return this; }

    public class_2540 method_10807(class_2338 pos) { writeLong(pos.method_10063()); return this; }
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
}
