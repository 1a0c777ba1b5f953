/*
 * Declares item tag keys that name which items repair each armor and tool material. Every key is
 * keyed to class_7924.field_41197 under theabyss:repairs/<name>. Each is created once as a static
 * constant shared by both material tables.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class TheabyssModItemTags {
	private TheabyssModItemTags() {
	}

	public static final class_6862<class_1792> REPAIRS_ABERYTHE = repairs("aberythe");
	public static final class_6862<class_1792> REPAIRS_BONE = repairs("bone");
	public static final class_6862<class_1792> REPAIRS_FUSION = repairs("fusion");
	public static final class_6862<class_1792> REPAIRS_GARNITE = repairs("garnite");
	public static final class_6862<class_1792> REPAIRS_GLACERYTHE = repairs("glacerythe");
	public static final class_6862<class_1792> REPAIRS_IGNISITHE = repairs("ignisithe");
	public static final class_6862<class_1792> REPAIRS_INCORYTHE = repairs("incorythe");
	public static final class_6862<class_1792> REPAIRS_KNIGHT = repairs("knight");
	public static final class_6862<class_1792> REPAIRS_PHANTOM = repairs("phantom");
	public static final class_6862<class_1792> REPAIRS_PHANTOM_SWORD = repairs("phantom_sword");
	public static final class_6862<class_1792> REPAIRS_UNORITHE = repairs("unorithe");
	/**
	 * Still an ordinary tag key; any material given it is repaired by whatever that tag holds.
	 */
	public static final class_6862<class_1792> REPAIRS_NONE = repairs("none");

	/**
	 * The "repairs/" prefix means repairs("bone") yields theabyss:repairs/bone.
	 */
	private static class_6862<class_1792> repairs(String name) {
		return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("theabyss", "repairs/" + name));
	}
}
