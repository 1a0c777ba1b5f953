/*
 * Builds the mod's item tooltip lines: translated, word-wrapped ability blurbs, click and key
 * action lines, somnium cost, damage, cooldown and durability lines. Shown numbers are scaled by
 * the viewing player's upgrade variables, read through the replaceable viewer supplier. Builders
 * that name an ability, key, cost, damage or cooldown also record it into a per-thread Spell list,
 * but only while spells() has installed that list; otherwise the capture helpers do nothing.
 * Capture depends on call order: an ability or key line opens a Spell, and the cost, damage and
 * cooldown lines after it fill that Spell's empty slots. An event listener inserts the durability
 * line into tooltips of the mod's damageable items.
 */
package net.valronia.theabyss.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.ItemTooltipEvent;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.SomniumUpgrades;

import org.jspecify.annotations.Nullable;

/**
 * Shared tooltip formatting for the mod's items. While {@link #spells} runs, the lines an item
 * writes are also collected as {@link Spell}s.
 *
 * <p>Numbers show the upgraded real value first and the base value in parentheses after it when
 * the two differ.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssTooltip {

	/** Private-Use-Area glyphs drawn as icons. */
	public static final String SOMNIUM = "\uef01";
	public static final String SOMNIUM_FLOW = "\uef02";
	public static final String RIGHT_CLICK = "\uef03";
	public static final String DURABILITY = "\uef04";
	public static final String LEFT_CLICK = "\uef06";
	public static final String MIDDLE_CLICK = "\uef07";
	public static final String DAMAGE = "\uef08";
	public static final String COOLDOWN = "\uef09";

	/** Ability names. */
	private static final class_124 NAME = class_124.field_1062;
	/** Ability / item blurbs. */
	private static final class_124 TEXT = class_124.field_1080;
	/** Somnium values. */
	private static final class_124 COST = class_124.field_1076;
	/** The “(base)” numbers. */
	private static final class_124 BASE = class_124.field_1063;
	/** A gated line (“Requires …”). */
	private static final class_124 LOCKED = class_124.field_1063;

	/**
	 * The viewing player's variables, used for the upgrade multipliers the items show. Null →
	 * neutral values.
	 */
	public static Supplier<TheabyssModVariables.@Nullable PlayerVariables> viewer = () -> null;

	/**
	 * With no viewer variables this gives 1, so costs show unscaled; otherwise ManaUpgrade feeds
	 * real() through SomniumUpgrades.costFactor and also ringLevel().
	 */
	public static double usageFactor() {
		var vars = viewer.get();
		return vars == null ? 1 : vars.ManaUpgrade;
	}

	/**
	 * Neutral 1 with no viewer; cooldown(int) multiplies ticks by this and truncates the result.
	 */
	public static double cooldownFactor() {
		var vars = viewer.get();
		return vars == null ? 1 : vars.ManaCooldown;
	}

	/**
	 * Defaults to 0 with no viewer, unlike the two factors above, which default to 1.
	 */
	public static double damageUpgrade() {
		var vars = viewer.get();
		return vars == null ? 0 : vars.ManaDamage;
	}

	/** The ring level derived from the viewer's usage factor. */
	public static int ringLevel() {
		return RingWear.level(usageFactor());
	}

	/** Roman numeral for a level; 0 or less reads “0”. */
	public static String roman(int n) {
		String[] tens = {"", "X", "XX", "XXX"};
		String[] ones = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};
		// Example: 14 gives tens[1] "X" plus ones[4] "IV", so "XIV". The tens index is capped at
		// 3, so the result is exact for 1 to 39.
		return n <= 0 ? "0" : tens[Math.min(3, n / 10)] + ones[n % 10];
	}

	private AbyssTooltip() {
	}

	/** A translated string for {@code key} with its arguments. */
	public static String tr(String key, Object... args) {
		return class_2561.method_43469(key, args).getString();
	}

	/** Translates {@code text} when it is a known key, otherwise returns it unchanged. */
	public static String res(String text) {
		// Only keys in the current language table are translated, so literal text from items
		// passes through. A plain string is returned so wrap() can count its characters.
		if (!class_2477.method_10517().method_4678(text))
			return text;
		return class_2561.method_43471(text).getString();
	}

	/** One spell's lines, collected by {@link #spells}. */
	public static final class Spell {
		public String name; // resolved ability title
		public @Nullable String key; // the key chip, or null for a plain ability
		public @Nullable class_5250 cost; // the somnium cost line, or null
		public SomniumUpgrades.@Nullable Kind requiredKind; // level gate, if any
		/**
		 * Meaningful only when requiredKind is non-null; otherwise it stays 0.
		 */
		public int requiredLevel;
		/** The damage and cooldown values with their icons, or null where they aren't printed. */
		public @Nullable class_5250 damage, cooldown;
	}

	/**
	 * Null means capture is off. Being per-thread, a spells() run only collects lines built on its
	 * own thread.
	 */
	private static final ThreadLocal<List<Spell>> CAPTURE = new ThreadLocal<>();
	/** The wrap width in characters for ability and item blurbs. */
	private static final int WIDTH = 42;

	/** Runs the item's tooltip code into a throwaway list and returns the spells it described. */
	public static List<Spell> spells(class_1799 stack, class_1792.class_9635 context) {
		// The item writes its tooltip into a list that is then discarded; only the Spells captured
		// along the way are returned.
		List<Spell> out = new ArrayList<>();
		CAPTURE.set(out);
		try {
			stack.method_7909().method_7851(stack, context, new ArrayList<>(), class_1836.field_41070);
		} finally {
			// Removed in finally, so later tooltip builds on this thread don't keep appending to
			// the returned list, even if the item's code throws.
			CAPTURE.remove();
		}
		return out;
	}

	private static void captureAbility(String name) {
		var out = CAPTURE.get();
		if (out != null) {
			var spell = new Spell();
			spell.name = name;
			out.add(spell);
		}
	}

	private static void captureKey(String key, String action) {
		var out = CAPTURE.get();
		if (out == null)
			return;
		// The key joins the last Spell only if that Spell has no key yet. Example: ability "Blink"
		// then rightClick("Teleport") gives one Spell, Blink with a key; a following
		// leftClick("Dash") opens a new Spell named "Dash".
		if (out.isEmpty() || out.get(out.size() - 1).key != null) {
			// A keyed line with no open spell starts its own spell, named by the action.
			var spell = new Spell();
			spell.name = action;
			out.add(spell);
		}
		out.get(out.size() - 1).key = key;
	}

	private static void captureCost(class_5250 cost) {
		var out = CAPTURE.get();
		// Only the first cost after a Spell opens is kept; a cost with no open Spell is dropped.
		if (out != null && !out.isEmpty() && out.get(out.size() - 1).cost == null)
			out.get(out.size() - 1).cost = cost;
	}

	/**
	 * Used by damage and cooldown lines; null when not capturing or when nothing has been opened
	 * yet.
	 */
	private static @Nullable Spell lastSpell() {
		var out = CAPTURE.get();
		return out == null || out.isEmpty() ? null : out.get(out.size() - 1);
	}

	/** An ability gated on the given DAMAGE upgrade level. */
	public static Consumer<class_2561> ability(Consumer<class_2561> tooltip, String name, String text, int damageLevel) {
		return ability(tooltip, name, text, SomniumUpgrades.Kind.DAMAGE, damageLevel);
	}

	/**
	 * An ability gated on an upgrade level. Locked abilities still show in full, in the locked
	 * colour, with the requirement after the name. Returns the consumer for the ability's further
	 * lines: the given one when unlocked, otherwise one that greys every line it receives.
	 */
	public static Consumer<class_2561> ability(Consumer<class_2561> tooltip, String name, String text, SomniumUpgrades.Kind kind, int level) {
		// Resolved before the level check so that both branches, and the captured name, use the
		// translated strings.
		name = res(name);
		text = res(text);
		// level(kind) is 0 with no viewer, so any gate above 0 shows as locked then. When
		// unlocked, the plain overload captures and styles normally, and the caller's consumer is
		// handed back.
		if (level(kind) >= level) {
			ability(tooltip, name, text);
			return tooltip;
		}
		captureAbility(name);
		var out = CAPTURE.get();
		// captureAbility just appended this ability's Spell, so the last entry is the one that
		// gets the gate.
		if (out != null && !out.isEmpty()) {
			out.get(out.size() - 1).requiredKind = kind;
			out.get(out.size() - 1).requiredLevel = level;
		}
		// Lines passed through this consumer lose their own colours and render in the locked colour.
		Consumer<class_2561> grey = comp -> tooltip.accept(
				class_2561.method_43470(comp.getString()).method_27692(LOCKED));
		// The requirement sits between name and text, and the whole line is wrapped as one, in the
		// locked colour.
		wrap(name + " " + requires(kind, level) + ": " + text, WIDTH)
			.forEach(row -> tooltip.accept(class_2561.method_43470(row).method_27692(LOCKED)));
		return grey;
	}

	/** A blurb gated on the given DAMAGE upgrade level. */
	public static void text(Consumer<class_2561> tooltip, String text, int damageLevel) {
		text(tooltip, text, SomniumUpgrades.Kind.DAMAGE, damageLevel);
	}

	/** A plain blurb — greyed with its requirement while the upgrade level is not reached. */
	public static void text(Consumer<class_2561> tooltip, String text, SomniumUpgrades.Kind kind, int level) {
		text = res(text);
		// Same gate as the ability overload, but nothing is captured, because a blurb is not a
		// spell.
		if (level(kind) >= level)
			wrap(text, WIDTH).forEach(row -> tooltip.accept(text(row)));
		else
			wrap(text + " " + requires(kind, level), WIDTH)
				.forEach(row -> tooltip.accept(class_2561.method_43470(row).method_27692(LOCKED)));
	}

	/** The viewer's owned upgrade level of the given kind. */
	public static int level(SomniumUpgrades.Kind kind) {
		var vars = viewer.get();
		return vars == null ? 0 : SomniumUpgrades.level(vars, kind);
	}

	/** The upgrade kind's display name. */
	public static String kindName(SomniumUpgrades.Kind kind) {
		// The display name's translation key is built from kind.id.
		return tr("gauntlet.theabyss.stat." + kind.id);
	}

	private static String requires(SomniumUpgrades.Kind kind, int level) {
		// The kind's display name and the level are passed as arguments to the requires
		// translation.
		return tr("tooltip.theabyss.requires", kindName(kind), level);
	}

	/** An icon glyph segment. */
	public static class_5250 icon(String glyph) {
		return class_2561.method_43470(glyph).method_27692(class_124.field_1068);
	}

	/** “Name: description” as one line. */
	public static class_2561 ability(String name, String text) {
		name = res(name);
		text = res(text);
		// Single-line variant: no wrapping, but it still opens a Spell when capturing.
		captureAbility(name);
		return class_2561.method_43470(name).method_27692(NAME)
			.method_10852(class_2561.method_43470(": " + text).method_27692(TEXT));
	}

	/**
	 * “Name: description” wrapped over several lines: the first line styles the name separately,
	 * the rest are in the text colour.
	 */
	public static void ability(Consumer<class_2561> tooltip, String name, String text) {
		name = res(name);
		text = res(text);
		captureAbility(name);
		// Name and text are wrapped together so the name counts against the width of the first
		// row.
		List<String> rows = wrap(name + ": " + text, WIDTH);
		for (int i = 0; i < rows.size(); i++) {
			var row = rows.get(i);
			// The first row is split back into the name, styled on its own, and the rest from ": "
			// onward in the text colour. Example: "Blink" and "Teleport forward" give "Blink" plus
			// ": Teleport forward".
			if (i == 0)
				tooltip.accept(class_2561.method_43470(name).method_27692(NAME)
					.method_10852(class_2561.method_43470(row.substring(name.length())).method_27692(TEXT)));
			else
				tooltip.accept(class_2561.method_43470(row).method_27692(TEXT));
		}
	}

	/** Greedy word wrap, counted in characters. */
	private static List<String> wrap(String text, int width) {
		var rows = new ArrayList<String>();
		var row = new StringBuilder();
		// Splitting on single spaces keeps empty words from repeated spaces, so they survive as
		// extra spaces. Empty text leaves the row empty and returns no rows.
		for (String word : text.split(" ")) {
			// A word moves to a new row only if the row already holds something, so a word longer
			// than the width becomes its own over-long row. Example at width 10: "aaa bbbb cc"
			// gives "aaa bbbb" (8 characters), and adding " cc" would make 11, so "cc" starts a
			// row.
			if (row.length() > 0 && row.length() + 1 + word.length() > width) {
				rows.add(row.toString());
				row.setLength(0);
			}
			if (row.length() > 0)
				row.append(' ');
			row.append(word);
		}
		if (!row.isEmpty())
			rows.add(row.toString());
		return rows;
	}

	/** The blurb styling without a name. */
	public static class_2561 text(String text) {
		return class_2561.method_43470(res(text)).method_27692(TEXT);
	}

	/** The right-click icon followed by the action. */
	public static class_2561 rightClick(String action) {
		action = res(action);
		// The key is captured before the line is built, so it attaches to the ability opened just
		// before.
		captureKey(RIGHT_CLICK, action);
		return line(RIGHT_CLICK, action);
	}

	public static class_2561 leftClick(String action) {
		action = res(action);
		captureKey(LEFT_CLICK, action);
		return line(LEFT_CLICK, action);
	}

	public static class_2561 middleClick(String action) {
		action = res(action);
		captureKey(MIDDLE_CLICK, action);
		return line(MIDDLE_CLICK, action);
	}

	/** “[Q] Summon” — a keybinding label followed by the action. */
	public static class_2561 key(String key, String action) {
		action = res(action);
		// The captured chip is the bracketed label: key("Q", "Summon") records "[Q]".
		captureKey("[" + key + "]", action);
		return class_2561.method_43470("[" + key + "] ").method_27692(class_124.field_1068)
			.method_10852(class_2561.method_43470(action).method_27692(TEXT));
	}

	/** Somnium cost: the real value plus the “(base)” value when they differ. */
	public static class_2561 somnium(double amount) {
		// Example: amount 10 with a cost factor of 0.85 shows "8.5 (10)"; with factor 1 it shows
		// "10" and no suffix.
		double adjusted = real(amount);
		var value = icon(SOMNIUM).method_27693(" ")
			.method_10852(class_2561.method_43470(number(adjusted)).method_27692(COST));
		// Captured before the base suffix is appended, so the Spell's cost shows only the upgraded
		// value.
		captureCost(value.method_27661());
		return value.method_10852(base(adjusted, amount));
	}

	/** A somnium rate per {@code per}. */
	public static class_2561 somniumFlow(double amount, String per) {
		per = res(per);
		var value = icon(SOMNIUM_FLOW).method_27693(" ")
			.method_10852(class_2561.method_43470(number(real(amount)) + " / " + per).method_27692(COST));
		captureCost(value.method_27661());
		return value.method_10852(base(real(amount), amount));
	}

	/** Somnium cost and somnium rate on one line, separated by two spaces. */
	public static class_2561 somnium(double amount, double flow, String per) {
		per = res(per);
		var wheel = icon(SOMNIUM).method_27693(" ")
			.method_10852(class_2561.method_43470(number(real(amount))).method_27692(COST))
			.method_27693("  ")
			.method_10852(icon(SOMNIUM_FLOW)).method_27693(" ")
			.method_10852(class_2561.method_43470(number(real(flow)) + " / " + per).method_27692(COST));
		// The captured line holds both values without base suffixes. The returned line is built
		// again with each base after its own value.
		captureCost(wheel);
		return icon(SOMNIUM).method_27693(" ")
			.method_10852(class_2561.method_43470(number(real(amount))).method_27692(COST))
			.method_10852(base(real(amount), amount))
			.method_27693("  ")
			.method_10852(icon(SOMNIUM_FLOW)).method_27693(" ")
			.method_10852(class_2561.method_43470(number(real(flow)) + " / " + per).method_27692(COST))
			.method_10852(base(real(flow), flow));
	}

	/** The upgraded somnium amount, rounded to two decimals. */
	private static double real(double amount) {
		double factor = SomniumUpgrades.costFactor(usageFactor());
		// Rounded to two decimals: 10 × 0.333 = 3.33, ×100 = 333, so the value is 3.33.
		return Math.round(amount * factor * 100) / 100.0;
	}

	/** “ (base)”, or nothing when the real value equals the base. */
	private static class_5250 base(double real, double base) {
		// A tolerance rather than exact equality, since real() has gone through floating
		// multiplication and rounding.
		return Math.abs(real - base) < 1e-6 ? class_2561.method_43473()
			: class_2561.method_43470(" (" + number(base) + ")").method_27692(BASE);
	}

	/** The same for pre-formatted values. */
	private static class_5250 base(String real, String base) {
		// Compared after formatting, so values that format alike show no base. Example: 101 and
		// 102 ticks both round to 5.1 seconds.
		return real.equals(base) ? class_2561.method_43473()
			: class_2561.method_43470(" (" + base + ")").method_27692(BASE);
	}

	/** Damage in hearts (half the health points): upgraded value first, “(base)” after. */
	public static class_2561 damage(double hp, double baseHp, String suffix) {
		suffix = res(suffix);
		// hp × 5 rounded, then divided by 10, is half the points to one decimal: 7 hp gives 35, so
		// 3.5.
		String value = number(Math.round(hp * 5) / 10.0);
		String baseValue = number(Math.round(baseHp * 5) / 10.0);
		var cell = class_2561.method_43470(value).method_27692(class_124.field_1068)
			.method_10852(class_2561.method_43470(suffix).method_27692(TEXT));
		var spell = lastSpell();
		// Only the first damage line after a Spell opens is captured, and without the base suffix.
		if (spell != null && spell.damage == null)
			spell.damage = icon(DAMAGE).method_27693(" ").method_10852(cell.method_27661());
		return icon(DAMAGE).method_27693(" ").method_10852(cell).method_10852(base(value, baseValue));
	}

	/** Cooldown scaled by the viewer's cooldown factor, then the “(base)” value. */
	public static class_2561 cooldown(int ticks) {
		// The cast truncates: 30 ticks × 0.85 = 25.5, which shows as 25.
		return cooldownLine((int) (ticks * cooldownFactor()), ticks);
	}

	/** A cooldown the upgrades do not change. */
	public static class_2561 cooldownFixed(int ticks) {
		return cooldownLine(ticks, ticks);
	}

	private static class_2561 cooldownLine(int ticks, int baseTicks) {
		String value = seconds(ticks);
		var cell = class_2561.method_43470(value).method_27692(class_124.field_1054);
		var spell = lastSpell();
		// Like damage, only the first cooldown after a Spell opens is captured.
		if (spell != null && spell.cooldown == null)
			spell.cooldown = icon(COOLDOWN).method_27693(" ").method_10852(cell.method_27661());
		return icon(COOLDOWN).method_27693(" ").method_10852(cell)
			.method_10852(base(value, seconds(baseTicks)));
	}

	/** Ticks as seconds below a minute, else whole minutes or minutes and seconds. */
	public static String seconds(int ticks) {
		double s = ticks / 20.0;
		// Example: 50 ticks is 2.5 s. At 60 s and above, time is rounded to whole seconds: 1200
		// ticks reads 1 minute, 1500 ticks reads 1 minute 15 seconds.
		if (s < 60)
			return tr("tooltip.theabyss.seconds", number(Math.round(s * 10) / 10.0));
		int whole = (int) Math.round(s);
		return whole % 60 == 0 ? tr("tooltip.theabyss.minutes", whole / 60)
			: tr("tooltip.theabyss.minutes_seconds", whole / 60, whole % 60);
	}

	/** The durability line. */
	public static class_2561 durability(class_1799 stack) {
		return durability(stack, 1);
	}

	/** Durability multiplied by {@code level}; above level 1 the ring's pending wear is subtracted. */
	public static class_2561 durability(class_1799 stack, int level) {
		// Example: max 100, damage 30, level 3 gives max 300 and left 210, minus the ring's
		// pending wear.
		int max = stack.method_7936() * level;
		int left = (stack.method_7936() - stack.method_7919()) * level
			- (level > 1 ? RingWear.pending(stack) : 0);
		return icon(DURABILITY).method_27693(" ")
			.method_10852(class_2561.method_43470(left + " / " + max).method_27692(TEXT));
	}

	/** A ring's tooltip: blurb, right-click action, somnium cost. */
	public static void ring(Consumer<class_2561> tooltip, String name, String text, String action, double somnium) {
		// The order matters for capture: the ability opens the Spell, the right-click adds its key
		// and the somnium line adds its cost.
		ability(tooltip, name, text);
		tooltip.accept(rightClick(action));
		tooltip.accept(somnium(somnium));
	}

	/** An icon followed by the action. */
	private static class_2561 line(String glyph, String action) {
		return icon(glyph).method_27693(" ")
			.method_10852(class_2561.method_43470(action).method_27692(TEXT));
	}

	/** Values show as plain integers when whole, so “8” and not “8.0”. */
	private static String number(double value) {
		// 8.0 gives "8"; 8.5 gives "8.5" through Double.toString.
		return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
	}

	/**
	 * Adds the durability line to this mod's damageable items: before the advanced durability or
	 * id line when those are shown, else at the end.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onTooltip(ItemTooltipEvent event) {
		class_1799 stack = event.getItemStack();
		// Only damageable items whose id namespace is theabyss get the line.
		if (!stack.method_7963()
			|| !"theabyss".equals(class_7923.field_41178.method_10221(stack.method_7909()).method_12836()))
			return;
		List<class_2561> lines = event.getToolTip();
		// By default the line goes at the end.
		int at = lines.size();
		if (event.getFlags().method_8035()) {
			String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
			// Scanning starts at index 1, so the first line is never displaced. The line goes
			// before the first line that is either the item.durability translation or the item's
			// id string.
			for (int i = 1; i < lines.size(); i++)
				if (lines.get(i).method_10851() instanceof class_2588 t
					&& t.method_11022().equals("item.durability") || lines.get(i).getString().equals(id)) {
					at = i;
					break;
				}
		}
		// Rings count durability at the wearer's ring level; everything else at ×1.
		int level = event.getEntity() != null && RingWear.isRing(stack)
			? RingWear.level(event.getEntity()) : 1;
		lines.add(at, durability(stack, level));
	}
}
