/*
 * A single-stack item that opens the codex screen on use and shows an ability tooltip with a
 * right-click hint. method_7836 calls Client.open only when world.method_8608() is true. It then
 * returns the held stack, passing that same check as the second argument to method_29237.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.valronia.theabyss.client.codex.CodexScreen;
import net.valronia.theabyss.util.AbyssTooltip;

public class AbyssGuideItem extends class_1792 {
	public AbyssGuideItem(class_1792.class_1793 properties) {
		super(properties.method_7889(1).method_7894(class_1814.field_8907));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The screen opens only on the side where method_8608 is true. The other side skips it and
		// only reports the stack.
		if (world.method_8608())
			Client.open();
		// The held stack is returned unchanged. The flag given to method_29237 is the method_8608
		// result, so each side reports a different flag.
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	@Override
	public void method_7851(class_1799 struct, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
		Consumer<class_2561> tooltip = list::add;
		// AbyssTooltip.ability supplies the heading and body lines, which come before the action
		// line.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.the_abyss_guide.ability", "tooltip.theabyss.the_abyss_guide.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.the_abyss_guide.action"));
	}

	// Keeps the client-only screen reference out of the item class itself
	private static final class Client {
		/**
		 * Reached only from method_7836, after the method_8608 check.
		 */
		static void open() {
			CodexScreen.open();
		}
	}
}
