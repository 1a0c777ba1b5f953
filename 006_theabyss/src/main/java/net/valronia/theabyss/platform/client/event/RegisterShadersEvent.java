/*
 * Lets listeners register a shader by id and vertex format; the onLoaded callback is given the
 * loaded class_5944 instance.
 */
package net.valronia.theabyss.platform.client.event;

import java.util.function.Consumer;

import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows shaders to be registered with a {@link class_293 vertex format}.
 */
public abstract class RegisterShadersEvent extends Event {

    public abstract void registerShader(class_2960 id, class_293 vertexFormat,
                                        Consumer<class_5944> onLoaded);
}
