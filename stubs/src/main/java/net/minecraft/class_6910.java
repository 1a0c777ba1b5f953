// Stand-in for Minecraft's DensityFunction (class_6910): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A value over block positions that shapes terrain. The stand-in reads constants only. */
public interface class_6910 {
    /** CODEC of density functions: a number gives a constant function. */
    Codec<class_6910> field_37059 = Codec.DOUBLE.xmap(class_6916::method_40480, function -> function.method_40464(new class_6912() {
        @Override
        public int method_33845() {
            return 0;
        }

        @Override
        public int method_33846() {
            return 0;
        }

        @Override
        public int method_33847() {
            return 0;
        }
    }));

    double method_40464(class_6912 context);

    /** A block position to compute at. */
    interface class_6912 {
        int method_33845();

        int method_33846();

        int method_33847();
    }
}
