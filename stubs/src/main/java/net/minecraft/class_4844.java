// Stand-in for Minecraft's UUIDUtil / Uuids (class_4844): only what this mod calls.
package net.minecraft;

public class class_4844 {
    /** A uuid as its usual dashed string. */
    public static final com.mojang.serialization.Codec<java.util.UUID> field_41525 = com.mojang.serialization.Codec.STRING.comapFlatMap(s -> {
        try {
            return com.mojang.serialization.DataResult.success(java.util.UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return com.mojang.serialization.DataResult.error(() -> "Invalid UUID " + s + ": " + e.getMessage());
        }
    }, java.util.UUID::toString);
    /** A uuid as four ints, most significant first. */
    public static final com.mojang.serialization.Codec<java.util.UUID> field_25122 = com.mojang.serialization.Codec.INT.listOf().comapFlatMap(ints -> ints.size() != 4
            ? com.mojang.serialization.DataResult.error(() -> "Input is not a list of 4 elements")
            : com.mojang.serialization.DataResult.success(method_26276(new int[] {ints.get(0), ints.get(1), ints.get(2), ints.get(3)})),
            uuid -> java.util.Arrays.stream(method_26275(uuid)).boxed().toList());
    /** toUuid(ints) */
    public static java.util.UUID method_26276(int[] ints) {
        return new java.util.UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }
    /** toIntArray(uuid) */
    public static int[] method_26275(java.util.UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        return new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l};
    }
}
