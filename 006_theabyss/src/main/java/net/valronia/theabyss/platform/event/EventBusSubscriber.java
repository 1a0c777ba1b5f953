package net.valronia.theabyss.platform.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.valronia.theabyss.platform.Dist;

/**
 * Marks a class whose static {@link SubscribeEvent} methods are registered on
 * {@link AbyssEventBus} at start, on the sides named by {@link #value()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	String modid() default "";

	Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
}
