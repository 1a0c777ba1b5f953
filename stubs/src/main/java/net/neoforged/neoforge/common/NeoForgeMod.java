// Stand-in for NeoForge's NeoForgeMod: the attributes NeoForge adds (swim speed, creative flight), registered in the
// attribute registry when the class loads.
package net.neoforged.neoforge.common;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class NeoForgeMod {
    public static final class_6880<class_1320> SWIM_SPEED = class_2378.method_47985(class_7923.field_41190,
            class_2960.method_60655("neoforge", "swim_speed"),
            new class_1329("neoforge.swim_speed", 1.0, 0.0, 1024.0).method_26829(true));

    public static final class_6880<class_1320> CREATIVE_FLIGHT = class_2378.method_47985(class_7923.field_41190,
            class_2960.method_60655("neoforge", "creative_flight"),
            new class_1329("neoforge.creative_flight", 0.0, 0.0, 1.0).method_26829(true));

    private NeoForgeMod() {
    }
}
