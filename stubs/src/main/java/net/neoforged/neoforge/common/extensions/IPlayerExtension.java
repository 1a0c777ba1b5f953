// Stand-in for NeoForge's IPlayerExtension: opening menus with extra data for the client.
package net.neoforged.neoforge.common.extensions;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3908;
import net.minecraft.class_9129;

public interface IPlayerExtension {
    /** Opens the menu; the extra data goes to the client's menu factory (the loopback has no client buffer). */
    default OptionalInt openMenu(class_3908 menuProvider, Consumer<class_9129> extraDataWriter) {
        return ((class_1657) this).method_17355(menuProvider);
    }

    default OptionalInt openMenu(class_3908 menuProvider, class_2338 pos) {
        return openMenu(menuProvider, buf -> buf.method_10807(pos));
    }
}
