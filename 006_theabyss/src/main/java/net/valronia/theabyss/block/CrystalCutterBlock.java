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
import net.valronia.theabyss.block.entity.CrystalCutterBlockEntity;
import net.valronia.theabyss.block.entity.StationMachineBlockEntity;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.platform.services.ServerHooks;

import org.jspecify.annotations.Nullable;

/**
 * Implements a crafting-station block that owns a CrystalCutterBlockEntity. Right-clicking it on
 * the server opens that entity's menu through ServerHooks. Server-side ticking is routed to
 * StationMachineBlockEntity.serverTick, and the entity's stored items are scattered when the block
 * is replaced. Comparator output and synced block events are delegated to the same entity, so most
 * behaviour depends on the block entity actually existing at the position.
 */
public class CrystalCutterBlock extends class_2248
        implements class_2343 {
    public CrystalCutterBlock(class_4970.class_2251 properties) {
        // The final lambda always returns false, so that setting is off for every state and
        // position.
        super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1, 10).method_22488().method_26236((bs, br, bp) -> false));
    }

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns true unconditionally, independent of state and position.
		return true;
	}


	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// An empty shape, so this query sees nothing solid here even though the outline shape is a
		// partial box.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Block-pixel coordinates: a full 16x16 footprint that is 12 of 16 units tall, i.e. three
		// quarters of a block.
		return method_9541(0, 0, 0, 16, 12, 16);
	}

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
    }

	@Override
	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
		// Acts only when the user is a server player and the entity at pos is a
		// CrystalCutterBlockEntity; on the client, or with a missing or different entity, nothing
		// is opened.
		if (entity instanceof class_3222 player && world.method_8321(pos) instanceof CrystalCutterBlockEntity machine)
			ServerHooks.get().openMenu(player, machine, pos);
		// The result depends only on whether the world is client-side, so the interaction is
		// reported the same way whether or not a menu opened.
		return class_1269.method_29236(world.method_8608());
	}

    @Nullable
    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 worldIn, class_2338 pos) {
        // Returns null when there is no block entity or it does not provide a menu.
        return worldIn.method_8321(pos) instanceof class_3908 menuProvider ? menuProvider : null;
    }

	@SuppressWarnings("unchecked")
	@Override
	public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
		// A ticker is supplied only on a server world and only for the CRYSTAL_CUTTER type; every
		// other combination returns null, so the client never ticks. The casts rely on that type
		// check, which is why the unchecked warning is suppressed.
		return level instanceof class_3218 && type == TheabyssModBlockEntities.CRYSTAL_CUTTER.get()
				? (world_, pos, state_, blockEntity) -> StationMachineBlockEntity.serverTick((class_3218) world_, pos, state_, (StationMachineBlockEntity) blockEntity)
				: null;
	}

	@Override
	public class_2586 method_10123(class_2338 position, class_2680 state) {
		// Every placed state gets a fresh entity at that position; the menu, ticker and comparator
		// lookups above all depend on it.
		return new CrystalCutterBlockEntity(position, state);
	}

	@Override
	protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int eventID, int eventParam) {
		class_2586 blockEntity = world.method_8321(pos);
		// A missing block entity makes the event report false instead of failing.
		return blockEntity != null && blockEntity.method_11004(eventID, eventParam);
	}

	@Override
	protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
		// Scatters the block entity's contents before the superclass runs, while the entity is
		// still present; reversing the order would risk losing the items.
		class_1264.method_54291(state, newState, level, pos);
		super.method_9536(state, level, pos, newState, movedByPiston);
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		// Enables comparator reading for every state; the value itself comes from the method
		// below.
		return true;
	}

	@Override
	protected int method_9572(class_2680 blockState, class_1937 world, class_2338 pos) {
		// Computed from the entity's inventory fill level, with 0 when the entity is absent or of
		// another type.
		return world.method_8321(pos) instanceof CrystalCutterBlockEntity be ? class_1703.method_7618(be) : 0;
	}
}
