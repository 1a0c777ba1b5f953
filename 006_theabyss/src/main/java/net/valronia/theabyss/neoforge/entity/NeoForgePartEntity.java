/*
 * NeoForge counterpart of FabricPartEntity: a hitbox-only part of a larger parent, built on
 * NeoForge's PartEntity. It has one fixed size for every pose, forwards damage and pick-block to
 * the parent, is never sent in a spawn packet and never saved.
 */
package net.valronia.theabyss.neoforge.entity;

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
import net.neoforged.neoforge.entity.PartEntity;

import org.jspecify.annotations.Nullable;

public class NeoForgePartEntity extends PartEntity<class_1297> {

	private final class_4048 size;

	public NeoForgePartEntity(class_1297 parent, float width, float height) {
		super(parent);
		this.size = class_4048.method_18384(width, height);
		// Recomputes dimensions now that size is set.
		this.method_18382();
		this.field_5960 = true;
	}

	@Override
	public class_2596<class_2602> method_18002(class_3231 entity) {
		// Parts are never spawned through a packet.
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
		return !this.method_5679(damageSource) && this.getParent().method_5643(damageSource, damage);
	}

	@Override
	public boolean method_5779(class_1297 entity) {
		return this == entity || this.getParent() == entity;
	}

	@Override
	public class_4048 method_18377(class_4050 pose) {
		return this.size;
	}

	@Override
	public boolean method_31746() {
		return false;
	}

	@Override
	protected void method_5749(class_2487 compound) {
	}

	@Override
	protected void method_5652(class_2487 compound) {
	}
}
