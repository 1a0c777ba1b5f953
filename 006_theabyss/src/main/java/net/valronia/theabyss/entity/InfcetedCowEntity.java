/*
 * Defines a class_1588 mob, named InfcetedCow as it stands, that uses zombie sound ids under the
 * theabyss namespace and drops ROTTEN_FLESH. Its damage filter looks at the entity returned by
 * method_5526() as well as at two class_8111 keys. The AI goals, the spawn predicate sent through
 * RegisterSpawnPlacementsEvent and the attribute builder follow the same steps as the other mobs
 * in this package. The only field it sets itself is field_6194, in the constructor.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class InfcetedCowEntity extends class_1588 {

	public InfcetedCowEntity(class_1299<InfcetedCowEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 17;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Priority numbers order the goals within each selector: field_6201 holds the melee,
		// class_1379 and class_1376 goals, and field_6185 holds class_1399 and the class_1657
		// targeting goal.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
		this.field_6185.method_6277(2, new class_1399(this, new Class[0]));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// super runs first, then one extra ROTTEN_FLESH stack is spawned whatever recentlyHitIn
		// says.
		this.method_5775(new class_1799(TheabyssModItems.ROTTEN_FLESH.get()));
	}

	@Override
	public class_3414 method_5994() {
		// These ids carry the theabyss namespace, so the registry lookup finds them only if that
		// namespace registers these sound names.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_idle"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:zombie_death"));
	}

	// Takes damage only on the server; ignores potion hits, effect clouds and the listed damage types
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (this.method_37908() instanceof class_3218 level) {
			// If method_5526() returns null, both instanceof tests are false and the key checks
			// decide. A class_1686 or class_1295 source, or either key, returns false with no
			// damage applied.
			if (damagesource.method_5526() instanceof class_1686 || damagesource.method_5526() instanceof class_1295 || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42344)) {
				return false;
			}
			// Only sources that pass every test above reach the base damage logic.
			return super.method_5643(damagesource, amount);
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// All three conditions must hold; because && short-circuits, the two static checks are
		// skipped as soon as an earlier one fails.
		event.register(TheabyssModEntities.INFCETED_COW.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
				(world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// method_26828() supplies the starting builder; the six calls below overwrite chosen
		// class_5134 entries, and the reassignment keeps each result.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.25);
		builder = builder.method_26868(class_5134.field_23716, 25);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 2);
		return builder;
	}
}
