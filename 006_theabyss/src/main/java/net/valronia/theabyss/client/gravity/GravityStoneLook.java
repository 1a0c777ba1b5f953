/*
 * Swaps the baked models of every Chiseled Gravity Stone state for wrappers that choose a mesh at
 * render time, and tracks each tick whether the local player holds the stone. When model baking
 * finishes, each state's wrapper is built around the mesh of the same state with all rims cleared,
 * plus the default stone brick and cracked brick meshes. The wrappers read the shared revealed
 * flag whenever a section is meshed, so onClientTick re-renders the listed sections each time the
 * flag flips. The installed flag becomes true only after every state has been wrapped.
 */
package net.valronia.theabyss.client.gravity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_773;
import net.valronia.theabyss.block.ChiseledGravityStoneBlock;
import net.valronia.theabyss.gravity.GravityIndex;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.ModelEvent;
import net.valronia.theabyss.platform.client.model.DynamicBlockStateModel;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;

/**
 * Disguises the Chiseled Gravity Stone as stone bricks or cracked stone bricks. The disguise is
 * picked from the block position, so the same position always shows the same look.
 *
 * <p>While the player holds a Chiseled Gravity Stone, the real model (with all rims cleared) is
 * shown instead, and the sections listed by {@link GravityIndex#sections} are re-rendered whenever
 * that changes.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class GravityStoneLook {
	/** Whether the real model is shown: the player holds the Chiseled Gravity Stone. */
	private static volatile boolean revealed;
	/** Whether the swapping models are installed; the normal meshes are used otherwise. */
	private static volatile boolean installed;

	private GravityStoneLook() {
	}

	/**
	 * Reads the volatile flag. It is false before the first bake, and after any bake in which a
	 * disguise or base mesh was missing.
	 */
	public static boolean installed() {
		return installed;
	}

	@SubscribeEvent
	public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
		// Cleared first so that any early return below leaves the flag false for this bake.
		installed = false;
		var models = event.getModels();
		Disguise brick = disguise(models, TheabyssModBlocks.STONE_BRICK.get());
		Disguise cracked = disguise(models, TheabyssModBlocks.STONE_BRICK_BROKEN.get());
		if (brick == null || cracked == null)
			return; // without both disguises keep the normal meshes
		Disguise[] disguises = {brick, cracked};
		// Every state of the block's state definition, so every rim combination gets a wrapper.
		List<class_2680> states = TheabyssModBlocks.CHISELED_GRAVITY_STONE.get().method_9595().method_11662();
		Map<class_1091, Model> wrapped = new HashMap<>();
		for (class_2680 state : states) {
			// All rim combinations share the mesh of the rimless state, so the real look never
			// shows rims.
			class_2680 bare = bare(state);
			var base = models.get(class_773.method_3340(bare));
			if (base == null)
				return; // variant set disagrees with the model files: keep the normal meshes
			wrapped.put(class_773.method_3340(state), new Model(base, bare, disguises));
		}
		// Wrap only once we know the whole set bakes, so the disguise cannot half-apply
		wrapped.forEach((location, model) -> models.put(location, DynamicBlockStateModel.wrap(model)));
		installed = true;
	}

	/**
	 * Forces the rim property of all six directions to false. The order does not matter, and a
	 * state that already has no rims comes back unchanged.
	 */
	private static class_2680 bare(class_2680 state) {
		for (class_2350 dir : class_2350.values())
			state = state.method_11657(ChiseledGravityStoneBlock.rim(dir), false);
		return state;
	}

	/**
	 * Uses the block's default state. Returns null when the baked model map has no entry for that
	 * state's location.
	 */
	private static @Nullable Disguise disguise(Map<class_1091, class_1087> models, class_2248 block) {
		class_2680 state = block.method_9564();
		class_1087 model = models.get(class_773.method_3340(state));
		return model != null ? new Disguise(state, model) : null;
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		var player = mc.field_1724;
		boolean holding = player != null && player.method_24518(TheabyssModItems.CHISELED_GRAVITY_STONE.get());
		// Acts only on a change, so sections are rebuilt once per pick-up or put-down and not on
		// every tick.
		if (holding == revealed)
			return;
		revealed = holding;
		var level = mc.field_1687;
		// Each key passed back by GravityIndex.sections is unpacked into section x, y and z and
		// handed to the level renderer to rebuild. With no level loaded, only the flag is updated.
		if (level != null)
			GravityIndex.sections(level, key -> mc.field_1769.method_8571(class_4076.method_18686(key), class_4076.method_18689(key),
					class_4076.method_18690(key)));
	}

	private record Disguise(class_2680 state, class_1087 model) {
	}

	/**
	 * Holds the rimless base delegate and one delegate per disguise, built once per bake. Every
	 * call to select or fallback reads the shared revealed flag.
	 */
	private static final class Model implements DynamicBlockStateModel {
		/** The chiseled stone's own mesh with all rims cleared. */
		private final Delegate base;
		private final Delegate[] disguises;

		private Model(class_1087 base, class_2680 baseState, Disguise[] disguises) {
			this.base = new Delegate(base, baseState);
			this.disguises = new Delegate[disguises.length];
			for (int i = 0; i < disguises.length; i++)
				this.disguises[i] = new Delegate(disguises[i].model(), disguises[i].state());
		}

		private Delegate pick(class_2338 pos) {
			// Position seed through a hash mixer: the same position always picks the same disguise
			long seed = class_3532.method_15371(pos.method_10263(), pos.method_10264(), pos.method_10260());
			// Folds the 64-bit seed into 32 bits by xoring its halves before mixing. floorMod
			// keeps the index in range for a negative hash: with two disguises, a hash of -3 gives
			// index 1.
			int hash = class_3532.method_15354((int) (seed ^ (seed >>> 32)));
			return disguises[Math.floorMod(hash, disguises.length)];
		}

		@Override
		public Delegate select(class_1920 level, class_2338 pos, class_2680 state) {
			// The choice is fixed when the section is meshed. A later change of revealed shows
			// only after that section is rebuilt.
			return revealed ? base : pick(pos);
		}

		@Override
		public Delegate fallback() {
			// Used when no position is available. Index 0 is the stone brick disguise, as set up
			// in onModifyBakingResult.
			return revealed ? base : disguises[0];
		}
	}
}
