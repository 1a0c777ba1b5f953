/*
 * Implements a block that owns a MortarAndPestleBlockEntity. On use it opens a MortarMenu for
 * class_3222 players, with the block position sent as extra data. Block events are forwarded to
 * the entity at the same position. On state change, class_1264.method_54291 runs before the parent
 * handler, and the value from method_9572 comes from class_1703.method_7618 over the entity, or 0
 * without one.
 */
package net.valronia.theabyss.block;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.minecraft.class_8567;
import net.minecraft.class_9129;
import net.valronia.theabyss.block.entity.MortarAndPestleBlockEntity;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.world.inventory.MortarMenu;

import org.jspecify.annotations.Nullable;

public class MortarAndPestleBlock extends class_2248 implements class_2343 {
	public MortarAndPestleBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544)
				.method_9629(1, 10).method_22488().method_26236((bs, br, bp) -> false));
	}

	/**
	 * Returns true for every state and position.
	 */
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	/**
	 * Returns class_259.method_1073() for all states, whatever the context.
	 */
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// A box from 4,0,4 to 12,5,12 in method_9541's units: extents 8, 5 and 8, with equal
		// offsets of 4 on the first and third axes.
		return method_9541(4, 0, 4, 12, 5, 12);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
		// Only class_3222 instances get a menu. Any other class_1657 skips straight to the return
		// with nothing opened.
		if (entity instanceof class_3222 player) {
			ServerHooks.get().openMenu(player, new class_747((id, inventory, p) -> {
				// The buffer is created inside the factory, so each opening writes a fresh buffer
				// holding only pos. That buffer is how MortarMenu receives the position.
				class_9129 extraData = new class_9129(Unpooled.buffer(), p.method_56673());
				extraData.method_10807(pos);
				return new MortarMenu(id, inventory, extraData);
			}, class_2561.method_43471("block.theabyss.mortar_and_pestle")), pos);
		}
		// The result depends only on world.method_8608(), whether or not a menu was opened.
		return class_1269.method_29236(world.method_8608());
	}

	protected @Nullable class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
		// Returns the block entity at pos when it implements class_3908. Returns null otherwise,
		// including when no entity exists.
		return worldIn.method_8321(pos) instanceof class_3908 menuProvider ? menuProvider : null;
	}

	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new MortarAndPestleBlockEntity(pos, state);
	}

	protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int eventID, int eventParam) {
		class_2586 blockEntity = world.method_8321(pos);
		// Returns false when no block entity exists. Otherwise the entity decides the result for
		// the event id and parameter.
		return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Runs with both the old and new state before the parent's handling of the replaced block.
		class_1264.method_54291(state, newState, level, pos);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	/**
	 * Returns true for every state, which is what lets method_9572 below be consulted.
	 */
	protected boolean method_9498(class_2680 state) {
		return true;
	}

	protected int method_9572(class_2680 blockState, class_1937 world, class_2338 pos) {
		// Yields class_1703.method_7618 of the entity only when it is a
		// MortarAndPestleBlockEntity. A missing or different entity gives 0.
		return world.method_8321(pos) instanceof MortarAndPestleBlockEntity be ? class_1703.method_7618(be) : 0;
	}
}
