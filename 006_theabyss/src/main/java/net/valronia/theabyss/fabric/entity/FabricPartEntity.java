/*
 * A hitbox-only entity that stands for one part of a larger parent. It shares the parent's type
 * and world, has one fixed size for every pose, and forwards damage and pick-block to the parent.
 * It can never be spawned through a packet, is never saved and has no synced data, so its
 * placement and lifetime rest with the code that creates it.
 */
package net.valronia.theabyss.fabric.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3231;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.jspecify.annotations.Nullable;

public class FabricPartEntity extends class_1297 {

	private final class_1297 parent;
	private final class_4048 size;

	public FabricPartEntity(class_1297 parent, float width, float height) {
		super(parent.method_5864(), parent.method_37908());
		this.parent = parent;
		this.size = class_4048.method_18384(width, height);
		// Recomputes dimensions now that size is set, so the bounding box follows width and height
		// instead of the parent type's default.
		this.method_18382();
		this.field_5960 = true;
	}

	public class_1297 getParent() {
		return parent;
	}

	@Override
	public class_2596<class_2602> method_18002(class_3231 entity) {
		// Any attempt to build a spawn packet for this part throws.
		throw new UnsupportedOperationException();
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	public boolean method_5863() {
		return true;
	}

	@Override
	public @Nullable class_1799 method_31480() {
		return this.getParent().method_31480();
	}

	@Override
	public boolean method_5643(class_1282 damageSource, float damage) {
		// Damage reaches the parent only if this part is not invulnerable to the source, and the
		// parent's result is returned.
		return !this.method_5679(damageSource) && this.getParent().method_5643(damageSource, damage);
	}

	@Override
	public boolean method_5779(class_1297 entity) {
		// Counts the parent as the same entity, so a comparison against either one matches.
		return this == entity || this.getParent() == entity;
	}

	@Override
	public class_4048 method_18377(class_4050 pose) {
		return this.size;
	}

	@Override
	public boolean method_31746() {
		// Never saved, which matches the empty read and write methods below.
		return false;
	}

	@Override
	protected void method_5749(class_2487 compound) {
	}

	@Override
	protected void method_5652(class_2487 compound) {
	}
}
