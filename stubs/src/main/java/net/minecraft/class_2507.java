// Stand-in for Minecraft's NbtIo (class_2507): compound tags to and from gzip'd binary NBT files.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {
    }

    /** writeCompressed(tag, path). */
    public static void method_30614(class_2487 tag, Path path) throws IOException {
        Files.createDirectories(path.toAbsolutePath().getParent());
        try (OutputStream file = Files.newOutputStream(path); DataOutputStream out = new DataOutputStream(new GZIPOutputStream(file))) {
            out.writeByte(10);
            out.writeUTF("");
            write(tag, out);
        }
    }

    /** readCompressed(path): the root compound of the file. */
    public static class_2487 readCompressed(Path path) throws IOException {
        try (InputStream file = Files.newInputStream(path); DataInputStream in = new DataInputStream(new GZIPInputStream(file))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound: " + path);
            in.readUTF();
            return (class_2487) read((byte) 10, in);
        }
    }

    /** readCompressed(stream): the root compound of a gzip'd NBT stream (a structure file on the class path). */
    public static class_2487 readCompressed(InputStream stream) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(stream))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound");
            in.readUTF();
            return (class_2487) read((byte) 10, in);
        }
    }

    /**
     * Only tag ids 1 to 6 and 8 to 10 are handled, and the byte, int and long array tags (7, 11,
     * 12), which Minecraft's NbtIo reads and writes, throw IOException here.
     */
    private static void write(class_2520 tag, DataOutput out) throws IOException {
        switch (tag.method_10711()) {
            case 1 -> out.writeByte(((class_2514) tag).method_10698());
            case 2 -> out.writeShort(((class_2514) tag).method_10696());
            case 3 -> out.writeInt(((class_2514) tag).method_10701());
            case 4 -> out.writeLong(((class_2514) tag).method_10699());
            case 5 -> out.writeFloat(((class_2514) tag).method_10700());
            case 6 -> out.writeDouble(((class_2514) tag).method_10697());
            case 8 -> out.writeUTF(tag.method_10714());
            case 9 -> {
                class_2499 list = (class_2499) tag;
                out.writeByte(list.method_10601());
                out.writeInt(list.size());
                for (class_2520 element : list) write(element, out);
            }
            case 10 -> {
                class_2487 compound = (class_2487) tag;
                for (String key : compound.method_10541()) {
                    class_2520 value = compound.method_10580(key);
                    out.writeByte(value.method_10711());
                    out.writeUTF(key);
                    write(value, out);
                }
                out.writeByte(0);
            }
            default -> throw new IOException("Cannot write NBT type " + tag.method_10711());
        }
    }

    private static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new class_2514(type, in.readByte());
            case 2: return new class_2514(type, in.readShort());
            case 3: return new class_2514(type, in.readInt());
            case 4: return new class_2514(type, in.readLong());
            case 5: return new class_2514(type, in.readFloat());
            case 6: return new class_2514(type, in.readDouble());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(read(elementType, in));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(t, in));
                }
                return compound;
            }
            default: throw new IOException("Cannot read NBT type " + type);
        }
    }
}
