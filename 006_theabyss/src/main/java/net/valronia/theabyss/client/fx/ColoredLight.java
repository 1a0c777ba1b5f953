/*
 * Builds and publishes a coloured light field for this mod's light-emitting blocks. Each client
 * tick first uploads any volume a background build has finished, then every REBUILD_TICKS ticks
 * copies block data around the camera into a Snapshot on the game thread and hands it to an async
 * build. The build fills the static DAMPENING, SOURCE, LEVEL and colour arrays, flood-fills each
 * emitter group and packs the result into an image returned through the volatile finished field.
 * Two texture slots alternate, so the renderer can blend the previous volume into the new one with
 * weightOfSlot1 and position each with originRelativeTo.
 */
package net.valronia.theabyss.client.fx;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2682;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_5253;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.mixin.accessor.client.SpriteContentsAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.TextureAtlasStitchedEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.TagsUpdatedEvent;

/**
 * Client-side coloured light engine.
 *
 * <p>Light from this mod's emitters is flood-filled with per-block colours into a
 * 96&times;48&times;96 volume around the camera. Each Y level becomes one 96&times;96 tile of a
 * texture (8 tiles across, 6 down). The volume is rebuilt off the game thread every
 * {@link #REBUILD_TICKS} client ticks and written to one of two texture slots, which are
 * cross-faded over {@link #FADE_MILLIS}.</p>
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ColoredLight {
	private ColoredLight() {
	}

	/**
	 * Whether the coloured light engine is switched on in the config; false while the config is not loaded yet.
	 */
	public static boolean enabled() {
		// The config value throws IllegalStateException until it is registered, which is reported
		// here as disabled.
		try {
			return ConfigConfiguration.COLORED_LIGHT_ENGINE.get();
		} catch (IllegalStateException beforeRegistration) {
			return false;
		}
	}

	/**
	 * Whether a volume for the current level has been uploaded and the engine is enabled.
	 */
	public static boolean active() {
		return ready && enabled();
	}

	/**
	 * Resource ids under which the two volume slots are registered; index i names textures[i].
	 */
	public static final net.minecraft.class_2960[] VOLUME_TEXTURES = {
			net.minecraft.class_2960.method_60655("theabyss", "textures/effect/light_volume.png"),
			net.minecraft.class_2960.method_60655("theabyss", "textures/effect/light_volume_b.png")
	};

	/**
	 * Duration of the cross-fade from the previous volume to a newly arrived one.
	 */
	private static final long FADE_MILLIS = 750L;

	/**
	 * The camera sits at the centre: snapshot offsets the origin by half of each size, 48 and 24
	 * blocks.
	 */
	static final int SIZE_XZ = 96;
	static final int SIZE_Y = 48;
	/** Propagation level units per block of reach. */
	private static final int UNITS_PER_BLOCK = 4;
	private static final int TILES_X = 8;
	/**
	 * 48 levels in rows of 8 gives 6 tile rows, so the image is 768 by 576 pixels.
	 */
	private static final int TILES_Y = SIZE_Y / TILES_X;
	private static final int WIDTH = TILES_X * SIZE_XZ;
	private static final int HEIGHT = TILES_Y * SIZE_XZ;
	/**
	 * 96 × 48 × 96 = 442,368 cells, indexed as (y * SIZE_XZ + z) * SIZE_XZ + x throughout.
	 */
	private static final int CELLS = SIZE_XZ * SIZE_Y * SIZE_XZ;

	/**
	 * Client ticks between volume rebuilds.
	 */
	private static final int REBUILD_TICKS = 15;

	/**
	 * Result of the latest background build, picked up by the next client tick.
	 */
	private static volatile Volume finished;

	/**
	 * At most one build runs at a time; onClientTick skips starting another until this future is
	 * done.
	 */
	private static CompletableFuture<Void> running;
	/**
	 * The level the current volume textures were built for.
	 */
	private static class_1937 builtFor;
	/**
	 * Whether a volume for the current level has been uploaded.
	 */
	private static boolean ready;

	public static final class_6862<class_2248> NO_COLORED_LIGHT = class_6862.method_40092(
			class_7924.field_41254, class_2960.method_60655("theabyss", "no_colored_light"));
	/**
	 * Fluid reach is capped at 2.5 blocks and their colour scaled to 55 %.
	 */
	private static final float FLUID_REACH = 2.5F;
	private static final float FLUID_BRIGHTNESS = 0.55F;
	/**
	 * Colour takes bits 0-23 and the seed key puts emission in bits 24-27, so these two flags use
	 * the bits above without overlapping them.
	 */
	private static final int FLUID_FLAG = 0x10000000;
	private static final int SELF_LIT_FLAG = 0x20000000;

	private static final Map<String, Integer> FIXED_COLOURS = Map.of(
			"abyssal_energetica", 0x5FF0E6,
			"arcane_workbench",   0x5FF0E6);
	/**
	 * Set by the background build on a RuntimeException; onClientTick then keeps the engine off
	 * for the rest of the session.
	 */
	private static boolean failed;

	/**
	 * Per-cell light dampening, capped at 15.
	 */
	private static final byte[] DAMPENING = new byte[CELLS];
	/**
	 * 1 where a coloured, non-self-lit emitter sits; written into the lowest alpha bit of the
	 * image.
	 */
	private static final byte[] SOURCE = new byte[CELLS];
	/**
	 * Per-cell propagation level of the emitter colour currently being flooded.
	 */
	private static final byte[] LEVEL = new byte[CELLS];

	/**
	 * Colour channels kept as the maximum over all emitter groups, so overlapping lights of
	 * different colours never add up.
	 */
	private static final byte[] RED = new byte[CELLS];
	private static final byte[] GREEN = new byte[CELLS];
	private static final byte[] BLUE = new byte[CELLS];

	/**
	 * Bucket queue indexed by propagation level; LEVEL stores levels as unsigned bytes, so build
	 * clamps levels to 255.
	 */
	private static final IntArrayList[] BUCKETS = new IntArrayList[256];

	private static final class_1043[] textures = new class_1043[2];
	/**
	 * World-space origins of the two volume slots.
	 */
	private static final class_2338[] origins = {class_2338.field_10980, class_2338.field_10980};

	/**
	 * Slot holding the latest upload; arrivedAt is the millisecond clock value when it arrived and
	 * starts the fade.
	 */
	private static int newest;
	private static long arrivedAt;

	/**
	 * Light colour plus flags per emitting block, rebuilt lazily after tag or atlas reloads.
	 */
	private static Map<class_2248, Integer> colours;

	/**
	 * Colours sampled from block sprites.
	 */
	private static Map<class_2248, Integer> textureColours = new IdentityHashMap<>();

	static {
		for (int i = 0; i < BUCKETS.length; i++) {
			BUCKETS[i] = new IntArrayList();
		}
	}

	/**
	 * Sampled colours are stale once the block atlas has been restitched.
	 */
	@SubscribeEvent
	public static void onAtlasStitched(TextureAtlasStitchedEvent event) {
		// Only a restitch of the block atlas drops both caches, since colours are sampled from
		// block sprites.
		if (event.getAtlas().method_24106().equals(class_1059.field_5275)) {
			colours = null;
			textureColours = new IdentityHashMap<>();
		}
	}

	/** Uploads finished volumes and starts a background build every {@link #REBUILD_TICKS} ticks. */
	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		var level = class_310.method_1551();
		// With no level, no player, a disabled engine or a failed build, state is reset so a stale
		// volume is never shown and a pending image is closed.
		if (!enabled() || level.field_1687 == null || level.field_1724 == null || failed) {
			ready = false;
			builtFor = null;
			discardFinished();
			return;
		}
		Volume done = finished;
		if (done != null) {
			finished = null;
			// A volume built for a level the client has since left is closed instead of uploaded.
			if (done.level == level.field_1687) {
				ensureTextures(level);
				// The new volume goes into the older slot, so the slot shown until now remains the
				// fade source.
				int slot = 1 - newest;
				// On the first upload for a level the other slot is blanked and moved to the same
				// origin, so the fade starts from darkness rather than from an old level's light.
				if (!ready) {
					clear(newest);
					origins[newest] = done.origin;
				}
				textures[slot].method_4526(done.image);
				upload(textures[slot]);
				origins[slot] = done.origin;
				newest = slot;
				arrivedAt = class_156.method_658();
				builtFor = done.level;
				ready = true;
			} else {
				done.image.close();
			}
		}
		if (builtFor != level.field_1687) {
			ready = false;
		}
		// Rebuilds are timed on the player's tick count: with REBUILD_TICKS 15, ticks 0, 15, 30
		// start builds, and a build still running or a result not yet uploaded skips that tick.
		if (level.field_1724.field_6012 % REBUILD_TICKS != 0 || (running != null && !running.isDone()) || finished != null) {
			return;
		}
		// Chunk data and config are read here on the game thread; only the flood fill runs in the
		// background.
		Snapshot snapshot = snapshot(level);
		running = CompletableFuture.runAsync(() -> {
			try {
				finished = build(snapshot);
			} catch (RuntimeException buildFailed) {
				failed = true;
				TheabyssMod.LOGGER.error("[ColoredLight] light volume build failed, coloured light engine disabled for this session", buildFailed);
			}
		}, class_156.method_18349());
	}

	public static void prepareTextures(class_310 minecraft) {
		ensureTextures(minecraft);
	}

	private static void ensureTextures(class_310 minecraft) {
		for (int i = 0; i < textures.length; i++) {
			if (textures[i] == null) {
				// Each slot is created once at the full atlas size and registered under its
				// resource id before its first upload.
				textures[i] = new class_1043(WIDTH, HEIGHT, true);
				minecraft.method_1531().method_4616(VOLUME_TEXTURES[i], textures[i]);
				upload(textures[i]);
			}
		}
	}

	private static void upload(class_1043 texture) {
		class_1011 image = texture.method_4525();
		// A texture without an image has nothing to upload.
		if (image == null) {
			return;
		}
		texture.method_23207();
		image.method_22619(0, 0, 0, 0, 0, image.method_4307(), image.method_4323(), true, true, false, false);
	}

	private static void clear(int slot) {
		// A fresh image replaces the slot's contents, then is pushed to the GPU like a built
		// volume.
		textures[slot].method_4526(new class_1011(WIDTH, HEIGHT, true));
		upload(textures[slot]);
	}

	private static void discardFinished() {
		Volume stale = finished;
		if (stale != null) {
			finished = null;
			// The pending image is closed here because no slot will take ownership of it.
			stale.image.close();
		}
	}

	private static Snapshot snapshot(class_310 minecraft) {
		class_1937 level = minecraft.field_1687;
		// Origin is the camera block minus (48, 24, 48), which centres the 96×48×96 volume on the
		// camera.
		class_2338 origin = minecraft.field_1773.method_19418().method_19328().method_10062()
				.method_10069(-48, -24, -48);
		int minSectionX = class_4076.method_18675(origin.method_10263());
		int minSectionY = class_4076.method_18675(origin.method_10264());
		int minSectionZ = class_4076.method_18675(origin.method_10260());
		// Counts sections the volume overlaps: an origin x of -40 lies in section -3 and its far
		// edge 55 in section 3, giving 7 sections across.
		int sectionsX = class_4076.method_18675(origin.method_10263() + SIZE_XZ - 1) - minSectionX + 1;
		int sectionsY = class_4076.method_18675(origin.method_10264() + SIZE_Y - 1) - minSectionY + 1;
		int sectionsZ = class_4076.method_18675(origin.method_10260() + SIZE_XZ - 1) - minSectionZ + 1;
		class_2841<class_2680>[] sections = new class_2841[sectionsX * sectionsY * sectionsZ];
		int[] tops = new int[SIZE_XZ * SIZE_XZ];
		// Columns whose chunk is not loaded keep MIN_VALUE, so build treats every cell there as
		// above the heightmap.
		Arrays.fill(tops, Integer.MIN_VALUE);
		for (int sx = 0; sx < sectionsX; sx++) {
			for (int sz = 0; sz < sectionsZ; sz++) {
				class_2818 chunk = level.method_8398().method_12126(minSectionX + sx, minSectionZ + sz, false);
				if (chunk == null) {
					continue;
				}
				for (int sy = 0; sy < sectionsY; sy++) {
					int sectionY = minSectionY + sy;
					// Sections below or above the level's range stay null, which build reads as
					// air.
					if (sectionY < level.method_32891() || sectionY >= level.method_31597()) {
						continue;
					}
					class_2826 section = chunk.method_38259(chunk.method_31603(sectionY));
					// Sections for which method_38292 is true are left null as well.
					if (!section.method_38292()) {
						sections[(sx * sectionsY + sy) * sectionsZ + sz] = section.method_12265().method_39957();
					}
				}
				for (int lx = 0; lx < 16; lx++) {
					int x = ((minSectionX + sx) * 16 + lx) - origin.method_10263();
					if (x < 0 || x >= SIZE_XZ) {
						continue;
					}
					for (int lz = 0; lz < 16; lz++) {
						int z = ((minSectionZ + sz) * 16 + lz) - origin.method_10260();
						if (z < 0 || z >= SIZE_XZ) {
							continue;
						}
						// Heights are stored per volume column, z * SIZE_XZ + x, matching the row
						// layout used by build.
						tops[z * SIZE_XZ + x] = chunk.method_12005(class_2902.class_2903.field_13197, lx, lz);
					}
				}
			}
		}
		int spreadMin = ConfigConfiguration.LIGHT_SPREAD_MIN.get();
		// The maximum is raised to at least the minimum so the reach clamp in build always has a
		// valid range.
		int spreadMax = Math.max(spreadMin,
				ConfigConfiguration.LIGHT_SPREAD_MAX.get());
		return new Snapshot(level, origin, sections, minSectionX, minSectionY, minSectionZ,
				sectionsY, sectionsZ, tops, colourTable(),
				ConfigConfiguration.LIGHT_SPREAD.get() / 100f, spreadMin, spreadMax);
	}

	@SubscribeEvent
	public static void onTagsUpdated(TagsUpdatedEvent event) {
		// Tag changes can alter which blocks carry NO_COLORED_LIGHT, so the table is rebuilt on
		// next use.
		colours = null;
	}

	private static Map<class_2248, Integer> colourTable() {
		// Built lazily on the game thread and cached until a tag update or block-atlas restitch
		// clears it.
		if (colours == null) {
			Map<class_2248, Integer> table = new IdentityHashMap<>();
			for (class_2248 block : class_7923.field_41175) {
				/** Only this mod's blocks get coloured light. */
				if (!"theabyss".equals(class_7923.field_41175.method_10221(block).method_12836())) {
					continue;
				}
				if (block.method_9564().method_26164(NO_COLORED_LIGHT)) {
					continue;
				}
				/** Fluids get a shorter, dimmer reach; fixed-colour blocks are not marked as light sources. */
				int flags = (block instanceof class_2404 ? FLUID_FLAG : 0)
						| (FIXED_COLOURS.containsKey(class_7923.field_41175.method_10221(block).method_12832()) ? SELF_LIT_FLAG : 0);
				// Each block is sampled once through its first state with a light level above
				// zero; blocks with no such state get no entry and stay uncoloured.
				block.method_9595().method_11662().stream()
						.filter(state -> state.method_26213() > 0)
						.findFirst()
						.ifPresent(state -> table.put(block, colour(state) | flags));
			}
			colours = table;
		}
		return colours;
	}

	/**
	 * Light colour of a state: a fixed colour, or a saturation-weighted average of its block sprite,
	 * scaled to full brightness and slightly saturated.
	 */
	static int colour(class_2680 state) {
		Integer fixed = FIXED_COLOURS.get(class_7923.field_41175.method_10221(state.method_26204()).method_12832());
		if (fixed != null) {
			return fixed;
		}
		// Sampled colours are cached per block until the block atlas is restitched.
		return textureColours.computeIfAbsent(state.method_26204(), block -> {
			class_1058 sprite = class_310.method_1551().method_1554().method_4743().method_3339(state);
			class_1011 pixels = ((SpriteContentsAccessor) sprite.method_45851()).theabyss$originalImage();
			double r = 0, g = 0, b = 0, total = 0;
			for (int y = 0; y < pixels.method_4323(); y++) {
				for (int x = 0; x < pixels.method_4307(); x++) {
					int abgr = pixels.method_4315(x, y);
					// Pixels with alpha under 128 are ignored.
					if (class_5253.class_8045.method_48342(abgr) < 128) continue;
					float cr = class_5253.class_8045.method_48345(abgr) / 255f;
					float cg = class_5253.class_8045.method_48346(abgr) / 255f;
					float cb = class_5253.class_8045.method_48347(abgr) / 255f;
					float peak = Math.max(cr, Math.max(cg, cb));
					float saturation = peak - Math.min(cr, Math.min(cg, cb));
					// Saturated bright pixels dominate: pure red weighs 1.02, mid grey only 0.005,
					// so greys matter only when nothing coloured is present.
					double weight = Math.pow(saturation * peak, 2) + 0.02 * peak * peak;
					r += cr * weight;
					g += cg * weight;
					b += cb * weight;
					total += weight;
				}
			}
			// A sprite with no counted pixels, or an average that is almost black, falls back to
			// white.
			if (total <= 0) {
				return 0xFFFFFF;
			}
			r /= total;
			g /= total;
			b /= total;
			double brightest = Math.max(r, Math.max(g, b));
			if (brightest <= 1e-3) {
				return 0xFFFFFF;
			}
			// Scaling by the largest channel brings the brightest one to exactly 1.
			r /= brightest;
			g /= brightest;
			b /= brightest;
			double mean = (r + g + b) / 3.0;
			// Each channel is pushed 25 % further from the mean: an average of (1, 0.5, 0.5)
			// becomes (1, 0.458, 0.458), or 255, 117, 117.
			r = class_3532.method_15350(mean + (r - mean) * 1.25, 0, 1);
			g = class_3532.method_15350(mean + (g - mean) * 1.25, 0, 1);
			b = class_3532.method_15350(mean + (b - mean) * 1.25, 0, 1);
			// Alpha is masked off so flag bits can be ORed into the table entry.
			return ARGB.color(0, (int)Math.round(r * 255), (int)Math.round(g * 255), (int)Math.round(b * 255)) & 0xFFFFFF;
		});
	}

	private static Volume build(Snapshot input) {
		class_2338 originBlock = input.origin;
		class_2680 airBlock = class_2246.field_10124.method_9564();
		Int2ObjectMap<IntArrayList> seeds = new Int2ObjectOpenHashMap<>();
		// First pass reads each cell's state, records its dampening and groups emitting cells by
		// colour, emission and fluid flag so each group floods in one pass.
		for (int y = 0; y < SIZE_Y; y++) {
			int worldY = originBlock.method_10264() + y;
			int sectionY = (worldY >> 4) - input.minSectionY;
			for (int z = 0; z < SIZE_XZ; z++) {
				int worldZ = originBlock.method_10260() + z;
				int sectionZ = (worldZ >> 4) - input.minSectionZ;
				for (int x = 0; x < SIZE_XZ; x++) {
					int worldX = originBlock.method_10263() + x;
					int sectionX = (worldX >> 4) - input.minSectionX;
					class_2841<class_2680> container = input.sections[(sectionX * input.sectionsY + sectionY) * input.sectionsZ + sectionZ];
					// Missing sections read as air, so unloaded or empty space never blocks light.
					class_2680 state = container == null ? airBlock : container.method_12321(worldX & 15, worldY & 15, worldZ & 15);
					int i = (y * SIZE_XZ + z) * SIZE_XZ + x;
					DAMPENING[i] = (byte) Math.min(15, state.method_26193(class_2682.field_12294, class_2338.field_10980));
					SOURCE[i] = 0;
					int emission = state.method_26213();
					if (emission > 0) {
						Integer colour = input.colours.get(state.method_26204());
						if (colour != null) {
							/** Self-lit blocks are not marked as sources. */
							SOURCE[i] = (byte) ((colour & SELF_LIT_FLAG) != 0 ? 0 : 1);
							int seedKey = (colour & 0xFFFFFF) | (Math.min(emission, 15) << 24) | (colour & FLUID_FLAG);
							seeds.computeIfAbsent(seedKey, key -> new IntArrayList()).add(i);
						}
					}
				}
			}
		}
		// Colour arrays are shared between builds and must start at zero; LEVEL is already zero
		// because every group resets the cells it touched.
		Arrays.fill(RED, (byte) 0);
		Arrays.fill(GREEN, (byte) 0);
		Arrays.fill(BLUE, (byte) 0);
		IntArrayList touched = new IntArrayList();
		for (var entry : seeds.int2ObjectEntrySet()) {
			int colour = entry.getIntKey();
			int emission = (colour >>> 24) & 15;
			boolean fluid = (colour & FLUID_FLAG) != 0;
			int red = (colour >> 16) & 255;
			int green = (colour >> 8) & 255;
			int blue = colour & 255;
			// Reach is emission times the spread factor, clamped to the configured range: emission
			// 15 with spread 1.0 and range 1 to 16 gives 15 blocks, or 60 units.
			float reach = class_3532.method_15363(emission * input.spread, input.minReach, input.maxReach);
			if (fluid) reach = Math.min(reach, FLUID_REACH);
			// At least one block of reach and at most 255 units, the range of LEVEL and BUCKETS.
			int top = class_3532.method_15340(Math.round(reach * UNITS_PER_BLOCK), UNITS_PER_BLOCK, BUCKETS.length - 1);
			// A cell at level L gets L * perCell of the colour, so the source is at full colour
			// for emission 15; for a fluid at 2.5 blocks, top is 10 and the source gets 55 % of
			// emission / 15.
			float perCell = ((float) emission / 15f) / top * (fluid ? FLUID_BRIGHTNESS : 1f);
			IntArrayList frontier = entry.getValue();
			for (int i = 0; i < frontier.size(); i++) {
				int cell = frontier.getInt(i);
				// A cell already at or above this level keeps it.
				if (top <= (LEVEL[cell] & 255)) continue;
				// Cells are recorded when they first leave zero so only they need resetting after
				// the group.
				if (LEVEL[cell] == 0) touched.add(cell);
				LEVEL[cell] = (byte) top;
				BUCKETS[top].add(cell);
			}
			// Buckets are drained from the highest level down, so each cell is coloured at its
			// best level before it spreads.
			for (int value = top; value >= 1; value--) {
				IntArrayList bucket = BUCKETS[value];
				for (int i = 0; i < bucket.size(); i++) {
					int cell = bucket.getInt(i);
					// Skips entries whose cell was later raised to a higher level; it is handled
					// in that bucket instead.
					if ((LEVEL[cell] & 255) != value) continue;
					float level = value * perCell;
					RED[cell] = (byte) Math.max(RED[cell] & 255, Math.round(red * level));
					GREEN[cell] = (byte) Math.max(GREEN[cell] & 255, Math.round(green * level));
					BLUE[cell] = (byte) Math.max(BLUE[cell] & 255, Math.round(blue * level));
					// At four units or fewer even the cheapest step would reach zero, so such
					// cells are lit but do not spread.
					if (value <= UNITS_PER_BLOCK) continue;

					int x = cell % SIZE_XZ;
					int z = (cell / SIZE_XZ) % SIZE_XZ;
					int y = cell / (SIZE_XZ * SIZE_XZ);
					if (x > 0) spread(cell - 1, value, touched);
					if (x < SIZE_XZ - 1) spread(cell + 1, value, touched);
					if (z > 0) spread(cell - SIZE_XZ, value, touched);
					if (z < SIZE_XZ - 1) spread(cell + SIZE_XZ, value, touched);
					if (y > 0) spread(cell - SIZE_XZ * SIZE_XZ, value, touched);
					if (y < SIZE_Y - 1) spread(cell + SIZE_XZ * SIZE_XZ, value, touched);
				}
				bucket.clear();
			}
			// Resetting only touched cells spares a full clear of 442,368 cells for every emitter
			// group.
			for (int i = 0; i < touched.size(); i++) {
				LEVEL[touched.getInt(i)] = 0;
			}
			touched.clear();
		}

		class_1011 image = new class_1011(WIDTH, HEIGHT, false);
		for (int y = 0; y < SIZE_Y; y++) {
			// Level y lands in tile (y % 8, y / 8): y = 13 is drawn at pixel offset (480, 96).
			int tileX = (y % TILES_X) * SIZE_XZ;
			int tileY = (y / TILES_X) * SIZE_XZ;
			int worldY = originBlock.method_10264() + y;
			for (int z = 0; z < SIZE_XZ; z++) {
				int row = z * SIZE_XZ;
				for (int x = 0; x < SIZE_XZ; x++) {
					int index = (y * SIZE_XZ + z) * SIZE_XZ + x;
					/**
					 * The upper alpha bits mark cells above the heightmap, the lowest bit marks a light source.
					 */
					int outdoors = worldY > input.heights[row + x] ? 254 : 0;
					// Red is written to the low byte and alpha to the high byte of the packed
					// pixel.
					image.method_4305(tileX + x, tileY + z,
							(outdoors | SOURCE[index]) << 24
									| (BLUE[index] & 255) << 16
									| (GREEN[index] & 255) << 8
									| (RED[index] & 255));
				}
			}
		}
		return new Volume(input.level, originBlock, image);
	}

	private static void spread(int neighbour, int level, IntArrayList touched) {
		int cost = DAMPENING[neighbour];
		// A dampening of 15 blocks light completely.
		if (cost >= 15) return;
		// Air has dampening 0 but still costs one block of four units; a result at or below zero,
		// or no better than the neighbour's level, stops here.
		int next = level - Math.max(1, cost) * UNITS_PER_BLOCK;
		if (next <= (LEVEL[neighbour] & 255)) return;
		if (LEVEL[neighbour] == 0) touched.add(neighbour);
		LEVEL[neighbour] = (byte) next;
		BUCKETS[next].add(neighbour);
	}

	static class_243 originRelativeTo(int slot, class_243 caster) {
		class_2338 origin = origins[slot];
		// Slot origin minus the given position, as a double offset.
		return new class_243(origin.method_10263() - caster.field_1352,
				origin.method_10264() - caster.field_1351,
				origin.method_10260() - caster.field_1350);
	}

	static float weightOfSlot1() {
		float k = class_3532.method_15363((class_156.method_658() - arrivedAt) / (float) FADE_MILLIS, 0f, 1f);
		// Smoothstep on the fade fraction: after 375 of 750 ms, k is 0.5; from 750 ms on it stays
		// 1.
		k = k * k * (3f - 2f * k);
		// Returns slot 1's share: rising towards 1 when slot 1 is newest, falling towards 0
		// otherwise.
		return newest == 1 ? k : 1f - k;
	}

	static float daylight(class_310 minecraft) {
		// No level, or a dimension whose comp_642 is false, gets no daylight.
		if (minecraft.field_1687 == null || !minecraft.field_1687.method_8597().comp_642()) {
			return 0f;
		}
		// Darkness 0 to 11 maps to 1 to 0: clear noon is 1, while full rain gives darkness 3 and
		// so 8/11, about 0.73.
		return class_3532.method_15363((11 - skyDarken(minecraft.field_1687)) / 11f, 0f, 1f);
	}

	private static int skyDarken(class_1937 level) {
		double rain = 1.0 - level.method_8430(1f) * 5 / 16.0;
		double thunderLevel = 1.0 - level.method_8478(1f) * 5 / 16.0;
		// The time-of-day angle's cosine, clamped to ±0.25 and doubled around 0.5, gives
		// brightness between 0 and 1.
		double brightness = 0.5 + 2 * class_3532.method_15350(class_3532.method_15362(level.method_30274(1f) * (float) (Math.PI * 2)), -0.25, 0.25);
		// Rain and thunder each scale brightness by up to 11/16 before it is turned into 0 to 11
		// steps of darkness.
		return (int)( (1.0 - brightness * rain * thunderLevel) * 11 );
	}

	/**
	 * Everything the background build reads, captured on the game thread; sections use the same
	 * flattened order as snapshot, with null for skipped ones.
	 */
	private record Snapshot(class_1937 level, class_2338 origin, class_2841<class_2680>[] sections,
							int minSectionX, int minSectionY, int minSectionZ,
							int sectionsY, int sectionsZ, int[] heights,
							Map<class_2248, Integer> colours, float spread, float minReach, float maxReach) {
	}

	/**
	 * A finished build; the client tick that receives it either uploads or closes its image.
	 */
	private record Volume(class_1937 level, class_2338 origin, class_1011 image) {
	}
}
