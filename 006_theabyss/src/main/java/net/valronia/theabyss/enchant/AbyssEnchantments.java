/*
 * Defines registry keys in the theabyss namespace for the mod's enchantments, and helpers that
 * resolve them against live registries. The level and book helpers go through a registry lookup,
 * so a key with no registered entry yields level 0 or a book with no enchantment set, never an
 * exception. ours tells the mod's own enchantment holders apart from others.
 */
package net.valronia.theabyss.enchant;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.valronia.theabyss.init.TheabyssModItems;

/**
 * Registry keys of the mod's enchantments and helpers to look them up,
 * read their level on a stack and build enchanted books.
 */
public final class AbyssEnchantments {
	public static final class_5321<class_1887> MAGMA_SMELT = key("magma_smelt");
	public static final class_5321<class_1887> PHANTOM_REACH = key("phantom_reach");
	public static final class_5321<class_1887> PHANTOM_VENOM = key("phantom_venom");
	public static final class_5321<class_1887> NIGHTBLADE_ECHO = key("nightblade_echo");
	public static final class_5321<class_1887> CRYSTAL_SHATTER = key("crystal_shatter");
	public static final class_5321<class_1887> SEEKER_SHOT = key("seeker_shot");
	public static final class_5321<class_1887> SOMNIUM_DRAW = key("somnium_draw");
	public static final class_5321<class_1887> PIERCING_LIGHT = key("piercing_light");
	public static final class_5321<class_1887> HOLLOW_BORE = key("hollow_bore");

	/**
	 * A fixed list of every key above, for callers that need to go through all of them.
	 */
	public static final List<class_5321<class_1887>> ALL = List.of(MAGMA_SMELT, PHANTOM_REACH, PHANTOM_VENOM, NIGHTBLADE_ECHO, CRYSTAL_SHATTER, SEEKER_SHOT, SOMNIUM_DRAW, PIERCING_LIGHT, HOLLOW_BORE);

	private AbyssEnchantments() {
	}

	private static class_5321<class_1887> key(String name) {
		// Builds a key in the enchantment registry from a path in the theabyss namespace.
		return class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("theabyss", name));
	}

	public static Optional<class_6880.class_6883<class_1887>> holder(class_1937 level, class_5321<class_1887> key) {
		// Resolves against the level's own registry access. The Optional is empty when no entry is
		// registered under the key.
		return level.method_30349().method_46762(class_7924.field_41265).method_46746(key);
	}

	public static int level(class_1937 level, class_5321<class_1887> key, class_1799 stack) {
		// A null or empty stack returns 0 without touching the registry.
		if (stack == null || stack.method_7960())
			return 0;
		// A missing enchantment also reads as 0, so callers can simply test for a level above 0.
		return holder(level, key).map(h -> class_1890.method_8225(h, stack)).orElse(0);
	}

	public static boolean ours(class_6880<class_1887> enchantment) {
		// A holder with no registry key, or a key in another namespace, gives false.
		return enchantment.method_40230().map(k -> "theabyss".equals(k.method_29177().method_12836())).orElse(false);
	}

	/** A book carrying a single enchantment at the given level. */
	public static class_1799 book(class_7225.class_7874 registries, class_5321<class_1887> key, int enchantLevel) {
		// The book is always returned. If the key is not registered, it carries no enchantment
		// component at all.
		class_1799 stack = new class_1799(TheabyssModItems.ABYSS_ENCHANTED_BOOK.get());
		registries.method_46762(class_7924.field_41265).method_46746(key).ifPresent(h -> {
			// Starts from the empty enchantment set, adds the one entry at the given level without
			// validating it, and stores the result on the stack.
			class_9304.class_9305 mutable = new class_9304.class_9305(class_9304.field_49385);
			mutable.method_57547(h, enchantLevel);
			stack.method_57379(class_9334.field_49633, mutable.method_57549());
		});
		return stack;
	}
}
