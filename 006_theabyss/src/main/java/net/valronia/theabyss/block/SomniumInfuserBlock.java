/*
 * Defines a block that owns a SomniumInfuserBlockEntity, which method_10123 creates for each
 * position. The interaction, method_17454, method_9592 and method_9572 methods each fetch that
 * entity again with world.method_8321(pos) and act only when it is present and of the expected
 * type. On the server, interaction passes the player and the entity to ServerHooks to open a menu.
 * method_31645 supplies a ticker that forwards every tick to SomniumInfuserBlockEntity.serverTick.
 */
package net.valronia.theabyss.block;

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
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.entity.SomniumInfuserBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.platform.services.ServerHooks;

import org.jspecify.annotations.Nullable;

public class SomniumInfuserBlock extends class_2248 implements class_2343 {
	public SomniumInfuserBlock(class_4970.class_2251 properties) {
		// The lambda given to method_26247 returns true for every state, world and position, and
		// the one given to method_26236 returns false. method_9631 yields 2 for every state.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1.0f, 10.0f).method_9631(s -> 2).method_22488().method_26247((bs, br, bp) -> true)
				.method_26236((bs, br, bp) -> false));
	}

	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Union of two boxes on the 0–16 grid: a full-width base plate 2 units tall, and a 2×2
		// post spanning 7–9 on both horizontal axes that rises to 14.
		return class_259.method_1084(method_9541(0, 0, 0, 16, 2, 16), method_9541(7, 0, 7, 9, 14, 9));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The inherited list is returned whenever it has entries, and only an empty one is
		// replaced by a single-count stack of this block, so this method never returns an empty
		// list.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
		// The menu hook runs only when both checks pass: the entity is a class_3222 and the entity
		// at pos is a SomniumInfuserBlockEntity. In every other case nothing opens, but the same
		// kind of result is still returned.
		if (entity instanceof class_3222 player && world.method_8321(pos) instanceof SomniumInfuserBlockEntity infuser) {
			ServerHooks.get().openMenu(player, infuser, pos);
		}
		// The result depends only on world.method_8608(), not on whether the hook ran.
		return class_1269.method_29236(world.method_8608());
	}

	protected @Nullable class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
		// Returns null when the entity at pos is absent or does not implement class_3908, so
		// callers must handle null.
		return worldIn.method_8321(pos) instanceof class_3908 menuProvider ? menuProvider : null;
	}

	@Override
	public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
		// A ticker is returned only for class_3218 worlds and only for the registered
		// SOMNIUM_INFUSER type, and these two checks are what make the casts inside the lambda
		// hold. Any other world or type gets null, so nothing ticks there.
		return level instanceof class_3218 && type == TheabyssModBlockEntities.SOMNIUM_INFUSER.get() ? (l, pos, st, be) -> SomniumInfuserBlockEntity.serverTick((class_3218) l, pos, st, (SomniumInfuserBlockEntity) be) : null;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SomniumInfuserBlockEntity(pos, state);
	}

	@Override
	protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int eventID, int eventParam) {
		class_2586 blockEntity = world.method_8321(pos);
		// Returns false when no entity exists at pos. Otherwise the entity's own answer for this
		// event id and parameter decides the result.
		return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Receives both the old and the new state and runs ahead of super.method_9536, which then
		// gets the same arguments.
		class_1264.method_54291(state, newState, level, pos);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		return true;
	}

	@Override
	protected int method_9572(class_2680 blockState, class_1937 world, class_2338 pos) {
		// Returns 0 when no SomniumInfuserBlockEntity is at pos. Otherwise it returns whatever
		// class_1703.method_7618 computes from that entity.
		return world.method_8321(pos) instanceof SomniumInfuserBlockEntity be ? class_1703.method_7618(be) : 0;
	}
}
