/*
 * Sends a list of boss markers and an int tick count to the client, where the queued handler
 * passes both unchanged to EagleBossCompass.set. Each Marker is encoded as its string type
 * followed by three doubles, and the list codec caps the markers at 64.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.EagleBossCompass;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Server → client: boss markers (at most 64) and a tick count, for the eagle boss compass. */
public record EagleBossesMessage(List<EagleBossesMessage.Marker> markers, int ticks) implements class_8710 {

    /** One boss: its type name and position. */
    public record Marker(String type, double x, double y, double z) {
        /**
         * Package-private and used only through the list codec below; field order type, x, y, z
         * matches the record constructor.
         */
        static final class_9139<class_9129, Marker> STREAM_CODEC = class_9139.method_56905(class_9135.field_48554, Marker::type, class_9135.field_48553, Marker::x, class_9135.field_48553, Marker::y, class_9135.field_48553, Marker::z, Marker::new);
    }

    public static final class_8710.class_9154<EagleBossesMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "eagle_bosses"));
    /**
     * markers are written before ticks, and under method_58000(64) a list longer than 64 cannot be
     * carried in one message.
     */
    public static final class_9139<class_9129, EagleBossesMessage> STREAM_CODEC = class_9139.method_56435(Marker.STREAM_CODEC.method_56433(class_9135.method_58000(64)), EagleBossesMessage::markers, class_9135.field_48550, EagleBossesMessage::ticks, EagleBossesMessage::new);

    public class_8710.class_9154<EagleBossesMessage> method_56479() {
        return TYPE;
    }

    public static void handleData(EagleBossesMessage message, IPayloadContext context) {
        // The lambda captures the decoded message and runs Client.apply when the queued work
        // executes.
        context.enqueueWork(() -> Client.apply(message));
    }

    private static final class Client {

        static void apply(EagleBossesMessage m) {
            // The list and the count reach set in the order they were decoded.
            EagleBossCompass.set(m.markers(), m.ticks());
        }
    }
}
