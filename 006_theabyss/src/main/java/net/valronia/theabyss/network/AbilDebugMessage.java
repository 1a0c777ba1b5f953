/*
 * Declares the key_abil_debug payload, a pair of ints encoded by STREAM_CODEC and identified by
 * TYPE, which method_56479 returns.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record AbilDebugMessage(int eventType, int pressedms) implements class_8710 {
    public static final class_8710.class_9154<AbilDebugMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "key_abil_debug"));
    /**
     * Both ints use field_49675 and are written eventType first, then pressedms, the same order
     * the constructor takes.
     */
    public static final class_9139<class_9129, AbilDebugMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_49675, AbilDebugMessage::eventType, class_9135.field_49675, AbilDebugMessage::pressedms, AbilDebugMessage::new);

    public class_8710.class_9154<AbilDebugMessage> method_56479() {
        return TYPE;
    }

    public static void handleData(AbilDebugMessage message, IPayloadContext context) {
    }
}
