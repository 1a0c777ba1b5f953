/*
 * A machine block backed by SomniumExtractorBlockEntity, which method_10123 creates for each
 * placed block. A server-side player's use opens the machine's menu through ServerHooks.
 * method_31645 ticks the entity only in a class_3218 world, routing through
 * StationMachineBlockEntity.serverTick. Block events and the comparator output are read from the
 * same block entity, and the entity's contents are handled by class_1264 before the state is
 * replaced.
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
import net.valronia.theabyss.block.entity.SomniumExtractorBlockEntity;
import net.valronia.theabyss.block.entity.StationMachineBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.platform.services.ServerHooks;

import org.jspecify.annotations.Nullable;

public class SomniumExtractorBlock extends class_2248 implements class_2343 {
	public SomniumExtractorBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1f, 10f).method_22488().method_26236((bs, br, bp) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns true for every state and position.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// A full-cube box, 0 to 16 on every axis.
		return class_2248.method_9541(0, 0, 0, 16, 16, 16);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Only an empty inherited list is replaced, with one of this block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

	@Override
	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
		// Only class_3222 players open the menu, and only when the block entity at pos is a
		// SomniumExtractorBlockEntity. Any other caller falls straight through to the result
		// below.
		if (entity instanceof class_3222 player) {
			if (world.method_8321(pos) instanceof SomniumExtractorBlockEntity machine)
				ServerHooks.get().openMenu(player, machine, pos);
		}
		// The returned result depends only on world.method_8608(), not on whether a menu was
		// opened.
		return class_1269.method_29236(world.method_8608());
	}

	@Override
	protected @Nullable class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
		class_2586 tileEntity = worldIn.method_8321(pos);
		// Returns null when there is no block entity or it does not implement class_3908.
		return tileEntity instanceof class_3908 menuProvider ? menuProvider : null;
	}

	@Override
	public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
		// No ticker is returned in worlds that are not class_3218, or for any block entity type
		// other than SOMNIUM_EXTRACTOR. The lambda casts its entity to StationMachineBlockEntity,
		// so the entity registered under that type must be one.
		if (level instanceof class_3218)
			return type == TheabyssModBlockEntities.SOMNIUM_EXTRACTOR.get() ? (pLevel, pPos, pState, pBlockEntity) -> StationMachineBlockEntity.serverTick((class_3218) pLevel, pPos, pState, (StationMachineBlockEntity) pBlockEntity) : null;
		return null;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new SomniumExtractorBlockEntity(pos, state);
	}

	@Override
	protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int eventID, int eventParam) {
		class_2586 blockEntity = world.method_8321(pos);
		// Forwards the event to the block entity and reports false when the position holds none.
		return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Runs before super so the block entity is still present when class_1264 handles its
		// contents on replacement.
		class_1264.method_54291(state, newState, level, pos);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		// Returns true for every state, which lets method_9572 be consulted.
		return true;
	}

	@Override
	protected int method_9572(class_2680 blockState, class_1937 world, class_2338 pos) {
		// Derives the value from the block entity's contents through class_1703.method_7618. It
		// gives 0 when the position holds no SomniumExtractorBlockEntity.
		return world.method_8321(pos) instanceof SomniumExtractorBlockEntity be ? class_1703.method_7618(be) : 0;
	}
}
