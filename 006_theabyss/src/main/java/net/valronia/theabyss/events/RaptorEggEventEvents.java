/*
 * A raptor egg that is touched or broken hatches: the egg block goes and a raptor appears in its
 * place, on the server only.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.valronia.theabyss.block.RaptorEggBlock;
import net.valronia.theabyss.init.TheabyssModEntities;

public class RaptorEggEventEvents {
	public static void execute(class_1937 world, int x, int y, int z) {
		if (!(world instanceof class_3218 _level))
			return;
		class_2338 pos = new class_2338(x, y, z);
		// After a player breaks the egg the block is already gone, so the raptor still hatches;
		// a touch removes the egg first, so the next touch finds no egg and hatches nothing.
		if (_level.method_8320(pos).method_26204() instanceof RaptorEggBlock)
			_level.method_8501(pos, class_2246.field_10124.method_9564());
		else if (!_level.method_8320(pos).method_26215())
			return;
		class_1297 raptor = TheabyssModEntities.RAPTOR.get().method_5883(_level);
		if (raptor == null)
			return;
		raptor.method_5808(x + 0.5, y, z + 0.5, _level.method_8409().method_43057() * 360F, 0);
		_level.method_8649(raptor);
	}
}
