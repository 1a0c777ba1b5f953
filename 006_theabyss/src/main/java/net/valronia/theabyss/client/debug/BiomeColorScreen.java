/*
 * Builds a panel on the right edge with one Row per BiomeColors.Channel (swatch, hex box, three
 * sliders and a per-channel reset button), plus Copy all, Reset biome and Done buttons below.
 * Every edit goes through Row.change, which stores the colour with BiomeColors.set and then copies
 * it into whichever control did not produce it. The updating flag keeps that copied value from
 * being fed back as a new edit. Baked channels arm rebuildAt, a millisecond deadline that
 * method_25393 checks before it refreshes the world. The biome holder is fixed when the screen is
 * built, so walking elsewhere does not change which biome is edited.
 */
package net.valronia.theabyss.client.debug;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.valronia.theabyss.compat.GuiGraphicsCompat;

/**
 * Edits the colours of the biome the camera is in. You stand in a wrong-looking biome, change
 * the one colour that is off and see the result immediately. Covers every channel, baked ones
 * too - those rebuild the chunks a fraction of a second after you stop dragging. Anything you
 * set is also saved, to {@code theabyss-biome-colors.json} in the config directory, and put back
 * when you next join a world.
 */
public class BiomeColorScreen extends class_437 {

	private static final int PANEL_WIDTH = 300;
	/**
	 * Vertical step between channel rows; with six channels the rows run from y=34 down to
	 * y=34+6*24=178.
	 */
	private static final int ROW_HEIGHT = 24;
	/** How long to wait after the last drag before rebuilding the chunks for baked colours. */
	private static final long REBUILD_DELAY_MS = 300L;

	private final class_6880<class_1959> biome;
	private final List<Row> rows = new ArrayList<>();
	/**
	 * Millisecond deadline for the next chunk refresh, or -1 when none is pending. Each slider
	 * move pushes it 300 ms ahead, so only the end of a drag triggers the work.
	 */
	private long rebuildAt = -1L;
	/**
	 * Starts empty and is replaced only by the feedback from the Copy all and Reset biome buttons.
	 */
	private class_2561 status = class_2561.method_43473();

	public BiomeColorScreen(class_6880<class_1959> biome) {
		super(class_2561.method_43470("Biome Colors"));
		this.biome = biome;
	}

	/**
	 * Keeps the panel 6 px from the right edge: a window 854 wide puts it at 854-300-6=548.
	 */
	private int panelLeft() {
		return this.field_22789 - PANEL_WIDTH - 6;
	}

	@Override
	protected void method_25426() {
		// Rows are rebuilt from scratch each time this runs, so Row objects from an earlier call
		// are dropped rather than piling up.
		this.rows.clear();
		int x = panelLeft() + 6;
		int y = 34;
		for (BiomeColors.Channel channel : BiomeColors.Channel.values()) {
			this.rows.add(new Row(channel, x, y));
			y += ROW_HEIGHT;
		}
		y += 8;
		// Three equal buttons share the inner width: (300-12-8)/3 = 93 px each, placed 4 px apart.
		int third = (PANEL_WIDTH - 12 - 8) / 3;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Copy all"), b -> {
			this.field_22787.field_1774.method_1455(BiomeColors.export());
			this.status = class_2561.method_43470("Copied " + BiomeColors.editedBiomes() + " edited biome(s) to the clipboard");
		}).method_46434(x, y, third, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset biome"), b -> {
			BiomeColors.resetBiome(this.biome);
			// The controls re-read the now-original colours rather than keeping the old edited
			// values.
			this.rows.forEach(Row::refresh);
			// Set to now rather than now plus the delay, so the next check refreshes at once,
			// because a whole-biome reset may have touched baked channels.
			this.rebuildAt = class_156.method_658();
			this.status = class_2561.method_43470("Biome reset to its original colours");
		}).method_46434(x + third + 4, y, third, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> this.method_25419())
			.method_46434(x + (third + 4) * 2, y, third, 20).method_46431());
	}

	@Override
	public void method_25393() {
		// Chunks take a while to rebuild, so wait until the player stops moving the sliders.
		if (this.rebuildAt >= 0 && class_156.method_658() >= this.rebuildAt) {
			// Cleared before the refresh so one deadline causes exactly one refresh, even when the
			// world is absent and nothing is done.
			this.rebuildAt = -1;
			if (this.field_22787.field_1687 != null) {
				this.field_22787.field_1687.method_23784();
				this.field_22787.field_1769.method_3279();
			}
		}
	}

	@Override
	public boolean method_25421() {
		// You need to see your edit in the world, not paused mid-game.
		return false;
	}

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		int left = panelLeft();
		// The edge of the background: 34 + 6*24 + 48 = 226, which leaves room for the button row
		// and the status line below the rows.
		int bottom = 34 + BiomeColors.Channel.values().length * ROW_HEIGHT + 48;
		graphics.method_25294(left, 4, left + PANEL_WIDTH, bottom, 0xC0101418);
		graphics.method_49601(left, 4, PANEL_WIDTH, bottom - 4, 0xFF3A4A55);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		int left = panelLeft() + 6;
		GuiGraphicsCompat.text(graphics, this.field_22793, "Biome Colors", left, 10, 0xFFFFFFFF, true);
		GuiGraphicsCompat.text(graphics, this.field_22793, BiomeColors.id(this.biome).toString(), left, 21, 0xFF7FD4E6, true);
		for (Row row : this.rows) {
			row.draw(graphics);
		}
		// Places the status below the button row: buttons sit at 34+144+8=186 to 206, and the
		// status at 34+144+34=212.
		int statusY = 34 + this.rows.size() * ROW_HEIGHT + 34;
		GuiGraphicsCompat.text(graphics, this.field_22793, this.status, left, statusY, 0xFFB0B0B0, true);
	}

	/** One channel's colour as a preview swatch, an editable hex box, and three RGB sliders. */
	private final class Row {

		private final BiomeColors.Channel channel;
		private final int x;
		private final int y;
		private final class_342 hex;
		private final ChannelSlider[] sliders = new ChannelSlider[3];
		/** Set while the code pushes a new value in, so that does not count as a user edit. */
		private boolean updating;
		/**
		 * The row's current 24-bit colour; sliders read it when they are built and in sync, and
		 * the swatch draws it.
		 */
		private int rgb;

		Row(BiomeColors.Channel channel, int x, int y) {
			this.channel = channel;
			this.x = x;
			this.y = y;
			// Read before the sliders are built, because the ChannelSlider constructor takes its
			// starting position from row.rgb.
			this.rgb = BiomeColors.current(BiomeColorScreen.this.field_22787, BiomeColorScreen.this.biome, channel);

			this.hex = new class_342(BiomeColorScreen.this.field_22793, x + 76, y, 58, 18, class_2561.method_43470(channel.label));
			// Seven characters fit a leading '#' plus six hex digits.
			this.hex.method_1880(7);
			this.hex.method_1852(BiomeColors.hex(this.rgb));
			// Typing calls change with fromSlider=false. Text that parseHex rejects leaves rgb and
			// the stored colour untouched and only tints the box red.
			this.hex.method_1863(text -> {
				if (this.updating) return;
				try {
					change(BiomeColors.parseHex(text), false);
					this.hex.method_1868(0xFFE0E0E0);
				} catch (NumberFormatException ignored) {
					// Half-typed - this happens on every keystroke.
					this.hex.method_1868(0xFFFF6060);
				}
			});
			BiomeColorScreen.this.method_37063(this.hex);

			for (int i = 0; i < 3; i++) {
				// Sliders sit at x+138, x+184 and x+230, each 44 px wide with a 2 px gap.
				this.sliders[i] = new ChannelSlider(this, i, x + 138 + i * 46, y, 44);
				BiomeColorScreen.this.method_37063(this.sliders[i]);
			}

			BiomeColorScreen.this.method_37063(class_4185.method_46430(class_2561.method_43470("↺"), b -> {
				BiomeColors.reset(BiomeColorScreen.this.biome, channel);
				refresh();
				// Only baked channels need a refresh; the rest show their reset value at once.
				if (channel.baked) BiomeColorScreen.this.rebuildAt = class_156.method_658();
			}).method_46434(x + 138 + 3 * 46, y, 16, 18).method_46431());
		}

		/** A new colour, from the hex box or from a slider. */
		void change(int newRgb, boolean fromSlider) {
			// Stored before anything else so that ChannelSlider.sync below reads the new value.
			this.rgb = newRgb;
			if (BiomeColors.set(BiomeColorScreen.this.biome, this.channel, newRgb)) {
				// Water/grass/foliage are baked. Wait until you stop dragging before rebuilding -
				// doing it every tick is a rebuild every frame.
				BiomeColorScreen.this.rebuildAt = class_156.method_658() + REBUILD_DELAY_MS;
			}
			// While this is set, the hex listener and the slider method_25344 return early, so
			// filling in the other control does not re-enter change.
			this.updating = true;
			// Only the control that did not produce the value is updated; re-syncing the slider
			// being dragged would fight the drag.
			if (fromSlider) {
				this.hex.method_1852(BiomeColors.hex(newRgb));
				this.hex.method_1868(0xFFE0E0E0);
			} else {
				for (ChannelSlider slider : this.sliders) slider.sync();
			}
			this.updating = false;
		}

		void refresh() {
			// Re-reads the effective colour from BiomeColors instead of keeping rgb, so after a
			// reset the row shows the original.
			this.rgb = BiomeColors.current(BiomeColorScreen.this.field_22787, BiomeColorScreen.this.biome, this.channel);
			this.updating = true;
			this.hex.method_1852(BiomeColors.hex(this.rgb));
			this.hex.method_1868(0xFFE0E0E0);
			for (ChannelSlider slider : this.sliders) slider.sync();
			this.updating = false;
		}

		void draw(class_332 graphics) {
			// The label turns amber while this channel has a stored edit for the biome.
			boolean edited = BiomeColors.isEdited(BiomeColorScreen.this.biome, this.channel);
			GuiGraphicsCompat.text(graphics, BiomeColorScreen.this.field_22793, this.channel.label, this.x, this.y + 5,
				edited ? 0xFFFFD27F : 0xFFE0E0E0, true);
			// The actual colour, so the hex code does not have to be read to be understood.
			graphics.method_25294(this.x + 56, this.y + 1, this.x + 72, this.y + 17, 0xFF000000 | this.rgb);
			graphics.method_49601(this.x + 56, this.y + 1, 16, 16, 0xFF808080);
		}
	}

	/** One 0-255 slider for one of the three colour channels. */
	private static final class ChannelSlider extends class_357 {

		private static final String[] NAMES = {"R", "G", "B"};

		private final Row row;
		private final int index; // 0 = red, 1 = green, 2 = blue

		ChannelSlider(Row row, int index, int x, int y, int width) {
			// Starts at this channel's byte over 255: green (index 1) of 0x3A7F20 is (0x3A7F20 >>
			// 8) & 0xFF = 127, so about 0.498.
			super(x, y, width, 18, class_2561.method_43473(), ((row.rgb >> (16 - index * 8)) & 0xFF) / 255.0);
			this.row = row;
			this.index = index;
			method_25346();
		}

		private int channelValue() {
			// Back to 0-255 with rounding: 0.498 * 255 = 126.99, which rounds to 127.
			return (int) Math.round(this.field_22753 * 255.0);
		}

		void sync() {
			this.field_22753 = ((this.row.rgb >> (16 - this.index * 8)) & 0xFF) / 255.0;
			method_25346();
		}

		@Override
		protected void method_25346() {
			method_25355(class_2561.method_43470(NAMES[this.index] + " " + channelValue()));
		}

		@Override
		protected void method_25344() {
			// Ignores value changes pushed in by Row.change or refresh, so only user drags count
			// as edits.
			if (this.row.updating) return;
			int shift = 16 - this.index * 8;
			// Replaces only this channel's byte: setting blue (shift 0) to 0x40 on 0x3A7F20 gives
			// 0x3A7F40.
			int rgb = (this.row.rgb & ~(0xFF << shift)) | (channelValue() << shift);
			this.row.change(rgb, true);
		}
	}
}
