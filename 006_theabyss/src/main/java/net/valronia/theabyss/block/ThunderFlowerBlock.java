/*
 * Declares a class_2356 plant with fixed properties whose drops fall back to one THUNDER_DUST
 * item, and whose method_9548 passes the entity and the block coordinates to
 * ThunderFlowerEffectEvents after the base handling. Survival and ground checks are left to the
 * base class.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.events.ThunderFlowerEffectEvents;
import net.valronia.theabyss.init.TheabyssModItems;

public class ThunderFlowerBlock extends class_2356 {
	public ThunderFlowerBlock(class_4970.class_2251 properties) {
		super(class_1294.field_5922, 0.0F,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
						.method_26247((s, r, p) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 6).method_9634()
						.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Base drops are returned untouched when present; only an empty list is replaced, and by a
		// single THUNDER_DUST stack rather than the block itself.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(TheabyssModItems.THUNDER_DUST.get()));
	}

	@Override
	protected void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
		// super runs first, so the base handling happens before the event; the event gets the
		// integer coordinates of pos, not the entity's own position.
		super.method_9548(blockstate, world, pos, entity);
		ThunderFlowerEffectEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity);
	}
}
