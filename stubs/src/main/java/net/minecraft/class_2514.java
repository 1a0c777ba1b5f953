// Stand-in for Minecraft's AbstractNbtNumber (class_2514): one class holds every numeric NBT type, by type id.
package net.minecraft;

public class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    /**
     * Type id and value are never checked against each other; Minecraft's numeric tags each fix
     * their own id and Java type.
     */
    public class_2514(byte type, Number value) { this.type = type; this.value = value; }

    public byte method_10711() { return type; }
    public class_2520 method_10707() { return this; }
    public Number method_10702() { return value; }
    public int method_10701() { return value.intValue(); }
    public long method_10699() { return value.longValue(); }
    public float method_10700() { return value.floatValue(); }
    public double method_10697() { return value.doubleValue(); }
    public byte method_10698() { return value.byteValue(); }
    public short method_10696() { return value.shortValue(); }
    @Override public boolean equals(Object o) { return o instanceof class_2514 n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + type; }
    @Override public String toString() { return String.valueOf(value); }
}
