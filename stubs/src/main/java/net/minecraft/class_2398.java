// Stand-in for Minecraft's ParticleTypes (class_2398): only what this mod calls.
package net.minecraft;

public class class_2398 {
    /** A particle type whose options carry data; its codecs are not used by the stand-in (particles are not sent anywhere). */
    private static final class Data<T extends class_2394> extends class_2396<T> {
        Data() {
            super(false);
        }

        @Override
        public com.mojang.serialization.MapCodec<T> method_29138() {
            // Both codec methods throw for the block, item and dust types, whereas Minecraft gives
            // each of those types working codecs.
            throw new UnsupportedOperationException("particle data codecs are not part of the stand-in");
        }

        @Override
        public class_9139<? super class_9129, T> method_56179() {
            throw new UnsupportedOperationException("particle data codecs are not part of the stand-in");
        }
    }

    /** block */
    public static final class_2396<class_2388> field_11217 = new Data<>();
    /** item */
    public static final class_2396<class_2392> field_11218 = new Data<>();
    /** dust */
    public static final class_2396<class_2390> field_11212 = new Data<>();
    public static final class_2400 field_11237 = new class_2400(false);
    public static final class_2400 field_11227 = new class_2400(false);
    public static final class_2400 field_29644 = new class_2400(false);
    public static final class_2400 field_11233 = new class_2400(false);
    public static final class_2400 field_11251 = new class_2400(false);
    public static final class_2400 field_28013 = new class_2400(false);
    public static final class_2400 field_23956 = new class_2400(false);
    public static final class_2400 field_23190 = new class_2400(false);
    public static final class_2400 field_22246 = new class_2400(false);
    public static final class_2400 field_11239 = new class_2400(false);
    public static final class_2400 field_23114 = new class_2400(false);
    public static final class_2400 field_11241 = new class_2400(false);
    public static final class_2400 field_11236 = new class_2400(false);
    public static final class_2400 field_11214 = new class_2400(false);
    public static final class_2400 field_11204 = new class_2400(false);
    public static final class_2400 field_11202 = new class_2400(false);
    public static final class_2400 field_28078 = new class_2400(false);
    public static final class_2400 field_28076 = new class_2400(false);
    public static final class_2400 field_17431 = new class_2400(false);
    public static final class_2400 field_17430 = new class_2400(false);
    public static final class_2400 field_11249 = new class_2400(false);
    public static final class_2400 field_11211 = new class_2400(false);
    public static final class_2400 field_11207 = new class_2400(false);
    public static final class_2400 field_47494 = new class_2400(false);
    public static final class_2400 field_38908 = new class_2400(false);
    public static final class_2400 field_38002 = new class_2400(false);
    public static final class_2400 field_11240 = new class_2400(false);
    public static final class_2400 field_11230 = new class_2400(false);
    public static final class_2400 field_11215 = new class_2400(false);
    public static final class_2400 field_11209 = new class_2400(false);
    public static final class_2400 field_11203 = new class_2400(false);
}
