/*
 * Defines a clone mob that carries two ABYSS_SWORD items, a fixed translated custom name, a boss
 * bar that follows its health, and a long damage filter. Its boss bar is shown to a player in
 * method_5837 and removed in method_5742, and each method_5958 call sets the bar's progress from
 * current over maximum health. Its targeting goal hunts AbyssalLionEntity rather than players.
 * init registers no spawn placement.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.valronia.theabyss.boss.nightblade.NightbladeCombat;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class NightBladeBossCloneEntity extends class_1588 {
	/**
	 * Field initializers run after super(...) but before the constructor body, so the bar's text
	 * is read from method_5476() before method_5665 below sets the custom name.
	 */
	private final class_3213 bossInfo = new class_3213(this.method_5476(), class_1259.class_1260.field_5783,
			class_1259.class_1261.field_5795);

	public NightBladeBossCloneEntity(class_1299<NightBladeBossCloneEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 37;
		// The name is a translation key, so it is shown in each client's language;
		// method_5880(true) also makes the name tag visible.
		this.method_5665(class_2561.method_43471("entity.theabyss.night_blade_boss_clone"));
		this.method_5880(true);
		this.method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
		this.method_5673(class_1304.field_6171, new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		// The targeting goal at priority 5 looks for AbyssalLionEntity, while the retaliation goal
		// at priority 2 answers whoever hits it.
		this.field_6185.method_6277(5, new class_1400<>(this, AbyssalLionEntity.class, false, false));
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (this.method_37908() instanceof class_3218) {
			// Short-circuit order matters: the random roll is only made when the attacker is
			// within 5 blocks, and sidestep is only called when the roll is below 0.2. For
			// example, at distance 3 a roll of 0.15 calls sidestep, and if it returns true no
			// damage is taken.
			if (source.method_5529() instanceof class_1309 attacker && attacker.method_5739(this) < 5.0f
					&& this.method_59922().method_43057() < 0.2f && NightbladeCombat.sidestep(this, attacker))
				return false;
			// After the sidestep check, each tag or direct-entity type below (class_1665,
			// class_1686, class_1295 and eleven tags) refuses damage outright; only sources
			// passing all of them reach the base method.
			if (source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_51566))
				return false;
			if (source.method_5526() instanceof class_1665)
				return false;
			if (source.method_5526() instanceof class_1686)
				return false;
			if (source.method_5526() instanceof class_1295)
				return false;
			if (source.method_49708(class_8111.field_42345))
				return false;
			if (source.method_49708(class_8111.field_42344))
				return false;
			if (source.method_49708(class_8111.field_42342))
				return false;
			if (source.method_49708(class_8111.field_42331))
				return false;
			if (source.method_49708(class_8111.field_42322))
				return false;
			if (source.method_49708(class_8111.field_42357))
				return false;
			if (source.method_49708(class_8111.field_42351))
				return false;
			if (source.method_49708(class_8111.field_42350))
				return false;
			if (source.method_49708(class_8111.field_42327))
				return false;
			return super.method_5643(source, amount);
		}
		// The client never applies damage; only the server branch above can.
		return false;
	}

	public boolean method_5822(boolean ignorePassenger) {
		return false;
	}

	@Override
	public void method_5837(class_3222 player) {
		super.method_5837(player);
		this.bossInfo.method_14088(player);
	}

	@Override
	public void method_5742(class_3222 player) {
		super.method_5742(player);
		this.bossInfo.method_14089(player);
	}

	@Override
	protected void method_5958() {
		class_3218 level = (class_3218) this.method_37908();
		super.method_5958();
		// Progress is method_6032() divided by method_6063(), for example 75 of 150 gives 0.5; it
		// is refreshed after the base step on every call.
		this.bossInfo.method_5408(this.method_6032() / this.method_6063());
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// Base values: 0.3 movement, 150 health, 5 armor, 2 for field_23721, 64 follow range, 2
		// for field_23718 and 2 for field_23722.
		return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3)
				.method_26868(class_5134.field_23716, 150).method_26868(class_5134.field_23724, 5).method_26868(class_5134.field_23721, 2)
				.method_26868(class_5134.field_23717, 64).method_26868(class_5134.field_23718, 2)
				.method_26868(class_5134.field_23722, 2);
	}
}
