/*
 * Highlights blocks whose registry id is in the theabyss namespace and ends in _ore, splitting
 * them into crystal and non-crystal sets. The command method fills TARGETS with a colour per
 * chosen block, onTick and scan rebuild FOUND from nearby chunks, and onRender draws a translucent
 * box plus an outline for every entry in FOUND. TARGETS and FOUND are static state shared by all
 * handlers, and an empty TARGETS switches everything off.
 */
package net.valronia.theabyss.client.debug;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.class_7923;
import net.minecraft.class_9801;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/** Debug tool: outlines nearby theabyss ores or crystals, each in its own colour. */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class OreHighlighter {
	/**
	 * Scan covers an 11 by 11 chunk square around the player; 5 chunks times 16 gives the 80
	 * blocks named in the legend.
	 */
	private static final int RADIUS_CHUNKS = 5;
	/**
	 * onTick counts rescan down, so a full scan runs about every 30 ticks.
	 */
	private static final int RESCAN_TICKS = 30;
	/**
	 * scan trims FOUND to the 6000 positions nearest the player.
	 */
	private static final int MAX_OUTLINES = 6000;

	/**
	 * Maps each highlighted block to an ARGB colour; insertion order sets the legend order. Both
	 * kinds share this map, and command only ever removes its own kind.
	 */
	private static final Map<class_2248, Integer> TARGETS = new LinkedHashMap<>();
	/**
	 * Rebuilt from scratch by each scan and read by onRender and the legend.
	 */
	private static final List<Found> FOUND = new ArrayList<>();
	/**
	 * Ticks left until the next scan; zero or below forces one.
	 */
	private static int rescan;
	/**
	 * The level FOUND was built from, so a level switch triggers an immediate rescan.
	 */
	private static class_638 scannedLevel;

	record Found(class_2338 pos, int color, class_2248 block) {
	}

	private OreHighlighter() {
	}

	public static boolean active() {
		return !TARGETS.isEmpty();
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onFog(ViewportEvent.RenderFog event) {
		// While highlighting, the fog planes are pushed out to 9000 and 10000 so that distant
		// outlines stay visible.
		if (active() && event.getMode() == class_758.class_4596.field_20946) {
			event.setNearPlaneDistance(9000);
			event.setFarPlaneDistance(10000);
		}
	}

	public static List<class_2248> ores(boolean crystals) {
		List<class_2248> ores = new ArrayList<>();
		for (class_2248 block : class_7923.field_41175) {
			class_2960 id = class_7923.field_41175.method_10221(block);
			// For crystals true only paths ending _crystal_ore match; for false every other _ore
			// path matches, so the two sets never overlap.
			if (id.method_12836().equals("theabyss") && id.method_12832().endsWith("_ore")
					&& id.method_12832().endsWith("_crystal_ore") == crystals)
				ores.add(block);
		}
		// Sorting by path keeps the order fixed, and command uses that order to assign colours.
		ores.sort(Comparator.comparing(b -> class_7923.field_41175.method_10221(b).method_12832()));
		return ores;
	}

	public static List<String> suggestions(boolean crystals) {
		// all and reset come first, which is why command's error message drops the first two
		// entries.
		List<String> names = new ArrayList<>(List.of("all", "reset"));
		for (class_2248 ore : ores(crystals))
			names.add(class_7923.field_41175.method_10221(ore).method_12832());
		return names;
	}

	/** Handles an ore or crystal command. Returns 1 on success, 0 for an unknown name. */
	public static int command(boolean crystals, String argument) {
		class_310 mc = class_310.method_1551();
		String kind = crystals ? "crystal" : "ore";
		List<class_2248> ores = ores(crystals);
		// Clears this kind's previous selection first when the argument is known, so reset just
		// leaves it empty and a single name replaces rather than adds to it.
		if (suggestions(crystals).contains(argument))
			TARGETS.keySet().removeIf(ores::contains);
		if (argument.equals("reset")) {
			FOUND.clear();
			rescan = 0;
			say(mc, class_2561.method_43470("Highlight off for " + kind + "s"));
			return 1;
		}
		if (argument.equals("all")) {
			for (int i = 0; i < ores.size(); i++) {
				// Steps the hue by 0.618034 per entry to spread colours; for example index 2 gives
				// 0.236068, or 0.546068 for crystals because of the 0.31 offset.
				float hue = (i * 0.618034F + (crystals ? 0.31F : 0)) % 1F;
				// The 0xFF000000 bit gives full alpha, which onRender's outline pass reads back
				// with c >>> 24.
				TARGETS.put(ores.get(i), 0xFF000000 | class_3532.method_15369(hue, 0.85F, 1F));
			}
		} else {
			class_2248 match = null;
			for (class_2248 ore : ores)
				if (class_7923.field_41175.method_10221(ore).method_12832().equals(argument))
					match = ore;
			if (match == null) {
				List<String> names = suggestions(crystals);
				say(mc, class_2561.method_43470(
						"Unknown " + kind + ": " + argument + " (use all, reset or one of " + names.subList(2, names.size()) + ")"));
				return 0;
			}
			TARGETS.put(match, crystals ? 0xFFFFD23D : 0xFFFF40E0);
		}
		// Zeroing rescan also makes onTick scan on the next tick.
		rescan = 0;
		// Scan on the client thread, then report how many of each target were found.
		mc.method_18858(() -> {
			scan(mc);
			class_5250 legend = class_2561.method_43470("Highlighting within 80 blocks: ");
			boolean first = true;
			for (var entry : TARGETS.entrySet()) {
				// Lists only this command's kind, although FOUND also holds the other kind.
				if (!ores.contains(entry.getKey())) continue;
				long count = FOUND.stream().filter(f -> f.block() == entry.getKey()).count();
				if (!first) legend.method_10852(class_2561.method_43470(", "));
				first = false;
				legend.method_10852(class_2561.method_43470(class_7923.field_41175.method_10221(entry.getKey()).method_12832() + " " + count)
						.method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(entry.getValue() & 0xFFFFFF))));
			}
			say(mc, legend);
		});
		return 1;
	}

	private static void say(class_310 mc, class_2561 message) {
		mc.field_1705.method_1743().method_1812(message);
	}

	@SubscribeEvent
	public static void onTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		if (TARGETS.isEmpty() || mc.field_1687 == null || mc.field_1724 == null)
			return;
		// If the level changed, the short-circuit skips the decrement and scans at once.
		if (mc.field_1687 != scannedLevel || --rescan <= 0)
			scan(mc);
	}

	@SubscribeEvent
	public static void onRender(RenderLevelStageEvent event) {
		// Only draws at the AFTER_LEVEL stage and only when there is something to show.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL || TARGETS.isEmpty() || FOUND.isEmpty())
			return;
		class_243 camera = event.getCamera().method_19326();
		RenderSystem.getModelViewStack().pushMatrix();
		RenderSystem.getModelViewStack().mul(event.getModelViewMatrix());
		RenderSystem.applyModelViewMatrix();
		// With depth testing and depth writes off, boxes show through terrain and do not hide each
		// other.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableCull();
		class_4587 pose = new class_4587();
		RenderSystem.setShader(class_757::method_34540);
		class_287 fill = class_289.method_1348()
				.method_60827(class_293.class_5596.field_27380,
						class_290.field_1576);
		for (Found found : FOUND) {
			// Grown by 0.003 to sit just outside the block's faces, then shifted by the camera
			// position, because the pushed model-view matrix expects camera-relative coordinates.
			class_238 box = new class_238(found.pos()).method_1014(0.003)
					.method_989(-camera.field_1352, -camera.field_1351, -camera.field_1350);
			int c = found.color();
			// First pass: filled boxes at one-third alpha.
			class_761.method_3258(pose, fill, box.field_1323, box.field_1322,
					box.field_1321, box.field_1320, box.field_1325, box.field_1324,
					(c >> 16 & 255) / 255F, (c >> 8 & 255) / 255F, (c & 255) / 255F, 1F / 3F);
		}
		draw(fill.method_60794());

		RenderSystem.setShader(class_757::method_34535);
		RenderSystem.lineWidth(3F);
		class_287 lines = class_289.method_1348()
				.method_60827(class_293.class_5596.field_27377,
						class_290.field_29337);
		for (Found found : FOUND) {
			class_238 box = new class_238(found.pos()).method_1014(0.003)
					.method_989(-camera.field_1352, -camera.field_1351, -camera.field_1350);
			int c = found.color();
			// Second pass: 3-pixel outlines using the colour's own alpha, which command always
			// sets to full.
			class_761.method_22982(pose, lines, box, (c >> 16 & 255) / 255F,
					(c >> 8 & 255) / 255F, (c & 255) / 255F, (c >>> 24) / 255F);
		}
		draw(lines.method_60794());

		// Restores each state changed above and pops the matrix, keeping the push and pop
		// balanced.
		RenderSystem.lineWidth(1F);
		RenderSystem.enableCull();
		RenderSystem.disableBlend();
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.getModelViewStack().popMatrix();
		RenderSystem.applyModelViewMatrix();
	}

	private static void draw(class_9801 mesh) {
		// A null mesh is skipped and nothing is drawn.
		if (mesh != null)
			class_286.method_43433(mesh);
	}

	private static void scan(class_310 mc) {
		// Resetting the timer and level before the early return stops onTick from retrying every
		// tick when the scan cannot run.
		rescan = RESCAN_TICKS;
		scannedLevel = mc.field_1687;
		FOUND.clear();
		if (mc.field_1687 == null || mc.field_1724 == null || TARGETS.isEmpty())
			return;
		class_638 level = mc.field_1687;
		class_2338 center = mc.field_1724.method_24515();
		// Shifting right by 4 turns block coordinates into chunk coordinates and also rounds
		// negative coordinates down.
		int ccx = center.method_10263() >> 4;
		int ccz = center.method_10260() >> 4;
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int cx = ccx - RADIUS_CHUNKS; cx <= ccx + RADIUS_CHUNKS; cx++)
			for (int cz = ccz - RADIUS_CHUNKS; cz <= ccz + RADIUS_CHUNKS; cz++) {
				// Chunks failing this check are skipped and contribute nothing.
				if (!level.method_8393(cx, cz)) continue;
				class_2818 chunk = level.method_8497(cx, cz);
				class_2826[] sections = chunk.method_12006();
				for (int i = 0; i < sections.length; i++) {
					class_2826 section = sections[i];
					// Quick check on the section before the 4096-cell loop, skipping sections that
					// hold no target.
					if (section.method_38292() || !section.method_12265().method_19526(state -> TARGETS.containsKey(state.method_26204()))) continue;
					int baseY = level.method_31604(i) << 4;
					for (int y = 0; y < 16; y++)
						for (int z = 0; z < 16; z++)
							for (int x = 0; x < 16; x++) {
								class_2248 block = section.method_12254(x, y, z).method_26204();
								Integer color = TARGETS.get(block);
								if (color != null)
									FOUND.add(new Found(pos.method_10103((cx << 4) + x, baseY + y, (cz << 4) + z).method_10062(), color, block));
							}
				}
			}
		if (FOUND.size() > MAX_OUTLINES) {
			// Sorts by squared distance from the player's position, then cuts everything past the
			// nearest 6000.
			FOUND.sort(Comparator.comparingDouble(f -> f.pos().method_10262(center)));
			FOUND.subList(MAX_OUTLINES, FOUND.size()).clear();
		}
	}
}
