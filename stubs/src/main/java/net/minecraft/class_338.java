// Stand-in for Minecraft's ChatHud / ChatComponent (class_338): keeps the messages added to chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message);
    }

    public List<class_2561> messages() {
        return List.copyOf(messages);
    }
}
