/*
 * Every getter except volume and pitch is read live from the wrapped instance on each call, so
 * changes in that sound show through at once. The two factors are fixed at construction and
 * applied on each read. Stream requests hand the wrapped sound, not this wrapper, to the platform
 * hooks.
 */
package net.valronia.theabyss.client.fx;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_4234;
import net.minecraft.class_4237;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

/**
 * Wraps another sound instance, scaling its volume and pitch. Stream loading
 * is delegated to the platform hooks for the wrapped sound.
 */
final class MuffledSound implements class_1113 {
	/**
	 * The wrapped sound; every value not scaled here comes from it.
	 */
	private final class_1113 inner;
	private final float volume;
	private final float pitch;

	MuffledSound(class_1113 inner, float volume, float pitch) {
		this.inner = inner;
		this.volume = volume;
		this.pitch = pitch;
	}

	@Override public class_2960 method_4775() { return this.inner.method_4775(); }
	@Override public class_1146 method_4783(class_1144 manager) { return this.inner.method_4783(manager); }
	@Override public class_1111 method_4776() { return this.inner.method_4776(); }
	@Override public class_3419 method_4774() { return this.inner.method_4774(); }
	@Override public boolean method_4786() { return this.inner.method_4786(); }
	@Override public boolean method_4787() { return this.inner.method_4787(); }
	@Override public int method_4780() { return this.inner.method_4780(); }
	/**
	 * The volume factor is applied on each read, e.g. an inner volume of 0.8 with a factor of 0.5
	 * yields 0.4.
	 */
	@Override public float method_4781() { return this.inner.method_4781() * this.volume; }
	/**
	 * Pitch scales the same way, e.g. an inner pitch of 1.0 with a factor of 0.75 gives 0.75.
	 */
	@Override public float method_4782() { return this.inner.method_4782() * this.pitch; }
	@Override public double method_4784() { return this.inner.method_4784(); }
	@Override public double method_4779() { return this.inner.method_4779(); }
	@Override public double method_4778() { return this.inner.method_4778(); }
	@Override public class_1113.class_1114 method_4777() { return this.inner.method_4777(); }
	@Override public boolean method_4785() { return this.inner.method_4785(); }
	@Override public boolean method_26273() { return this.inner.method_26273(); }

	public CompletableFuture<class_4234> getStream(class_4237 library, class_1111 sound, boolean looping) {
		// The wrapped sound, not this wrapper, goes to the hook, so its stream loads as it would
		// if it were not wrapped.
		return ClientPlatformHooks.get().soundStream(this.inner, library, sound, looping);
	}

	@Override
	public CompletableFuture<class_4234> getAudioStream(class_4237 library, class_2960 id, boolean looping) {
		// Same hand-off as getStream, keyed by id instead of by sound.
		return ClientPlatformHooks.get().audioStream(this.inner, library, id, looping);
	}
}
