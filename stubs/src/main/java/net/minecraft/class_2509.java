// Stand-in for Minecraft's NbtOps (class_2509): the DynamicOps codecs use to read and write NBT.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {}

    public class_2520 empty() { return new class_2487(); }
    /**
     * Each boxed type keeps its own tag id here, where Minecraft's NbtOps always writes a double
     * tag.
     */
    public class_2520 createNumeric(Number value) {
        if (value instanceof Integer) return new class_2514((byte) 3, value);
        if (value instanceof Long) return new class_2514((byte) 4, value);
        if (value instanceof Float) return new class_2514((byte) 5, value);
        if (value instanceof Double) return new class_2514((byte) 6, value);
        if (value instanceof Short) return new class_2514((byte) 2, value);
        if (value instanceof Byte) return new class_2514((byte) 1, value);
        return new class_2514((byte) 6, value.doubleValue());
    }
    public class_2520 createString(String value) { return class_2519.method_23256(value); }
    public class_2520 createBoolean(boolean value) { return new class_2514((byte) 1, (byte) (value ? 1 : 0)); }
    public class_2520 createList(Stream<class_2520> values) {
        class_2499 list = new class_2499();
        values.forEach(list::add);
        return list;
    }
    public class_2520 createMap(Map<String, class_2520> values) {
        class_2487 tag = new class_2487();
        values.forEach(tag::method_10566);
        return tag;
    }
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        return input instanceof class_2499 l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + input);
    }
    public DataResult<com.mojang.serialization.MapLike<class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 tag)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, class_2520> map = new LinkedHashMap<>();
        for (String key : tag.method_10541()) map.put(key, tag.method_10580(key));
        return DataResult.success(com.mojang.serialization.MapLike.forMap(map));
    }
    @Override public String toString() { return "NBT"; }
}
