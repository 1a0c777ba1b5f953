/*
 * Three client hooks for abyss enchantments share the enchantment tags and the one static charge
 * effect. An item property turns a book's enchantments into a number by tag membership. A tooltip
 * handler adds a name and a description line for each enchantment in the theabyss namespace. A
 * tick handler keeps a single DrawCharge registered with SpellFx and switches it on or off from
 * drawing(). The only state kept between ticks is that charge.
 */
package net.valronia.theabyss.client.enchant;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.valronia.theabyss.client.fx.spell.EnchantFx;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.enchant.BowEnchantments;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemPropertiesEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.ItemTooltipEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;

import org.jspecify.annotations.Nullable;

/**
 * Client side of the abyss enchantments:
 *
 * <ul>
 *   <li>tooltip lines on abyss enchanted books;</li>
 *   <li>the per-kind book look: the sprite picked by the "abyss_book_kind" item property from
 *       the enchantment tags on the book;</li>
 *   <li>a {@link EnchantFx.DrawCharge} shown while you draw a bow with Somnium Draw, mana
 *       permitting.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssEnchantClient {
	private AbyssEnchantClient() {
	}

	// ticks a bow must be drawn before the charge starts
	private static final int DRAW_FULL = 20;

	/**
	 * Builds a tag key in the enchantment registry under theabyss:book/<name>, so kind("bow")
	 * gives theabyss:book/bow.
	 */
	private static class_6862<class_1887> kind(String name) {
		return class_6862.method_40092(class_7924.field_41265, class_2960.method_60655("theabyss", "book/" + name));
	}

	/**
	 * bookKind tests these in the order BOW, WEAPON, ARMOR, so an enchantment in several of them
	 * takes the highest number.
	 */
	private static final class_6862<class_1887> ARMOR = kind("armor");
	private static final class_6862<class_1887> WEAPON = kind("weapon");
	private static final class_6862<class_1887> BOW = kind("bow");

	// -- book look --------------------------------------------------------------

	/** Registers the book's kind item property. */
	@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
	public static final class ModBus {
		private ModBus() {
		}

		@SubscribeEvent
		public static void registerProperties(RegisterItemPropertiesEvent event) {
			// The registered function is bookKind, whose 0 to 3 result is the value the book's
			// model reads under this id.
			event.register(TheabyssModItems.ABYSS_ENCHANTED_BOOK.get(), class_2960.method_60655("theabyss", "abyss_book_kind"), AbyssEnchantClient::bookKind);
		}
	}

	/** 3 bow, 2 weapon, 1 armor, 0 none: the first enchantment on the book with a kind tag decides. */
	private static float bookKind(class_1799 stack, @Nullable class_638 level, @Nullable class_1309 holder, int seed) {
		// A stack without the enchantment component falls back to the empty default, so the loop
		// never runs and the result is 0.
		class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
		// The first enchantment with any kind tag settles the result and later ones are never
		// looked at: an untagged enchantment followed by a weapon one gives 2.
		for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
			if (entry.getKey().method_40220(BOW))
				return 3;
			if (entry.getKey().method_40220(WEAPON))
				return 2;
			if (entry.getKey().method_40220(ARMOR))
				return 1;
		}
		return 0;
	}

	// -- tooltip -----------------------------------------------------------------

	@SubscribeEvent
	public static void onTooltip(ItemTooltipEvent event) {
		class_1799 stack = event.getItemStack();
		// Tooltips of every other item are left as they are.
		if (!stack.method_31574(TheabyssModItems.ABYSS_ENCHANTED_BOOK.get()))
			return;
		List<class_2561> lines = event.getToolTip();
		class_9304 enchantments = stack.method_57825(class_9334.field_49633, class_9304.field_49385);
		// Entries with no registry key give an empty Optional, and keys outside the theabyss
		// namespace fail the filter, so both add nothing.
		for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539())
			entry.getKey().method_40230().filter(key -> "theabyss".equals(key.method_29177().method_12836())).ifPresent(key -> {
				// Each matching enchantment adds three lines: a blank spacer, its name and its
				// description.
				lines.add(class_2561.method_43473());
				// Translation keys come from the key's path: a path p gives enchantment.theabyss.p
				// and, on the next line, enchantment.theabyss.p.desc.
				lines.add(class_2561.method_43471("enchantment.theabyss." + key.method_29177().method_12832()).method_27692(class_124.field_1062));
				lines.add(class_2561.method_43471("enchantment.theabyss." + key.method_29177().method_12832() + ".desc").method_27692(class_124.field_1080));
			});
	}

	// -- draw charge ---------------------------------------------------------------

	private static EnchantFx.DrawCharge charge;

	/**
	 * A new charge is made only while drawing and only when there is none, the old one is done, or
	 * SpellFx no longer lists it, so at most one is live. set(on) runs every tick, even when not
	 * drawing, so the live charge learns at once when the draw stops.
	 */
	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		boolean on = drawing(mc);
		if (on && (charge == null || charge.done() || !SpellFx.effects().contains(charge))) {
			charge = EnchantFx.drawCharge();
			SpellFx.add(charge);
		}
		if (charge != null)
			charge.set(on);
	}

	private static boolean drawing(class_310 mc) {
		class_746 player = mc.field_1724;
		// No player or world, a paused game, no item in use, or fewer than DRAW_FULL (20) ticks of
		// use all mean no charge.
		if (player == null || mc.field_1687 == null || mc.method_1493() || !player.method_6115()
				|| player.method_6048() < DRAW_FULL)
			return false;
		class_1799 bow = player.method_6030();
		// The item in use must be a class_1753; any other item held in use gives false.
		if (!(bow.method_7909() instanceof class_1753))
			return false;
		// Without Somnium Draw on that bow there is nothing to charge.
		int level = AbyssEnchantments.level(mc.field_1687, AbyssEnchantments.SOMNIUM_DRAW, bow);
		if (level <= 0)
			return false;
		// one shot worth of mana must be standing, or there is nothing to charge for
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		// The needed mana is one shot's cost times the upgrade factor, so a cost of 10 with a
		// factor of 0.5 needs at least 5 mana.
		return vars.Mana >= BowEnchantments.drawCost(level) * SomniumUpgrades.costFactor(vars);
	}
}
