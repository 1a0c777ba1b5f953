package net.valronia.theabyss.platform.common;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** The shared convention tags ({@code c:} namespace) the mod reads. */
public final class Tags {
	private Tags() {
	}

	public static final class Blocks {
		public static final class_6862<class_2248> ORES = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("c", "ores"));

		private Blocks() {
		}
	}
}
