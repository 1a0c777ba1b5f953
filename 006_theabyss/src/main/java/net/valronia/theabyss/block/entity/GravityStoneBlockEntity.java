/*
 * Keeps the level's GravityIndex in step with this block entity. onLoadedIntoLevel and
 * method_10996 add the position, and method_11012 removes it. The indexed flag ensures each add is
 * matched by at most one remove, so repeated calls never register or remove the position twice.
 */
package net.valronia.theabyss.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.valronia.theabyss.block.hooks.LevelLoadListener;
import net.valronia.theabyss.gravity.GravityIndex;
import net.valronia.theabyss.init.TheabyssModBlockEntities;

/**
 * Registers its position with the level's gravity index once it is in a level,
 * and removes it again when the block entity is removed.
 */
public class GravityStoneBlockEntity extends class_2586 implements LevelLoadListener {
	private boolean indexed;

	public GravityStoneBlockEntity(class_2338 pos, class_2680 state) {
		super(TheabyssModBlockEntities.GRAVITY_STONE.get(), pos, state);
	}

	@Override
	public void onLoadedIntoLevel() {
		// With no level attached the add is skipped and indexed stays false, so a later call can
		// still register the position.
		if (field_11863 != null && !indexed) {
			GravityIndex.add(field_11863, field_11867);
			indexed = true;
		}
	}

	@Override
	public void method_11012() {
		if (field_11863 != null && indexed) {
			GravityIndex.remove(field_11863, field_11867);
			indexed = false;
		}
		super.method_11012();
	}

	/** Registers the position again when a removed block entity is restored. */
	@Override
	public void method_10996() {
		super.method_10996();
		if (field_11863 != null && !indexed) {
			GravityIndex.add(field_11863, field_11867);
			indexed = true;
		}
	}
}
