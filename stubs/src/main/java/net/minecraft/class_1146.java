// Stand-in for Minecraft's WeightedSoundSet (class_1146): the sounds one event can play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1146 {
    private final List<class_1111> sounds = new ArrayList<>();

    public class_1146 add(class_1111 sound) {
        sounds.add(sound);
        return this;
    }

    public class_1111 method_4887(class_5819 random) {
        if (sounds.isEmpty()) return class_1144.field_5592;
        return sounds.get(random.method_43048(sounds.size()));
    }
}
