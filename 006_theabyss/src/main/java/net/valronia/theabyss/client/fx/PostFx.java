/*
 * Runs a list of post-processing chains over the main render target each frame, loading each chain
 * lazily from its json and caching both loaded chains and load failures. A frame calls saveDepth,
 * then captureHand after the hand is drawn, then apply. saveDepth copies the level depth into
 * savedDepth and arms handPending. captureHand copies the depth again into handDepth. apply
 * restores savedDepth plus the merged hand depth before and after every chain. All state is static
 * and survives across frames, but depthSaved is reset at the end of apply, so depth is only
 * restored in a frame where saveDepth ran with effects active.
 */
package net.valronia.theabyss.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1044;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_279;
import net.minecraft.class_280;
import net.minecraft.class_283;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5944;
import net.minecraft.class_6367;
import net.minecraft.class_9779;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.mixin.client.PostChainAccessor;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

/**
 * Drives the post-effects listed in {@link #activeEffects()}. Each id is a file at
 * {@code shaders/post/<name>.json} loaded as a post chain on first use. Before each chain runs,
 * the level depth saved by {@link #saveDepth()} is restored into the main target and the hand's
 * depth is merged back over it, so every chain sees the same depth buffer.
 */
public final class PostFx {
	private PostFx() {}

	/**
	 * Filled by callers through activeEffects; saveDepth, captureHand and apply all skip their
	 * work while it is empty.
	 */
	private static final List<class_2960> ACTIVE = new ArrayList<>();
	/**
	 * Loaded chains by effect id, each closed by reload.
	 */
	private static final Map<class_2960, class_279> CHAINS = new HashMap<>();
	/**
	 * Ids whose json failed to load or whose chain threw while running; chain() never retries a
	 * load for an id listed here until reload clears it.
	 */
	private static final Set<class_2960> FAILED = new HashSet<>();
	/** The effects {@link #apply} drew this frame; those that drop out get their persistent targets cleared. */
	private static final Set<class_2960> APPLIED = new HashSet<>();
	/** Target size each chain was last fitted to — a chain only resizes when told to. */
	private static final Map<class_279, Long> SIZES = new HashMap<>();

	/**
	 * Effects whose chains keep targets across frames (e.g. {@code "previous"}). Those targets are
	 * cleared once the effect stops being applied, so a restart does not read a stale image.
	 */
	private static final Map<class_2960, List<String>> PERSISTENT = Map.of(
			class_2960.method_60655("theabyss", "dreamshift"), List.of("previous"));
	/**
	 * Written by captureProjection; levelProjection hands out this same instance, so callers
	 * holding it see later updates.
	 */
	private static final Matrix4f PROJECTION = new Matrix4f();
	private static final class_2960 HAND_TEXTURE = class_2960.method_60655("theabyss", "textures/effect/hand_depth.png");
	private static @Nullable class_6367 savedDepth;
	/**
	 * True only between a saveDepth that copied depth and the end of apply; restoreDepth does
	 * nothing without it.
	 */
	private static boolean depthSaved;
	private static @Nullable class_6367 handDepth;
	/**
	 * Set by saveDepth and consumed by captureHand, so the hand copy is only taken in a frame
	 * whose level depth was saved.
	 */
	private static boolean handPending;
	/**
	 * Whether handDepth holds a copy taken after a saveDepth; mergeHand skips the merge otherwise.
	 */
	private static boolean handCaptured;
	/**
	 * Set through the callback in registerShaders; while it is null mergeHand does nothing.
	 */
	private static @Nullable class_5944 depthMerge;
	/**
	 * Registered once by prepareHandTexture; a non-null value marks that registration as done.
	 */
	private static @Nullable HandDepthTexture handTexture;

	/** Effects the current frame should draw, in application order. */
	public static List<class_2960> activeEffects() {
		return ACTIVE;
	}

	public static Matrix4f levelProjection() {
		return PROJECTION;
	}

	public static void captureProjection(Matrix4f projection) {
		PROJECTION.set(projection);
	}

	/** The chain for {@code effect}, loading it on first use; {@code null} if it failed to load or to run. */
	public static @Nullable class_279 chain(class_2960 effect) {
		// A recorded failure or a cached chain returns at once, so a broken json is logged once
		// and not reloaded every frame.
		if (FAILED.contains(effect)) {
			return null;
		}
		class_279 chain = CHAINS.get(effect);
		if (chain != null) {
			return chain;
		}

		class_310 mc = class_310.method_1551();
		// Textures the chain jsons can sample must be registered before the chain loads.
		ScreenFx.prepareTextures(mc);
		ColoredLight.prepareTextures(mc);
		MagicLights.prepareTexture(mc);
		prepareHandTexture(mc);
		// Example: theabyss:dreamshift resolves to theabyss:shaders/post/dreamshift.json.
		class_2960 location = class_2960.method_60655(effect.method_12836(),
				"shaders/post/" + effect.method_12832() + ".json");
		try {
			class_276 main = mc.method_1522();
			chain = new class_279(mc.method_1531(), mc.method_1478(), main, location);
			// The new chain is fitted to the main target at once and that size recorded, so
			// prepare does not refit it on its first frame.
			chain.method_1259(main.field_1482, main.field_1481);
			SIZES.put(chain, size(main));
			CHAINS.put(effect, chain);
		} catch (IOException | RuntimeException e) {
			TheabyssMod.LOGGER.warn("Failed to load post effect {}", effect, e);
			FAILED.add(effect);
			chain = null;
		}
		return chain;
	}

	/** Closes every loaded chain and forgets all load state. */
	public static void reload() {
		for (class_279 chain : CHAINS.values()) {
			chain.close();
		}
		CHAINS.clear();
		SIZES.clear();
		FAILED.clear();
		// APPLIED is emptied too, so the next apply starts with no record of effects drawn before
		// the reload.
		APPLIED.clear();
	}

	/** Copies the main target's depth aside so each chain can start from the level's depth. */
	public static void saveDepth() {
		// Cleared first so a frame with no active effects never restores a depth copy left from an
		// earlier frame.
		depthSaved = false;
		if (ACTIVE.isEmpty()) {
			return;
		}
		class_310 mc = class_310.method_1551();
		class_276 main = mc.method_1522();
		class_6367 saved = savedDepth;
		// The copy target is created lazily at the main target's size with matching stencil setup,
		// and resized rather than recreated when that size changes.
		if (saved == null) {
			saved = new class_6367(main.field_1482, main.field_1481, true, class_310.field_1703);
			ClientPlatformHooks.get().matchStencil(main, saved);
			savedDepth = saved;
		} else if (saved.field_1482 != main.field_1482 || saved.field_1481 != main.field_1481) {
			saved.method_1234(main.field_1482, main.field_1481, class_310.field_1703);
		}
		saved.method_29329(main);
		main.method_1235(false);
		depthSaved = true;
		// Arms captureHand to take the hand copy in this frame.
		handPending = true;
	}

	/** Copies the hand's depth aside after it is drawn, or clears the copy if no level depth was saved. */
	public static void captureHand() {
		// With no effects active nothing will be merged, so the pending flag is dropped without
		// touching the hand target.
		if (ACTIVE.isEmpty()) {
			handPending = false;
			return;
		}
		class_310 mc = class_310.method_1551();
		class_276 main = mc.method_1522();
		class_6367 hand = handTarget(main);
		// If saveDepth ran this frame, main's depth with the hand in it is copied; otherwise the
		// hand target is cleared so a stale copy is never read through HAND_TEXTURE.
		if (handPending) {
			hand.method_29329(main);
		} else {
			hand.method_1230(class_310.field_1703);
		}
		main.method_1235(false);
		// handCaptured follows handPending, so mergeHand only merges a copy taken in a frame whose
		// level depth was saved.
		handCaptured = handPending;
		handPending = false;
	}

	public static void registerShaders(RegisterShadersEvent event) {
		// Uses the same vertex format the quad in mergeHand is built with; the callback keeps the
		// compiled shader for later frames.
		event.registerShader(class_2960.method_60655("theabyss", "depth_merge"), class_290.field_1592,
				shader -> depthMerge = shader);
	}

	/** Writes the captured hand depth into the main target with a depth-only fullscreen quad. */
	private static void mergeHand(class_276 main) {
		class_5944 shader = depthMerge;
		class_6367 hand = handDepth;
		// Merges only when a hand copy exists, the shader has loaded and the hand target still
		// matches main's size; right after a resize the merge is skipped instead of reading a
		// wrongly sized texture.
		if (handCaptured && shader != null && hand != null && hand.field_1482 == main.field_1482
				&& hand.field_1481 == main.field_1481) {
			main.method_1235(false);
			// Colour writes are masked off so the quad changes depth alone, written where it
			// passes the depth test against the restored level depth.
			RenderSystem.colorMask(false, false, false, false);
			RenderSystem.enableDepthTest();
			RenderSystem.depthFunc(513);
			RenderSystem.depthMask(true);
			RenderSystem.disableBlend();
			RenderSystem.setShader(() -> shader);
			RenderSystem.setShaderTexture(0, hand.method_30278());
			class_287 builder = class_289.method_1348()
					.method_60827(class_293.class_5596.field_27382, class_290.field_1592);
			// The corners span -1 to 1 on both axes, the fullscreen quad.
			builder.method_22912(-1.0F, -1.0F, 0.0F);
			builder.method_22912(1.0F, -1.0F, 0.0F);
			builder.method_22912(1.0F, 1.0F, 0.0F);
			builder.method_22912(-1.0F, 1.0F, 0.0F);
			class_286.method_43433(builder.method_60800());
			// Colour writes come back on and depth testing is turned off again for the chains that
			// follow.
			RenderSystem.depthFunc(515);
			RenderSystem.colorMask(true, true, true, true);
			RenderSystem.disableDepthTest();
		}
	}

	/** The hand depth target, created or resized to match {@code main}. */
	private static class_6367 handTarget(class_276 main) {
		class_6367 hand = handDepth;
		// A new or resized target is cleared right away, so it never holds depth from before the
		// resize.
		if (hand == null) {
			hand = new class_6367(main.field_1482, main.field_1481, true, class_310.field_1703);
			ClientPlatformHooks.get().matchStencil(main, hand);
			hand.method_1230(class_310.field_1703);
			handDepth = hand;
		} else if (hand.field_1482 != main.field_1482 || hand.field_1481 != main.field_1481) {
			hand.method_1234(main.field_1482, main.field_1481, class_310.field_1703);
			hand.method_1230(class_310.field_1703);
		}
		return hand;
	}

	private static void prepareHandTexture(class_310 mc) {
		if (handTexture != null) {
			return;
		}
		// The hand target must exist before the texture is registered, since HandDepthTexture
		// reports that target's depth texture id.
		handTarget(mc.method_1522());
		mc.method_1522().method_1235(false);
		HandDepthTexture texture = new HandDepthTexture();
		mc.method_1531().method_4616(HAND_TEXTURE, texture);
		handTexture = texture;
	}

	/** Exposes the hand depth target's depth texture under {@link #HAND_TEXTURE}. */
	private static final class HandDepthTexture extends class_1044 {
		/**
		 * Nothing to load from resources; the texture only forwards to handDepth.
		 */
		public void method_4625(class_3300 manager) {}

		@Override
		public int method_4624() {
			class_6367 hand = PostFx.handDepth;
			// Falls back to the inherited id only when no hand target exists.
			return hand != null ? hand.method_30278() : super.method_4624();
		}
	}

	/**
	 * Runs every active chain in order, restoring the saved depth before and after each. Effects
	 * that were applied last frame but not this one get their persistent targets cleared.
	 */
	public static void apply(class_9779 deltaTracker) {
		// Effects drawn last frame; each one drawn again is removed below, leaving only those that
		// stopped.
		Set<class_2960> previous = new HashSet<>(APPLIED);
		APPLIED.clear();
		if (!ACTIVE.isEmpty()) {
			class_310 mc = class_310.method_1551();
			class_276 main = mc.method_1522();
			// Depth is restored before the first chain and again after each one, so every chain
			// starts from level plus hand depth even if the previous chain overwrote it.
			restoreDepth(main);
			// A copy is iterated so changes to ACTIVE during a chain cannot break the loop.
			List<class_2960> order = List.copyOf(ACTIVE);
			for (class_2960 effect : order) {
				class_279 chain = chain(effect);
				if (chain == null) {
					continue;
				}
				try {
					prepare(mc, chain);
					RenderSystem.disableBlend();
					RenderSystem.disableDepthTest();
					RenderSystem.resetTextureMatrix();
					chain.method_1258(deltaTracker.method_60636());
					APPLIED.add(effect);
					previous.remove(effect);
				} catch (RuntimeException e) {
					TheabyssMod.LOGGER.warn("Failed to apply post effect {}", effect, e);
					FAILED.add(effect);
				}
				restoreDepth(main);
			}
			main.method_1235(false);
		}
		// Example: dreamshift drawn last frame but no longer active stays in previous, and its
		// previous target is cleared.
		for (class_2960 stopped : previous) {
			clearPersistent(stopped);
		}
		// The saved depth is valid for this frame only; the next frame must call saveDepth before
		// any restore happens.
		depthSaved = false;
	}

	private static void restoreDepth(class_276 main) {
		// Skipped when saveDepth did not run this frame or the saved copy no longer matches main's
		// size.
		if (depthSaved && savedDepth != null && savedDepth.field_1482 == main.field_1482
				&& savedDepth.field_1481 == main.field_1481) {
			main.method_29329(savedDepth);
			main.method_1235(false);
			mergeHand(main);
		}
	}

	private static void clearPersistent(class_2960 effect) {
		List<String> names = PERSISTENT.get(effect);
		class_279 chain = CHAINS.get(effect);
		// Only effects listed in PERSISTENT with a loaded chain are touched; target names the
		// chain lacks are skipped.
		if (names != null && chain != null) {
			for (String name : names) {
				class_276 target = chain.method_1264(name);
				if (target != null) {
					target.method_1230(class_310.field_1703);
				}
			}
			class_310.method_1551().method_1522().method_1235(false);
		}
	}

	/** Packs width and height into one key. */
	private static long size(class_276 target) {
		// Example: 1920x1080 packs to (1920 << 32) | 1080; the mask keeps the height from
		// sign-extending into the width bits.
		return (long) target.field_1482 << 32 | target.field_1481 & 0xffffffffL;
	}

	/** Refits the chain if the main target changed size and sets the shared uniforms on every pass. */
	private static void prepare(class_310 mc, class_279 chain) {
		class_276 main = mc.method_1522();
		List<class_283> passes = ((PostChainAccessor) chain).theabyss$passes();
		Long size = SIZES.get(chain);
		// The chain is refitted only when the packed size differs, not every frame.
		if (size == null || size.longValue() != size(main)) {
			chain.method_1259(main.field_1482, main.field_1481);
			SIZES.put(chain, size(main));
		}
		class_4184 camera = mc.field_1773.method_19418();
		class_243 pos = camera.method_19326();
		int bx = class_3532.method_15357(pos.field_1352);
		int by = class_3532.method_15357(pos.field_1351);
		int bz = class_3532.method_15357(pos.field_1350);
		// The offset is the floored block minus the camera, so it always lies in (-1, 0] and block
		// minus offset gives back the position; x 10.25 gives block 10 and offset -0.25, x -0.5
		// gives block -1 and offset -0.5.
		float ox = (float) (bx - pos.field_1352);
		float oy = (float) (by - pos.field_1351);
		float oz = (float) (bz - pos.field_1350);
		float gameTime = RenderSystem.getShaderGameTime();
		float depthFar = mc.field_1773.method_32796();
		// The same four uniforms go to every pass of the chain, so any pass json can read them.
		for (class_283 pass : passes) {
			class_280 effect = pass.method_1295();
			effect.method_1275("GameTime").method_1251(gameTime);
			effect.method_1275("CameraBlockPos").method_35651(bx, by, bz);
			effect.method_1275("CameraOffset").method_1249(ox, oy, oz);
			effect.method_1275("DepthFar").method_1251(depthFar);
		}
	}
}
