/*
 * Runs the Rift's conversations for one player: a fixed catalogue of Story records, plus a
 * per-player queue and heard list kept as comma-joined strings in RiftStory.data. Event hooks
 * (deeds, kills, ticks in the Abyss, arrivals) queue stories through unlock, sometimes with a
 * whisper request. The dialog side runs open, answer and continueWith: stories are told in queue
 * order, then the home and name memories, then the top-level menu. Which questions were asked is
 * kept as a bitmask per story. handle routes the t, q, e and h action groups, and the public entry
 * points call backfill before they read the queue.
 */
package net.valronia.theabyss.rift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.configuration.ConfigConfiguration;

/** The Rift's conversations. */
final class RiftTopics {

	/** A conversation: intro lines, then {@code replies[i]} lines for question {@code i + 1}. {@code pages} lists the
	    deeds that unlock it; a lore conversation needs lores enabled in the config. {@code needsDeed} holds it back
	    until that deed is earned, and a {@code repeat} one can be queued again after it was heard. */
	private record Story(String id, int intro, int[] replies, int[] pages, boolean lore, int needsDeed, boolean repeat) {
	}

	/**
	 * Builds a conversation with no page deeds; for example story("frag2", 3, 1) has three intro
	 * lines and one question answered in one line.
	 */
	private static Story story(String id, int intro, int... replies) {
		return new Story(id, intro, replies, new int[0], false, 0, false);
	}

	private static Story page(String id, int intro, int[] replies, int... pages) {
		return new Story(id, intro, replies, pages, false, 0, false);
	}

	/**
	 * Differs from page only in the lore flag, which makes unlock and eligible reject it while
	 * lores are disabled.
	 */
	private static Story lorePage(String id, int intro, int[] replies, int... pages) {
		return new Story(id, intro, replies, pages, true, 0, false);
	}

	/**
	 * onDeed and backfill walk this list in order, so stories unlocked together join the queue in
	 * this order; altar unlocks from either page 14 or 16, giants also waits for deed 6, and away
	 * and wounded are repeatable.
	 */
	private static final List<Story> STORIES = List.of(
			lorePage("black", 3, new int[] { 3, 4, 3 }, 3), page("rings", 3, new int[] { 3, 3, 3 }, 4),
			page("roots", 3, new int[] { 4, 4, 3 }, 5),
			page("wolf", 3, new int[] { 4, 3, 3 }, 6), page("kneeling", 3, new int[] { 3, 3, 3 }, 7),
			page("voice", 3, new int[] { 3, 3, 3 }, 8),
			page("back", 3, new int[] { 3, 3, 3 }, 9), page("hand", 3, new int[] { 3, 3, 3 }, 10),
			new Story("giants", 3, new int[] { 3, 3, 3 }, new int[] { 11 }, false, 6, false),
			page("cold", 3, new int[] { 3, 3, 3 }, 12),
			lorePage("pillars", 3, new int[] { 3, 3, 3 }, 13), lorePage("plea", 3, new int[] { 3, 3, 3 }, 15),
			page("altar", 4, new int[] { 3, 4, 3, 3 }, 14, 16),
			story("count", 2, 3, 3), story("small", 2, 3, 2),
			new Story("away", 2, new int[] { 2, 2 }, new int[0], false, 0, true),
			story("visits10", 1), story("visits25", 1), story("visits50", 1, 2),
			story("time", 2, 2, 2), story("frag1", 2, 2), story("frag2", 3, 1), story("frag3", 3, 2),
			story("frag4", 3, 2), story("frag5", 2, 2), story("frag6", 2, 2), story("frag7", 2, 2), story("frag8", 2, 1),
			story("slip", 2, 2), new Story("wounded", 2, new int[] { 2 }, new int[0], false, 0, true));

	/**
	 * Kept out of STORIES, so no deed or event queues it; it is reached only through the menu's
	 * t:doubt action, and open neither dequeues it nor marks it heard.
	 */
	private static final Story DOUBT = story("doubt", 1, 3, 3, 3, 3);

	/**
	 * These ids must match STORIES entries, or find returns null and unlock rejects them.
	 */
	private static final String[] FRAGMENTS =
			{ "frag1", "frag2", "frag3", "frag4", "frag5", "frag6", "frag7", "frag8" };
	private static final String[] AFTER = { "after.1", "after.2", "after.3", "after.4" };
	private static final String[] TRANSITIONS =
			{ "transition.1", "transition.2", "transition.3", "transition.4", "transition.5", "transition.6" };
	/**
	 * Zero-based, so this hides the third question of back while lores are disabled.
	 */
	private static final int BACK_DOUBT_QUESTION = 2;
	private static final int HOME_ANSWERS = 3;
	private static final int HOME_INTRO = 2;
	private static final int NAME_INTRO = 1;
	private static final int REPLY = 3;
	/**
	 * Compared against heardCount: home becomes due after 2 heard stories, doubt joins the menu at
	 * 3, name becomes due at 4, and the leave choice switches at 6.
	 */
	private static final int HOME_AFTER = 2;
	private static final int DOUBT_AFTER = 3;
	private static final int NAME_AFTER = 4;
	private static final int LATE_AFTER = 6;
	/**
	 * With four or more questions left, withEnough adds no closing choice.
	 */
	private static final int MAX_CHOICES = 4;

	private static final int KILLS = 100;
	/**
	 * Equals 30 times DAY; the time story fires only on the tick where the counter equals it
	 * exactly.
	 */
	private static final long ABYSS_TICKS = 720000L;
	private static final long AWAY_DAYS = 3;
	private static final long DAY = 24000L;
	private static final int FRAGMENT_CHANCE = 3;
	private static final int SLIP_CHANCE = 30;
	private static final int WOUNDED_CHANCE = 5;
	private static final int SATURATION_TICKS = 600;

	private static final String WOUNDED = "wounded";
	private static final String QUEUE = "topicQueue";
	private static final String HEARD = "topicHeard";

	private RiftTopics() {
	}

	/**
	 * Returns a fresh mutable list that callers edit and then pass to store; an absent or empty
	 * value gives an empty list, so ids must never contain commas.
	 */
	private static List<String> list(class_3222 player, String key) {
		String raw = NbtCompat.getStringOr(RiftStory.data(player), key, "");
		return raw.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(raw.split(",")));
	}

	/**
	 * Overwrites the whole key; an empty list is stored as "", which list reads back as empty.
	 */
	private static void store(class_3222 player, String key, List<String> ids) {
		RiftStory.data(player).method_10582(key, String.join(",", ids));
	}

	/**
	 * Returns null for any unknown id, such as a malformed action.
	 */
	private static Story find(String id) {
		if (DOUBT.id().equals(id)) {
			return DOUBT;
		}
		for (Story story : STORIES) {
			if (story.id().equals(id)) {
				return story;
			}
		}
		return null;
	}

	/**
	 * True only when the id is newly queued: unknown ids, lore stories with lores off, ids already
	 * queued, and heard non-repeat stories are refused. This makes repeated calls leave a single
	 * queue entry.
	 */
	private static boolean unlock(class_3222 player, String id) {
		Story story = find(id);
		if (story == null || story.lore() && !ConfigConfiguration.loresEnabled()) {
			return false;
		}
		List<String> queue = list(player, QUEUE);
		if (queue.contains(id) || !story.repeat() && list(player, HEARD).contains(id)) {
			return false;
		}
		queue.add(id);
		store(player, QUEUE, queue);
		return true;
	}

	/**
	 * Requests a whisper only for stories this deed newly queues; when altar's second page deed
	 * arrives, altar is already queued or heard, so that deed requests no whisper.
	 */
	static void onDeed(class_3222 player, int page) {
		for (Story story : STORIES) {
			for (int p : story.pages()) {
				if (p == page && unlock(player, story.id())) {
					RiftStory.requestWhisper(player);
				}
			}
		}
	}

	static void unlockEvent(class_3222 player, String id) {
		if (unlock(player, id)) {
			RiftStory.requestWhisper(player);
		}
	}

	/** Unlocks, without a whisper, every conversation whose page deed the player already has. */
	static void backfill(class_3222 player) {
		for (Story story : STORIES) {
			for (int p : story.pages()) {
				if (RiftStory.deed(player, p)) {
					unlock(player, story.id());
				}
			}
		}
	}

	/**
	 * The count keeps rising past KILLS, so count is offered only once, on the hundredth kill.
	 */
	static void onKill(class_3222 player) {
		class_2487 data = RiftStory.data(player);
		int kills = NbtCompat.getIntOr(data, "abyssKills", 0) + 1;
		data.method_10569("abyssKills", kills);
		if (kills == KILLS) {
			unlockEvent(player, "count");
		}
	}

	static void onAbyssTick(class_3222 player) {
		class_2487 data = RiftStory.data(player);
		long ticks = NbtCompat.getLongOr(data, "abyssTicks", 0L) + 1;
		data.method_10544("abyssTicks", ticks);
		if (ticks == ABYSS_TICKS) {
			unlockEvent(player, "time");
		}
	}

	/** Counts an arrival and rolls the random memories; true when the wounded conversation was opened. */
	static boolean onArrive(class_3222 player, boolean done) {
		class_2487 data = RiftStory.data(player);
		int visits = NbtCompat.getIntOr(data, "visits", 0) + 1;
		data.method_10569("visits", visits);
		long day = player.method_37908().method_8503().method_30002().method_8510() / DAY;
		long last = NbtCompat.getLongOr(data, "lastVisitDay", -1L);
		data.method_10544("lastVisitDay", day);
		if (!done) {
			return false;
		}
		// These unlocks request no whisper; the queued stories wait for talk or autoStart.
		if (visits == 10 || visits == 25 || visits == 50) {
			unlock(player, "visits" + visits);
		}
		if (last >= 0 && day - last >= AWAY_DAYS) {
			unlock(player, "away");
		}
		List<String> queue = list(player, QUEUE);
		List<String> heard = list(player, HEARD);
		// Slip and a fragment never both unlock on one arrival: the fragment roll runs only when
		// slip is already known or its roll is nonzero, and only while no fragment is queued.
		if (!queue.contains("slip") && !heard.contains("slip")
				&& player.method_59922().method_43048(SLIP_CHANCE) == 0) {
			unlock(player, "slip");
		} else if (queue.stream().noneMatch(id -> id.startsWith("frag"))
				&& player.method_59922().method_43048(FRAGMENT_CHANCE) == 0) {
			// Only unheard fragments are drawn, uniformly among those left; once all eight are
			// heard, nothing is drawn.
			List<String> left = new ArrayList<>();
			for (String id : FRAGMENTS) {
				if (!heard.contains(id)) {
					left.add(id);
				}
			}
			if (!left.isEmpty()) {
				unlock(player, left.get(player.method_59922().method_43048(left.size())));
			}
		}
		// Wounded skips the queue and opens at once; because it is a repeat story, open clears
		// asked.wounded, so its question shows again every time.
		if (player.method_6032() < player.method_6063() / 2.0F && player.method_59922().method_43048(WOUNDED_CHANCE) == 0) {
			player.method_6092(new class_1293(class_1294.field_5922, SATURATION_TICKS, 1));
			open(player, find(WOUNDED), new ArrayList<>());
			return true;
		}
		return false;
	}

	/** Whether lores allow the conversation and its required deed, if any, is earned. */
	private static boolean eligible(class_3222 player, Story story) {
		// A null story fails here, so unknown ids stay queued but are always skipped.
		return story != null && (!story.lore() || ConfigConfiguration.loresEnabled())
				&& (story.needsDeed() == 0 || RiftStory.deed(player, story.needsDeed()));
	}

	/** The first eligible queued story, with plea and then altar held back until nothing else is left. */
	private static Story nextPending(class_3222 player) {
		Story plea = null;
		Story altar = null;
		for (String id : list(player, QUEUE)) {
			Story story = find(id);
			if (!eligible(player, story)) {
				continue;
			}
			if (id.equals("plea")) {
				plea = story;
			} else if (id.equals("altar")) {
				altar = story;
			} else {
				return story;
			}
		}
		return plea != null ? plea : altar;
	}

	/** How many conversations have been heard. */
	private static int heardCount(class_3222 player) {
		return list(player, HEARD).size();
	}

	private static boolean homeDue(class_3222 player) {
		// Set by memory through homeDone; continueWith checks home before name.
		return heardCount(player) >= HOME_AFTER && !NbtCompat.getBooleanOr(RiftStory.data(player), "homeDone", false);
	}

	private static boolean nameDue(class_3222 player) {
		return heardCount(player) >= NAME_AFTER && !NbtCompat.getBooleanOr(RiftStory.data(player), "nameDone", false);
	}

	/** Whether anything is waiting to be told. */
	static boolean pending(class_3222 player) {
		backfill(player);
		return nextPending(player) != null || homeDue(player) || nameDue(player);
	}

	/** Starts straight into whatever is overdue, without a transition. */
	static void autoStart(class_3222 player) {
		backfill(player);
		continueWith(player, new ArrayList<>(), false);
	}

	/** The Talk button: the next overdue story first; otherwise a quiet word, then back to the choices. */
	static void talk(class_3222 player) {
		backfill(player);
		if (nextPending(player) == null && !homeDue(player) && !nameDue(player)) {
			menu(player, RiftStory.lines(RiftStory.random(player, AFTER)));
		} else {
			continueWith(player, new ArrayList<>(), false);
		}
	}

	/** Moves on to whatever is overdue (a story, then home, then name), or shows the choices with what was said. */
	private static void continueWith(class_3222 player, List<String> said, boolean transition) {
		// Transition lines are added to said only when something follows, so they come after any
		// lines already said.
		Story next = nextPending(player);
		boolean more = next != null || homeDue(player) || nameDue(player);
		if (more && transition) {
			said.addAll(RiftStory.lines(RiftStory.random(player, TRANSITIONS)));
		}
		if (next != null) {
			open(player, next, said);
		} else if (homeDue(player)) {
			home(player, said);
		} else if (nameDue(player)) {
			name(player, said);
		} else {
			// When nothing was said, a random AFTER line fills the menu.
			menu(player, said.isEmpty() ? RiftStory.lines(RiftStory.random(player, AFTER)) : said);
		}
	}

	/** Shows the top-level choice menu with the given lines. */
	static void menu(class_3222 player, List<String> lines) {
		RiftStory.ask(player, lines, menuActions(player), true);
	}

	private static List<String> menuActions(class_3222 player) {
		List<String> actions = new ArrayList<>();
		// Doubt is offered from three heard stories until all four of its questions are asked.
		if (heardCount(player) >= DOUBT_AFTER && !remaining(player, DOUBT).isEmpty()) {
			actions.add("t:" + DOUBT.id());
		}
		actions.add("d:gifts");
		actions.add("d:change");
		actions.add(heardCount(player) >= LATE_AFTER ? "d:leave_we" : "d:leave");
		return actions;
	}

	private static List<String> remaining(class_3222 player, Story story) {
		// Bit i of asked.<id> marks question i+1 as answered; for example, asked 5 (bits 0 and 2)
		// on a three-question story leaves only q2.
		int asked = NbtCompat.getIntOr(RiftStory.data(player), "asked." + story.id(), 0);
		List<String> actions = new ArrayList<>();
		for (int i = 0; i < story.replies().length; i++) {
			boolean hidden = story.id().equals("back") && i == BACK_DOUBT_QUESTION && !ConfigConfiguration.loresEnabled();
			if ((asked & 1 << i) == 0 && !hidden) {
				actions.add("q:" + story.id() + ".q" + (i + 1));
			}
		}
		return actions;
	}

	/** Adds the closing choice {@code e:id} when there is still room for it. */
	private static List<String> withEnough(List<String> questions, Story story) {
		if (questions.size() < MAX_CHOICES) {
			questions.add("e:" + story.id());
		}
		return questions;
	}

	/**
	 * The story is dequeued and marked heard before any answer, so leaving mid-conversation never
	 * requeues it; repeat stories instead have their asked mask removed so every question returns.
	 */
	private static void open(class_3222 player, Story story, List<String> said) {
		if (story == null) {
			return;
		}
		if (story != DOUBT) {
			List<String> queue = list(player, QUEUE);
			queue.remove(story.id());
			store(player, QUEUE, queue);
			if (story.repeat()) {
				RiftStory.data(player).method_10551("asked." + story.id());
			} else {
				List<String> heard = list(player, HEARD);
				if (!heard.contains(story.id())) {
					heard.add(story.id());
					store(player, HEARD, heard);
				}
			}
		}
		for (int i = 1; i <= story.intro(); i++) {
			said.add("dialog.theabyss.rift.topic." + story.id() + ".intro." + i);
		}
		List<String> questions = remaining(player, story);
		// A story with every question already asked goes straight on to whatever is due next.
		if (questions.isEmpty()) {
			continueWith(player, said, true);
		} else {
			RiftStory.ask(player, said, withEnough(questions, story), !story.id().equals(WOUNDED));
		}
	}

	private static void answer(class_3222 player, String action) {
		// The action has the form <id>.q<n>; for example rings.q2 gives id rings and index 1, sets
		// bit 1 and adds the story's reply lines for question 2.
		int dot = action.lastIndexOf(".q");
		Story story = find(action.substring(0, dot));
		if (story == null) {
			return;
		}
		int index = Integer.parseInt(action.substring(dot + 2)) - 1;
		class_2487 data = RiftStory.data(player);
		data.method_10569("asked." + story.id(), NbtCompat.getIntOr(data, "asked." + story.id(), 0) | 1 << index);
		List<String> said = new ArrayList<>();
		for (int i = 1; i <= story.replies()[index]; i++) {
			said.add("dialog.theabyss.rift.topic." + story.id() + ".q" + (index + 1) + "." + i);
		}
		List<String> left = remaining(player, story);
		// Wounded ends with say instead of moving on to queued stories or the menu.
		if (story.id().equals(WOUNDED)) {
			RiftStory.say(player, said, true);
		} else if (left.isEmpty()) {
			continueWith(player, said, true);
		} else {
			RiftStory.ask(player, said, withEnough(left, story), true);
		}
	}

	/** Asks the home memory, with its answers. */
	private static void home(class_3222 player, List<String> said) {
		for (int i = 1; i <= HOME_INTRO; i++) {
			said.add("dialog.theabyss.rift.topic.home.intro." + i);
		}
		List<String> actions = new ArrayList<>();
		for (int i = 1; i <= HOME_ANSWERS; i++) {
			actions.add("h:home.a" + i);
		}
		RiftStory.ask(player, said, actions, true);
	}

	/** Asks the name memory. */
	private static void name(class_3222 player, List<String> said) {
		for (int i = 1; i <= NAME_INTRO; i++) {
			said.add("dialog.theabyss.rift.topic.name.intro." + i);
		}
		RiftStory.ask(player, said, List.of("h:name.a1"), true);
	}

	private static void memory(class_3222 player, String action) {
		// Any action that does not start with home is treated as the name memory.
		String which = action.startsWith("home") ? "home" : "name";
		RiftStory.data(player).method_10556(which + "Done", true);
		List<String> said = new ArrayList<>();
		for (int i = 1; i <= REPLY; i++) {
			said.add("dialog.theabyss.rift.topic." + which + ".reply." + i);
		}
		continueWith(player, said, true);
	}

	/** Routes one conversation action; false when the group is not a conversation one. */
	static boolean handle(class_3222 player, String type, String action) {
		switch (type) {
			case "t" -> open(player, find(action), new ArrayList<>());
			case "q" -> answer(player, action);
			// Closing wounded does nothing further here, though it still counts as handled.
			case "e" -> {
				if (!action.equals(WOUNDED)) {
					continueWith(player, new ArrayList<>(), true);
				}
			}
			case "h" -> memory(player, action);
			default -> {
				return false;
			}
		}
		return true;
	}
}
