/*
 * Shows NPC dialogue on the client and reports the outcome to the server. A message from show
 * fills shared static state: the lines, the choices, the line index, the typed count and the
 * timers. render calls update each frame, which advances the typewriter and then draws the box and
 * the choice panel. The input entry points all go through choosing(), onContinue() and pick().
 * Replies carry the message id with -1 when the lines run out, -2 on cancel, or the picked choice
 * index. onClientTick opens and closes a DialogueScreen while the player is held.
 */
package net.valronia.theabyss.client.dialogue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1101;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_9779;
import net.valronia.theabyss.client.lore.ChronicleVoice;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.DialogueMessage;
import net.valronia.theabyss.network.DialogueReplyMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client side of NPC dialogue: a speech box along the bottom of the screen with a typewriter reveal, a blinking
 * continue arrow and optional highlighted choice buttons.
 *
 * <p>The resolved input actions ({@link #continueKey} and {@link #keyChoice}) are shared by the keyboard and mouse
 * paths.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class DialogueClient {

	/**
	 * Builds an identifier in the "theabyss" namespace under "dialog/", so sprite("box") names
	 * "dialog/box".
	 */
	private static class_2960 sprite(String name) {
		return class_2960.method_60655("theabyss", "dialog/" + name);
	}

	private static final class_2960 BOX = sprite("box");
	private static final class_2960 ARROW = sprite("arrow");
	private static final class_2960 ARROW_HIGHLIGHTED = sprite("arrow_highlighted");
	private static final class_2960 OPTION = sprite("option");
	private static final class_2960 OPTION_HIGHLIGHTED = sprite("option_highlighted");
	private static final class_2960 POINTER_HIGHLIGHTED = sprite("pointer_highlighted");

	/** Speaker name colour, and the colour given to the info speaker's name. */
	private static final int NAME_COLOUR = 0xFF7FE8FF;
	/**
	 * Used instead of NAME_COLOUR only when the message's raw speaker key equals INFO_SPEAKER, not
	 * its translated text.
	 */
	private static final int INFO_COLOUR = 0xFFFFA040;
	private static final String INFO_SPEAKER = "dialog.theabyss.speaker.info";
	/** Dialogue text colour, the numeral colour and the colours of the non-selected and selected answers. */
	private static final int TEXT_COLOUR = 0xFFE2E8EC;
	private static final int NUMBER_COLOUR = 0xFF66ABBB;
	private static final int OPTION_COLOUR = 0xFF96BAC4;
	private static final int OPTION_SELECTED_COLOUR = 0xFFECFCFF;

	// Padding and line spacing inside the box.
	private static final int PAD_X = 20;
	/**
	 * Offset from the box top to the speaker name row; the text rows start one LINE_H plus one
	 * pixel lower.
	 */
	private static final int TOP = 17;
	private static final int LINE_H = 10;
	private static final int BOTTOM_PAD = 18;
	/** Starting box width; the box widens for long lines and for wider choice buttons. */
	private static final int START_WIDTH = 280;
	/**
	 * Floor for the maximum width, so on a very narrow screen the box can still be 112 wide even
	 * if that exceeds the screen minus its margins.
	 */
	private static final int MIN_WIDTH = 112;
	private static final int SCREEN_MARGIN = 24;
	/**
	 * Gap between the bottom of the screen and the bottom of the box.
	 */
	private static final int HUD_CLEARANCE = 56;
	// Most text rows a line may take before the box widens.
	private static final int MAX_ROWS = 2;
	/** Height of a single-line choice button. */
	private static final int BAR_H = 18;
	/**
	 * Also the step by which layout widens the box while lines need too many rows.
	 */
	private static final int GAP_X = 4;
	private static final int GAP_Y = 3;
	/** Distance from the speech box's top to the bottom edge of the choice panel. */
	private static final int ABOVE_BOX = 4;
	/** X offset of a choice's numeral inside its button. */
	private static final int OPTION_TEXT_X = 14;
	/** Space between a choice's number ("1.") and the start of its text. */
	private static final int NUMBER_GAP = 3;
	/** Right padding of a choice button's text. */
	private static final int OPTION_RIGHT_PAD = 8;
	/**
	 * Because update caps a frame at 0.1 s, one frame reveals at most 4.5 characters.
	 */
	private static final float CHARS_PER_SECOND = 45F;
	/** Seconds a finished line waits before the box advances on its own. */
	private static final float HOLD_SECONDS = 1.6F;
	/**
	 * The auto-advance wait grows with line length: a 40-character line waits 1.6 + 40 * 0.045 =
	 * 3.4 s.
	 */
	private static final float HOLD_PER_CHAR = 0.045F;
	/**
	 * The continue arrow switches sprite every half second of clock.
	 */
	private static final float BLINK_SECONDS = 0.5F;

	/** The voice played under the typed text, at a random pitch each time (see {@link SpeechLoop}). */
	private static final float SPEECH_VOLUME = 0.5F;
	private static final float SPEECH_MIN_PITCH = 0.9F;
	private static final float SPEECH_MAX_PITCH = 1.1F;
	private static final class_5819 SPEECH_RANDOM = class_5819.method_43047();
	// The current voice sound; a new one starts only once it has stopped, so voices don't stack up.
	private static SpeechLoop speech;

	/**
	 * Plain messages that arrive while another plain dialogue is showing; one is taken each time a
	 * dialogue runs out of lines. A non-plain message or a logout clears it.
	 */
	private static final ArrayDeque<DialogueMessage> QUEUE = new ArrayDeque<>();

	private static boolean active;
	/**
	 * Echoed back in every reply so the server can tell which dialogue answered.
	 */
	private static int id;
	private static String speaker = "";
	private static boolean info;
	private static final List<String> lines = new ArrayList<>();
	private static final List<String> choices = new ArrayList<>();
	/**
	 * Position in lines of the line being shown; it stays in range because lines is never empty
	 * once shown.
	 */
	private static int index;
	/**
	 * Characters revealed so far, kept as a float so fractional progress from short frames adds
	 * up.
	 */
	private static float typed;
	/**
	 * Seconds spent on a fully typed line; reset on each new line.
	 */
	private static float hold;
	/**
	 * Running time used only for the arrow blink.
	 */
	private static float clock;
	/**
	 * Index of the selected choice; scroll, hover and the click path all act on it.
	 */
	private static int highlight;
	/**
	 * Time of the previous update, used to measure each frame's dt.
	 */
	private static long lastNanos;
	/** The screen width the box was last laid out for; the layout recomputes when it changes. */
	private static int layoutFor = -1;
	private static int boxWidth;
	private static int boxHeight;
	private static boolean holdPlayer;
	/** After a choice is picked, the player keeps standing still until this moment. */
	private static long waitUntil;
	/** The choice button rectangles (x, y, w, h) on screen; rebuilt every frame. */
	private static final List<int[]> choiceRects = new ArrayList<>();

	/**
	 * 1.5 s, the window after a pick that holdsPlayer and cancel still treat as part of the
	 * dialogue.
	 */
	private static final long WAIT_NANOS = 1_500_000_000L;

	private DialogueClient() {
	}

	/** Drives the typed text's voice in {@link #update}. */
	private static void speak() {
		// Starts a new loop only when none exists yet or the previous one has stopped, so calling
		// this every typing frame does not stack sounds.
		if (speech == null || speech.method_4793()) {
			// The pitch is spread evenly between the bounds: a random value of 0.5 gives 0.9 + 0.5
			// * 0.2 = 1.0.
			float pitch = SPEECH_MIN_PITCH + SPEECH_RANDOM.method_43057() * (SPEECH_MAX_PITCH - SPEECH_MIN_PITCH);
			speech = new SpeechLoop(pitch);
			class_310.method_1551().method_1483().method_4873(speech);
		}
	}

	/** The looping dialogue voice played while a line is typed out; it stops itself once typing ends. */
	private static final class SpeechLoop extends class_1101 {

		SpeechLoop(float pitch) {
			super(TheabyssModSounds.PIXEL_SPEECH.get(), class_3419.field_15246, class_1113.method_43221());
			this.field_5446 = true;
			this.field_5451 = 0;
			// Each loop gets the shared volume and its own pitch.
			this.field_5442 = SPEECH_VOLUME;
			this.field_5441 = pitch;
			this.field_18936 = true;
			this.field_5440 = class_1113.class_1114.field_5478;
		}

		/**
		 * typing() also turns false while paused, while the GUI is hidden or while the Chronicle
		 * speaks, so the voice stops mid-line too and speak() starts a fresh loop once typing
		 * resumes.
		 */
		@Override
		public void method_16896() {
			// Ends the instant the line is fully shown or the dialogue closes; stopping ends the loop.
			if (!typing()) {
				method_24876();
			}
		}
	}

	/** Entry point from the packet: open the box, or queue behind one already in progress. */
	public static void show(DialogueMessage message) {
		// A plain message has at least one line, no choices and no hold; it waits in the queue
		// only behind an active dialogue that is plain as well.
		boolean plain = message.choices().isEmpty() && !message.hold() && !message.lines().isEmpty();
		if (plain && active && choices.isEmpty() && !holdPlayer) {
			QUEUE.addLast(message);
			return;
		}

		if (!plain) {
			// A message with choices or a hold takes over at once and drops any queued lines.
			QUEUE.clear();
		}
		waitUntil = 0L;
		// A message with neither lines nor choices just closes the box, with no reply sent.
		if (message.lines().isEmpty() && message.choices().isEmpty()) {
			active = false;
			return;
		}

		id = message.id();
		holdPlayer = message.hold();
		// The speaker is translated for display, while the info check below compares the
		// untranslated key.
		speaker = class_2561.method_43471(message.speaker()).getString();
		info = INFO_SPEAKER.equals(message.speaker());

		lines.clear();
		for (String line : message.lines()) {
			// Each line is translated with the RIFT_OF_SINS key's label as its argument, so a line
			// can name that key as currently bound.
			lines.add(class_2561.method_43469(line, class_2561.method_43472(TheabyssModKeyMappings.RIFT_OF_SINS.method_1431())).getString());
		}
		// Keeps lines non-empty so current() always has a line; this can only happen for a
		// choices-only message, because a fully empty one returned above.
		if (lines.isEmpty()) {
			lines.add("");
		}

		choices.clear();
		for (String choice : message.choices()) {
			choices.add(class_2561.method_43471(choice).getString());
		}

		index = 0;
		typed = 0F;
		hold = 0F;
		highlight = 0;
		// Content changed, so the next render must redo layout even at the same screen width.
		layoutFor = -1;
		// Starts timing now, so the first frame does not count time spent before the box opened.
		lastNanos = System.nanoTime();
		active = true;
	}

	private static String current() {
		return lines.get(index);
	}

	private static boolean lineTyped() {
		return typed >= current().length();
	}

	private static boolean choosing() {
		// Choices become active only once the last line is fully typed; until then input continues
		// the lines.
		return active && !choices.isEmpty() && index == lines.size() - 1 && lineTyped();
	}

	/** Shows the finished line: the next line, and at the end the waiting choices or a close. */
	private static void advance() {
		// On the last line with choices waiting, nothing happens here; the dialogue ends through
		// pick instead.
		if (index < lines.size() - 1) {
			index++;
			typed = 0F;
			hold = 0F;
		} else if (choices.isEmpty()) {
			active = false;
			// The natural end reports -1, then the next queued message, if any, opens through
			// show.
			ClientPacketDistributor.sendToServer(new DialogueReplyMessage(id, -1));
			DialogueMessage queued = QUEUE.pollFirst();
			if (queued != null) {
				show(queued);
			}
		}
	}

	private static void pick(int choice) {
		active = false;
		// From here until the wait ends, holdsPlayer stays true and cancel still sends -2, even
		// though the box is closed.
		waitUntil = System.nanoTime() + WAIT_NANOS;
		// A low confirm tone for the picked choice.
		class_310.method_1551().method_1483().method_4873(class_1109.method_4757(class_3417.field_15015.comp_349(), 1.2F, 0.35F));
		ClientPacketDistributor.sendToServer(new DialogueReplyMessage(id, choice));
	}

	/** Continue binding or click: reveal the whole line, step to the next one, or pick the selected choice. */
	private static void onContinue() {
		if (!active) {
			return;
		}
		// The first press completes the line; only a press on a finished line steps on or picks.
		if (!lineTyped()) {
			typed = current().length();
		} else if (choosing()) {
			pick(highlight);
		} else {
			advance();
		}
	}

	/** The dialogue stands the player still, except while the Chronicle reads aloud: lore never freezes play. */
	static boolean holdsPlayer() {
		// Reads as (active and holding) or still inside the post-pick wait, and either is
		// overridden while the Chronicle speaks.
		return !voiceFirst() && (active && holdPlayer || System.nanoTime() < waitUntil);
	}

	/**
	 * Yields to the {@link ChronicleVoice} whenever it is read aloud, so the dialogue never interleaves with or talks
	 * over it: its speech box stays closed until the Chronicle finishes, and the dialogue's own lines wait meanwhile.
	 */
	private static boolean voiceFirst() {
		return ChronicleVoice.speaking();
	}

	/** The bound continue key. */
	static void continueKey() {
		onContinue();
	}

	/** Picks a numbered choice by its position, the keyboard equivalent of the clickable buttons. */
	static void keyChoice(int choice) {
		// Ignored while not choosing or when the number is past the last choice.
		if (choosing() && choice < choices.size()) {
			pick(choice);
		}
	}

	/** Scroll wheel: move the choice highlight, wrapping around the grid. */
	static void scroll(double delta) {
		if (choosing() && delta != 0.0) {
			// A positive delta moves the highlight back one and a negative delta moves it forward;
			// floorMod wraps it, so scrolling up from choice 0 of 4 lands on 3.
			highlight = Math.floorMod(highlight + (delta > 0.0 ? -1 : 1), choices.size());
		}
	}

	/** Hovering a button selects it, so the clicked one always matches what is highlighted. */
	static void hover(double mouseX, double mouseY) {
		// Uses the rectangles from the last drawn frame, and only changes the highlight while
		// choosing.
		int hit = rectAt(mouseX, mouseY);
		if (choosing() && hit >= 0) {
			highlight = hit;
		}
	}

	/** Click: pick a button while choosing, any other click just continues the line. */
	static void click(double mouseX, double mouseY) {
		int hit = rectAt(mouseX, mouseY);
		if (choosing() && hit >= 0) {
			pick(hit);
		} else if (!choosing()) {
			onContinue();
		}
	}

	/** Escape: closes the dialogue and tells the server it was cancelled. */
	static void cancel() {
		// Cancelling is also accepted during the post-pick wait, and it clears that wait so the
		// hold ends at once.
		if (active || System.nanoTime() < waitUntil) {
			active = false;
			waitUntil = 0L;
			ClientPacketDistributor.sendToServer(new DialogueReplyMessage(id, -2));
		}
	}

	private static int rectAt(double mouseX, double mouseY) {
		for (int i = 0; i < choiceRects.size(); i++) {
			int[] r = choiceRects.get(i);
			// The right and bottom edges are exclusive, so adjacent buttons never both match one
			// point.
			if (mouseX >= r[0] && mouseY >= r[1] && mouseX < r[0] + r[2] && mouseY < r[1] + r[3]) {
				return i;
			}
		}
		return -1;
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();

		// Continue presses are handled here, once per tick, while no screen is open.
		while (TheabyssModKeyMappings.DIALOG_CONTINUE.method_1436()) {
			if (mc.field_1755 == null && !voiceFirst()) {
				onContinue();
			}
		}

		if (mc.field_1724 == null) {
			return;
		}
		// The hold only counts for a living player.
		boolean hold = holdsPlayer() && mc.field_1724.method_5805();

		// While the dialogue holds the living player, a DialogueScreen stays open; it closes once the hold ends.
		if (hold && mc.field_1755 == null) {
			mc.method_1507(new DialogueScreen());
		} else if (!hold && mc.field_1755 instanceof DialogueScreen) {
			// Only a DialogueScreen is closed here; any other open screen is left alone.
			mc.method_1507(null);
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Drops all dialogue state on logout without sending any reply.
		QUEUE.clear();
		active = false;
		waitUntil = 0L;
	}

	private static void update() {
		long now = System.nanoTime();
		// dt is zero while paused and capped at 0.1 s, so a half-second stall reveals only 4.5
		// characters instead of 22.
		float dt = class_310.method_1551().method_1493() ? 0F : Math.min(0.1F, (now - lastNanos) / 1_000_000_000F);
		lastNanos = now;
		clock += dt;

		if (!lineTyped()) {
			// Clamped to the line length so lineTyped() becomes true exactly when the line ends.
			typed = Math.min(current().length(), typed + dt * CHARS_PER_SECOND);
			speak();
			return;
		}
		if (!choices.isEmpty()) {
			return; // choices wait for the player
		}
		hold += dt;
		// hold is reset by advance, so each line gets its own full wait.
		if (hold >= HOLD_SECONDS + current().length() * HOLD_PER_CHAR) {
			advance();
		}
	}

	/** True while the typewriter is still revealing a line — gates the speech voice. */
	static boolean typing() {
		class_310 mc = class_310.method_1551();
		// Silent while the ChronicleVoice talks, the game is paused, there is no player or the GUI is hidden.
		return active && !lineTyped() && !voiceFirst() && !mc.method_1493() && mc.field_1724 != null
				&& !mc.field_1690.field_1842;
	}

	/**
	 * Greedy word wrap on single spaces; a word wider than the limit gets a row of its own rather
	 * than being split, so a row can overflow width.
	 */
	private static List<String> wrap(class_327 font, String text, int width) {
		List<String> out = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.split(" ")) {
			String test = line.isEmpty() ? word : line + " " + word;
			if (font.method_1727(test) > width && !line.isEmpty()) {
				out.add(line.toString());
				line = new StringBuilder(word);
			} else {
				line = new StringBuilder(test);
			}
		}
		out.add(line.toString());
		return out;
	}

	/** X offset of a choice's text: the numeral's offset and width, then {@link #NUMBER_GAP}. */
	private static int textX(class_327 font, int choice) {
		// For choice 0 this is 14, plus the width of "1.", plus 3.
		return OPTION_TEXT_X + font.method_1727((choice + 1) + ".") + NUMBER_GAP;
	}

	/** Sizes the box for the screen width: wide enough for text and choices, tall enough for the longest line. */
	private static void layout(class_327 font, int screenWidth) {
		// The maximum width is the screen minus both margins, but never less than MIN_WIDTH.
		int max = Math.max(MIN_WIDTH, screenWidth - 2 * SCREEN_MARGIN);
		int width = Math.min(START_WIDTH, max);
		// Grow until every line fits in MAX_ROWS rows or the box reaches its maximum width.
		while (width < max && rowsNeeded(font, width) > MAX_ROWS) {
			width += GAP_X;
		}
		// Two columns, each as wide as the widest choice (plus the button inset), with the gap between them.
		if (!choices.isEmpty()) {
			int cell = 0;
			for (int i = 0; i < choices.size(); i++) {
				cell = Math.max(cell, textX(font, i) + font.method_1727(choices.get(i)) + OPTION_RIGHT_PAD);
			}
			// Choices force room for two equal cells and the gap, capped at the maximum: a widest
			// cell of 150 gives at least 304.
			width = Math.max(width, Math.min(max, 2 * cell + GAP_X));
		}
		boxWidth = Math.min(width, max);

		int rows = Math.max(1, rowsNeeded(font, boxWidth));
		// One row for the name plus the text rows: two rows give 17 + 3 * 10 + 18 = 65.
		boxHeight = TOP + (1 + rows) * LINE_H + BOTTOM_PAD;
		layoutFor = screenWidth;
	}

	private static int rowsNeeded(class_327 font, int width) {
		int rows = 0;
		for (String line : lines) {
			// Wraps against the text area, the box width minus padding on both sides, the same
			// limit render uses.
			rows = Math.max(rows, wrap(font, line, width - 2 * PAD_X).size());
		}
		return rows;
	}

	public static void render(class_332 graphics, class_9779 deltaTracker) {
		class_310 mc = class_310.method_1551();

		// Nothing is drawn or timed while inactive, with no player, or with the GUI hidden.
		if (!active || mc.field_1724 == null || mc.field_1690.field_1842) {
			return;
		}

		// Hold the dialogue back while the ChronicleVoice speaks, picking up right where it left off afterwards.
		if (voiceFirst()) {
			lastNanos = System.nanoTime(); // no typewriter time passes while it waits
			return;
		}

		// Typing advances from render, once per frame, so it is scaled by dt; update can close the
		// box, hence the check below.
		update();
		if (!active) {
			return;
		}

		class_327 font = mc.field_1772;
		int screenWidth = graphics.method_51421();
		// Layout is cached per screen width and redone on a resize or when show resets layoutFor.
		if (layoutFor != screenWidth) {
			layout(font, screenWidth);
		}

		int x = (screenWidth - boxWidth) / 2;
		// The box is centred horizontally and kept HUD_CLEARANCE above the bottom of the screen.
		int y = graphics.method_51443() - HUD_CLEARANCE - boxHeight;

		GuiGraphicsCompat.blitSprite(graphics, BOX, x, y, boxWidth, boxHeight);
		GuiGraphicsCompat.text(graphics, font, speaker, x + PAD_X, y + TOP, info ? INFO_COLOUR : NAME_COLOUR, true);

		// Typewriter: show a growing prefix of the line, wrapped with the same rules as layout.
		int left = (int) typed;
		int ty = y + TOP + LINE_H + 1;
		for (String row : wrap(font, current(), boxWidth - 2 * PAD_X)) {
			if (left <= 0) {
				break;
			}
			GuiGraphicsCompat.text(graphics, font, row.substring(0, Math.min(row.length(), left)), x + PAD_X, ty, TEXT_COLOUR, true);
			// The extra 1 accounts for the space wrap removed between rows: with rows "hello
			// world" and "again", typed 14 shows all 11 of the first row and "ag" of the second.
			left -= row.length() + 1;
			ty += LINE_H;
		}

		if (choosing()) {
			renderChoices(graphics, font, x, y);
		} else if (lineTyped()) {
			boolean lit = (int) (clock / BLINK_SECONDS) % 2 == 0;
			GuiGraphicsCompat.blitSprite(graphics, lit ? ARROW_HIGHLIGHTED : ARROW,
					x + boxWidth - PAD_X - 4, y + boxHeight - BAR_H, 9, 6);
		}
	}

	/** Draws the choices above the text box, two to a row, with gaps between the rows. */
	private static void renderChoices(class_332 graphics, class_327 font, int boxX, int boxY) {
		choiceRects.clear();
		// If boxWidth - 4 is odd, the gap becomes 5 so both cells share an integer width: 281
		// gives gap 5 and cells of 138.
		int gap = GAP_X + (boxWidth - GAP_X) % 2; // keeps both columns the same width
		int cell = (boxWidth - gap) / 2;

		// Pair the choices into rows first, so every row reserves the room its longest wrapped choice needs.
		List<int[]> rows = new ArrayList<>(); // [firstChoice, height]
		int total = 0;
		for (int r = 0; r < choices.size(); r += 2) {
			int count = 1;
			for (int i = r; i < Math.min(r + 2, choices.size()); i++) {
				// A row is as tall as the longer wrapped choice of its pair, so both buttons in a
				// row match in height.
				count = Math.max(count, wrap(font, choices.get(i), cell - textX(font, i) - OPTION_RIGHT_PAD).size());
			}
			// One text row gives 18, and each further wrapped row adds 10, so two rows give 28.
			int height = BAR_H + (count - 1) * LINE_H;
			rows.add(new int[] {r, height});
			total += height;
		}
		total += GAP_Y * (rows.size() - 1);

		// The whole panel floats above the box, so the speech text can never collide with the buttons.
		int y = boxY - ABOVE_BOX - total;
		for (int[] row : rows) {
			for (int i = row[0]; i < Math.min(row[0] + 2, choices.size()); i++) {
				// Even choices go in the left column and odd ones in the right.
				int cx = boxX + (i % 2) * (cell + gap);
				boolean selected = i == highlight;
				choiceRects.add(new int[] {cx, y, cell, row[1]});
				GuiGraphicsCompat.blitSprite(graphics, selected ? OPTION_HIGHLIGHTED : OPTION, cx, y, cell, row[1]);

				List<String> wrapped = wrap(font, choices.get(i), cell - textX(font, i) - OPTION_RIGHT_PAD);
				// Centres the text block vertically, treating it as wrapped rows * 10 - 2 pixels
				// tall.
				int top = y + (row[1] - (wrapped.size() * LINE_H - 2)) / 2;
				if (selected) {
					GuiGraphicsCompat.blitSprite(graphics, POINTER_HIGHLIGHTED, cx + 5, y + (row[1] - 9) / 2, 6, 9);
				}
				GuiGraphicsCompat.text(graphics, font, (i + 1) + ".", cx + OPTION_TEXT_X, top, NUMBER_COLOUR, true);
				for (int n = 0; n < wrapped.size(); n++) {
					GuiGraphicsCompat.text(graphics, font, wrapped.get(n),
							cx + textX(font, i), top + n * LINE_H, selected ? OPTION_SELECTED_COLOUR : OPTION_COLOUR, true);
				}
			}
			// Moves down by the row's own height plus GAP_Y, matching the total computed above.
			y += row[1] + GAP_Y;
		}
	}
}
