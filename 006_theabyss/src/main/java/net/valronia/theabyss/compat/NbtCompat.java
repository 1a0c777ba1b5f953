/*
 * Each reader asks method_10573 whether the key holds the expected tag kind and calls the typed
 * getter only on a match. On no match it returns the caller's fallback, a fresh empty compound or
 * a fresh empty list, so no reader hands back a missing value in place of its fallback.
 */
package net.valronia.theabyss.compat;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

/** The 1.21.5+ {@code getXxxOr} CompoundTag readers on 1.21.1: the fallback when the key is absent or of another type. */
public final class NbtCompat {
	/**
	 * All five number readers share this single NUMERIC kind, so none of them checks which exact
	 * number kind is stored.
	 */
	private static final int NUMERIC = 99;
	private static final int STRING = 8;
	private static final int LIST = 9;
	private static final int COMPOUND = 10;

	private NbtCompat() {
	}

	public static int getIntOr(class_2487 tag, String key, int fallback) {
		return tag.method_10573(key, NUMERIC) ? tag.method_10550(key) : fallback;
	}

	public static long getLongOr(class_2487 tag, String key, long fallback) {
		return tag.method_10573(key, NUMERIC) ? tag.method_10537(key) : fallback;
	}

	public static float getFloatOr(class_2487 tag, String key, float fallback) {
		return tag.method_10573(key, NUMERIC) ? tag.method_10583(key) : fallback;
	}

	public static double getDoubleOr(class_2487 tag, String key, double fallback) {
		return tag.method_10573(key, NUMERIC) ? tag.method_10574(key) : fallback;
	}

	public static boolean getBooleanOr(class_2487 tag, String key, boolean fallback) {
		return tag.method_10573(key, NUMERIC) ? tag.method_10577(key) : fallback;
	}

	public static String getStringOr(class_2487 tag, String key, String fallback) {
		return tag.method_10573(key, STRING) ? tag.method_10558(key) : fallback;
	}

	public static class_2487 getCompoundOrEmpty(class_2487 tag, String key) {
		// The fresh compound is never put into tag, so anything written to it is lost; the list
		// reader behaves the same way.
		return tag.method_10573(key, COMPOUND) ? tag.method_10562(key) : new class_2487();
	}

	/** The list under key (whatever its element type), or an empty one. */
	public static class_2499 getListOrEmpty(class_2487 tag, String key) {
		// Two checks must pass: method_10573 with LIST, then an instanceof pattern that also casts
		// the element method_10580 returns.
		return tag.method_10573(key, LIST) && tag.method_10580(key) instanceof class_2499 list ? list : new class_2499();
	}
}
