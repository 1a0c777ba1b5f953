/*
 * Declares a class_1588 mob with no goals or spawn rule of its own. The constructor sets
 * field_6194 to 0, calls method_5977(true) and then method_5971. method_5974 answers false for
 * every distance, and createAttributes gives field_23716 10 and field_23721 3.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

public class MagicEntity extends class_1588 {
	public MagicEntity(class_1299<MagicEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		method_5977(true);
		method_5971();
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.3);
		builder = builder.method_26868(class_5134.field_23716, 10);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 3);
		builder = builder.method_26868(class_5134.field_23717, 16);
		return builder;
	}

	/**
	 * Registers nothing, so this type gets no placement rule from here.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}
}
