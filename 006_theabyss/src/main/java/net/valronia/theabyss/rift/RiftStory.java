/*
 * Runs a per-player scripted dialogue with an unseen speaker, tied to a rift location and a throne
 * position inside it. Lasting progress is kept in one compound under DATA in the player's
 * persistent data: stage, use counters, question bitmasks, a deeds bitmask, the chosen blessing
 * and one-shot flags. Session state lives in static UUID-keyed maps that onLogout clears: the open
 * dialogue, a pending call, and the nudge, hit and re-arm timers. Gauntlet casts count toward a
 * random threshold, after which a call plays and then summons the player. Inside the rift, walking
 * up to the throne advances from questions through story to a blessing choice, and onReply must
 * echo the open dialogue's id before handle acts on a choice.
 */
package net.valronia.theabyss.rift;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.entity.LizardEntity;
import net.valronia.theabyss.lore.ChronicleData;
import net.valronia.theabyss.network.DialogueMessage;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.skill.Skills;

@EventBusSubscriber(modid = "theabyss")
public final class RiftStory {
	private static final String DATA = "theabyss_rift_story";
	private static final String SPEAKER = "dialog.theabyss.speaker.unknown";
	private static final String INFO = "dialog.theabyss.speaker.info";
	/**
	 * Prefix of every dialogue key; resolve strips it before looking up VARIANTS.
	 */
	static final String LINE = "dialog.theabyss.rift.";
	private static final String CHOICE = LINE + "choice.";

	/**
	 * The call threshold is drawn from MIN_USES to MAX_USES inclusive: nextInt(6) gives 0..5, so
	 * the result is 5..10.
	 */
	private static final int MIN_USES = 5;
	private static final int MAX_USES = 10;

	/**
	 * Stages are stored as an int under "stage" and compared with < and >=, so their numeric order
	 * is part of the logic.
	 */
	private static final int STAGE_NONE = 0;
	private static final int STAGE_ARRIVED = 1;
	private static final int STAGE_QUESTIONS = 2;
	private static final int STAGE_STORY = 3;
	private static final int STAGE_BLESSING = 4;
	private static final int STAGE_DONE = 5;

	/**
	 * Distances to the throne position: dialogue auto-starts within 5, re-arms beyond 9, and a
	 * throne dialogue is closed beyond 14. The gap between 5 and 9 makes the player step away
	 * before another auto-start.
	 */
	private static final double TALK_RANGE = 5;
	private static final double AWAY_RANGE = 9;
	private static final double LEAVE_RANGE = 14;
	private static final int NUDGE_TICKS = 600;
	private static final int CALL_TIMEOUT = 600;
	private static final int HIT_COOLDOWN = 40;
	/**
	 * Compared in tickWhisper against a time read through the server rather than the player's own
	 * world.
	 */
	private static final long WHISPER_COOLDOWN = 12000L;
	/**
	 * The lizard sight check runs once every 40 player ticks, within a box grown by 16 on each
	 * side.
	 */
	private static final int SIGHT_INTERVAL = 40;
	private static final double SIGHT_RANGE = 16;

	/**
	 * Compared by reference with the player's dimension key in watchWorld.
	 */
	private static final class_5321<class_1937> ABYSS =
			class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "the_abyss"));

	private static final String[] WHISPERS = {
			"whisper.1", "whisper.2", "whisper.3", "whisper.4", "whisper.5",
			"whisper.6", "whisper.7", "whisper.8", "whisper.9", "whisper.10"
	};

	// Lines that are replaced by their ".alt" form while the predicate holds.
	private static final Map<String, Predicate<class_3222>> VARIANTS = Map.of(
			"story.4", p -> !deed(p, 6),
			"story.5", p -> !deed(p, 5) || !deed(p, 10),
			"a.where.2", p -> !deed(p, 6),
			"b.believe.2", p -> !deed(p, 8),
			"topic.voice.q2.2", p -> !deed(p, 12),
			"topic.altar.q1.1", p -> !deed(p, 12),
			"topic.altar.q4.2", p -> !deed(p, 12) || !ConfigConfiguration.loresEnabled(),
			"topic.doubt.q2.2", p -> !deed(p, 3) || !ConfigConfiguration.loresEnabled()
	);

	/**
	 * An entry's index is its bit in the askedA and askedB masks, so reordering these arrays
	 * changes what stored progress means.
	 */
	private static final String[] QUESTIONS_A = { "who", "where", "why" };
	private static final String[] QUESTIONS_B = { "believe", "stop", "want" };
	private static final String[] BLESSINGS = { "undying", "strength", "night" };

	/**
	 * One counter issues ids for all dialogues, so each new message gets an id that older replies
	 * cannot match.
	 */
	private static final AtomicInteger IDS = new AtomicInteger();
	/**
	 * One open dialogue per player; while an entry exists, busy is true and automatic lines are
	 * held back.
	 */
	private static final Map<UUID, Active> ACTIVE = new ConcurrentHashMap<>();
	/**
	 * Holds the time a call started; while present, onPlayerTick only watches for the timeout.
	 */
	private static final Map<UUID, Long> CALLING = new ConcurrentHashMap<>();
	private static final Map<UUID, Long> NEXT_NUDGE = new ConcurrentHashMap<>();
	private static final Map<UUID, Long> NEXT_HIT = new ConcurrentHashMap<>();
	/**
	 * False after an auto-start until the player moves beyond AWAY_RANGE. A missing entry counts
	 * as armed.
	 */
	private static final Map<UUID, Boolean> ARMED = new ConcurrentHashMap<>();

	/**
	 * actions lines up index for index with the choices sent. throne marks dialogues that are
	 * closed when the player walks too far off.
	 */
	private record Active(int id, List<String> actions, boolean throne) {}

	private RiftStory() {}

    /**
     * Makes sure the DATA entry exists before reading it; every progress field goes through this.
     */
    static class_2487 data(class_3222 player) {
		var root = PersistentData.get(player);
        if (!root.method_10545(DATA)) root.method_10566(DATA, new class_2487());
		return NbtCompat.getCompoundOrEmpty(root, DATA);
	}

	public static boolean called(class_3222 player) {
		return NbtCompat.getBooleanOr(data(player), "called", false);
	}

	/**
	 * Tests bit page of "deeds", e.g. page 6 is mask 64, or asks ChronicleData. Java masks the
	 * shift count, so page must stay within 0..31.
	 */
	static boolean deed(class_3222 player, int page) {
		return (NbtCompat.getIntOr(data(player), "deeds", 0) & (1 << page)) != 0
				|| ChronicleData.of(player).has(page);
	}

	/**
	 * A boss kill also counts when recorded as deed page 17.
	 */
	public static boolean bossDefeated(class_3222 player) {
		return ChronicleData.of(player).bossDefeated() || deed(player, 17);
	}

	private static boolean silent(class_3222 player) {
		return !ConfigConfiguration.storyEnabled() || bossDefeated(player);
	}

	/**
	 * Appends ".alt" when the line's VARIANTS predicate holds. For example, LINE+"story.4" becomes
	 * LINE+"story.4.alt" while deed 6 is unset; keys with no entry pass through unchanged.
	 */
	private static List<String> resolve(class_3222 player, List<String> keys) {
		var out = new java.util.ArrayList<String>(keys.size());
		for (var key : keys) {
			var name = key.startsWith(LINE) ? key.substring(LINE.length()) : key;
			var swap = VARIANTS.get(name);
			out.add(swap != null && swap.test(player) ? key + ".alt" : key);
		}
		return out;
	}

	private static int stage(class_3222 player) {
        return NbtCompat.getIntOr(data(player), "stage", 0);
    }

	private static void setStage(class_3222 player, int stage) {
        data(player).method_10569("stage", stage);
    }

	/**
	 * need is drawn once and stored, so the threshold stays fixed across casts. Counting stops
	 * once the player has been called; the call itself starts in onPlayerTick.
	 */
	public static void onGauntletCast(class_3222 player) {
		if (!ConfigConfiguration.storyEnabled()) return;
		var data = data(player);
		if (NbtCompat.getBooleanOr(data, "called", false)) return;
        if (NbtCompat.getIntOr(data, "need", 0) <= 0) {
            data.method_10569("need", MIN_USES + player.method_59922().method_43048(MAX_USES - MIN_USES + 1));
        }
        data.method_10569("uses", NbtCompat.getIntOr(data, "uses", 0) + 1);
	}

	/**
	 * Returns a mutable list so handle can append further lines to it.
	 */
	static List<String> lines(String... names) {
		var keys = new java.util.ArrayList<String>();
		for (var name : names) keys.add(LINE + name);
		return keys;
	}

	public static void voice(class_3222 player, String line) {
		if (busy(player)) return;
		say(player, lines(line), false);
	}

	/**
	 * Adds no ACTIVE entry, so a reply to this message never matches and is ignored.
	 */
	static void say(class_3222 player, List<String> lines, boolean hold) {
		DialogueMessage.send(player, new DialogueMessage(IDS.incrementAndGet(), SPEAKER,
				resolve(player, lines), List.of(), hold));
	}

	/**
	 * Maps an action to a choice key. "t:voice" gives CHOICE+"topic.voice", "yes:night" gives
	 * CHOICE+"yes", "a:who" gives CHOICE+"who". The action must contain ':', since substring(0,
	 * -1) throws.
	 */
	private static String choiceKey(String action) {
		var group = action.substring(0, action.indexOf(':'));
		var name = action.substring(action.indexOf(':') + 1);
		var s = switch (group) {
			case "yes", "no" -> group;
			case "t" -> "topic." + name;
			case "e" -> "enough";
			default -> name;
		};
		return CHOICE + s;
	}

	/**
	 * Replaces any open dialogue, so replies to the earlier one no longer match.
	 */
	static void ask(class_3222 player, List<String> lines, List<String> actions, boolean throne) {
		var id = IDS.incrementAndGet();
		var choices = new java.util.ArrayList<String>();
		for (var action : actions) choices.add(choiceKey(action));
		ACTIVE.put(player.method_5667(), new Active(id, actions, throne));
		DialogueMessage.send(player, new DialogueMessage(id, SPEAKER,
				resolve(player, lines), choices, true));
	}

	/**
	 * Sends an empty dialogue under a fresh id after dropping the active entry.
	 */
	private static void close(class_3222 player) {
		ACTIVE.remove(player.method_5667());
		DialogueMessage.send(player, new DialogueMessage(IDS.incrementAndGet(), SPEAKER, List.of(), List.of(), false));
	}

	private static boolean busy(class_3222 player) {
		return ACTIVE.containsKey(player.method_5667()) || CALLING.containsKey(player.method_5667());
	}

	static String random(class_3222 player, String... names) {
		return names[player.method_59922().method_43048(names.length)];
	}

	/**
	 * Registers an entry with no actions, so a -1 or -2 reply ends the call through onReply. These
	 * lines skip resolve, so variants never apply to them.
	 */
	private static void startCall(class_3222 player) {
		var id = IDS.incrementAndGet();
		CALLING.put(player.method_5667(), player.method_37908().method_8510());
		ACTIVE.put(player.method_5667(), new Active(id, List.of(), false));
		DialogueMessage.send(player, new DialogueMessage(id, SPEAKER,
				lines("call.1", "call.2", "call.3", "call.4"), List.of(), false));
	}

	/**
	 * Setting "called" stops onGauntletCast counting and keeps onPlayerTick from starting another
	 * call.
	 */
	private static void finishCall(class_3222 player) {
		CALLING.remove(player.method_5667());
		ACTIVE.remove(player.method_5667());
        data(player).method_10556("called", true);
		RiftOfSins.summon(player);
	}

	/**
	 * Shown once, and only after the story reaches STAGE_DONE.
	 */
	private static void switchInfo(class_3222 player) {
		var data = data(player);
		if (stage(player) < STAGE_DONE) return;
        if (NbtCompat.getBooleanOr(data, "toldSwitch", false)) return;
        data.method_10556("toldSwitch", true);
		DialogueMessage.send(player, new DialogueMessage(IDS.incrementAndGet(), INFO,
				List.of(LINE + "info.switch"), List.of(), false));
	}

	/**
	 * Each arrival clears a pending whisper and schedules the first nudge NUDGE_TICKS later. Only
	 * the first arrival plays the held arrival lines.
	 */
	public static void onArrive(class_3222 player) {
		if (!RiftOfSins.isRift(player.method_37908())) return;
		if (silent(player)) return;

		data(player).method_10551("whisperPending");
		NEXT_NUDGE.put(player.method_5667(), player.method_37908().method_8510() + NUDGE_TICKS);

		if (stage(player) == STAGE_NONE) {
			setStage(player, STAGE_ARRIVED);
            RiftTopics.onArrive(player, false);
			say(player, lines("arrival.1", "arrival.2", "arrival.3"), true);
			return;
		}

		// switchInfo runs only when topics stayed quiet and nothing is open afterwards.
		var spoke = !busy(player) && RiftTopics.onArrive(player, stage(player) >= STAGE_DONE);
		if (!spoke && !busy(player)) switchInfo(player);
	}

	/**
	 * Only sets a flag; tickWhisper delivers it later while the player is outside the rift.
	 */
	static void requestWhisper(class_3222 player) {
		if (!called(player) || silent(player)) return;
        data(player).method_10556("whisperPending", true);
	}

	private static void tickWhisper(class_3222 player) {
		var data = data(player);
		if (!NbtCompat.getBooleanOr(data, "whisperPending", false)) return;
		if (busy(player)) return;

		var now = player.method_37908().method_8503().method_30002().method_8510();
        // The large negative default lets a player with no recorded whisper pass, with no overflow
        // when the cooldown is added.
        if (now < NbtCompat.getLongOr(data, "lastWhisper", -4611686018427387904L) + WHISPER_COOLDOWN) return;

        // The flag is cleared before speaking, so each request yields one whisper and one info
        // line.
        data.method_10551("whisperPending");
        data.method_10544("lastWhisper", now);
		say(player, lines(random(player, WHISPERS)), false);
		DialogueMessage.send(player, new DialogueMessage(IDS.incrementAndGet(), INFO,
				List.of(LINE + "info.enter"), List.of(), false));
	}

	/**
	 * The bit is stored even when silent, so variants and bossDefeated see it later.
	 */
	public static void onDeed(class_3222 player, int page) {
        data(player).method_10569("deeds", NbtCompat.getIntOr(data(player), "deeds", 0) | (1 << page));
		if (silent(player)) return;
        RiftTopics.onDeed(player, page);
	}

	@SubscribeEvent
	public static void onKill(LivingDeathEvent event) {
		// Player victims are ignored. Only kills by a player of entity types whose registry
		// namespace is "theabyss" count.
		if (event.getEntity() instanceof class_1657) return;
		if (!(event.getSource().method_5529() instanceof class_3222 player)) return;
		if (silent(player)) return;

		if ("theabyss".equals(class_7923.field_41177.method_10221(event.getEntity().method_5864()).method_12836())) RiftTopics.onKill(player);
	}

	private static void watchWorld(class_3222 player) {
		if (player.method_37908().method_27983() == ABYSS) RiftTopics.onAbyssTick(player);

		// Once "sawLizard" is set, the scan never runs again. The first lizard in line of sight
		// unlocks the "small" event.
		if (player.field_6012 % SIGHT_INTERVAL != 0) return;
        if (NbtCompat.getBooleanOr(data(player), "sawLizard", false)) return;

        for (var lizard : player.method_37908().method_18467(LizardEntity.class, player.method_5829().method_1014(SIGHT_RANGE))) {
            if (player.method_6057(lizard)) {
                data(player).method_10556("sawLizard", true);
                RiftTopics.unlockEvent(player, "small");
                return;
            }
        }
	}

	public static void onVoid(class_3222 player) {
		if (busy(player) || silent(player)) return;
		say(player, lines("void.1"), false);
	}

	/**
	 * Drops the open dialogue even when silent, without sending a close message.
	 */
	public static void onLeave(class_3222 player) {
		ACTIVE.remove(player.method_5667());
		if (silent(player)) return;
		say(player, lines(stage(player) >= STAGE_DONE ? "leave.after" : "leave.before"), false);
	}

	/**
	 * After the story, talking goes to topics; before that, it disarms auto-start and opens the
	 * throne dialogue directly.
	 */
	public static void onTalk(class_3222 player) {
		if (busy(player)) return;
		if (silent(player)) return;

		if (stage(player) >= STAGE_DONE) RiftTopics.talk(player);
		else { ARMED.put(player.method_5667(), false); startThrone(player); }
	}

	public static void onHit(class_3222 player) {
		var now = player.method_37908().method_8510();
		if (busy(player)) return;
		if (silent(player)) return;
		// Long.MIN_VALUE lets the first hit through; later hits need HIT_COOLDOWN ticks between
		// lines.
		if (now < NEXT_HIT.getOrDefault(player.method_5667(), Long.MIN_VALUE)) return;
		NEXT_HIT.put(player.method_5667(), now + HIT_COOLDOWN);
		say(player, lines(random(player, "hit.1", "hit.2")), false);
	}

	/**
	 * The first visit moves to STAGE_QUESTIONS. Later stages repeat their closing line with their
	 * choices, and STAGE_DONE does nothing here.
	 */
	private static void startThrone(class_3222 player) {
		switch (stage(player)) {
			case STAGE_NONE, STAGE_ARRIVED -> {
				setStage(player, STAGE_QUESTIONS);
				ask(player, lines("open.1", "open.2"), remaining(player, "askedA", QUESTIONS_A, "a"), true);
			}
			// The list cannot be empty here, because answering the last A question already moves
			// the stage to STAGE_STORY.
			case STAGE_QUESTIONS -> ask(player, lines("open.1"), remaining(player, "askedA", QUESTIONS_A, "a"), true);
			case STAGE_STORY -> ask(player, lines("story.5"), questionsB(player), true);
			case STAGE_BLESSING -> ask(player, lines("c.return.1"), blessings(player), true);
			default -> {}
		}
	}

	/**
	 * Lists questions whose bit is unset. For example, asked = 0b101 with QUESTIONS_A leaves only
	 * "a:where".
	 */
	private static List<String> remaining(class_3222 player, String key, String[] questions, String prefix) {
		var asked = NbtCompat.getIntOr(data(player), key, 0);
		var actions = new java.util.ArrayList<String>();
		for (var i = 0; i < questions.length; i++) {
			if ((asked & (1 << i)) == 0) actions.add(prefix + ":" + questions[i]);
		}
		return actions;
	}

	/**
	 * "understand" is offered once at least one B question is answered; with all three asked, it
	 * is the only choice.
	 */
	private static List<String> questionsB(class_3222 player) {
		var actions = remaining(player, "askedB", QUESTIONS_B, "b");
		if (NbtCompat.getIntOr(data(player), "askedB", 0) != 0) actions.add("b:understand");
		return actions;
	}

	/**
	 * The fourth choice turns from "more" into "time" after the extra lines have been heard once.
	 */
	private static List<String> blessings(class_3222 player) {
		var actions = new java.util.ArrayList<String>();
		for (var blessing : BLESSINGS) actions.add("c:" + blessing);
        actions.add(NbtCompat.getBooleanOr(data(player), "toldMore", false) ? "c:time" : "c:more");
		return actions;
	}

	/**
	 * A name not in the array changes nothing.
	 */
	private static void mark(class_3222 player, String key, String[] questions, String question) {
		for (var i = 0; i < questions.length; i++) {
			if (questions[i].equals(question)) {
                data(player).method_10569(key, NbtCompat.getIntOr(data(player), key, 0) | (1 << i));
            }
		}
	}

	/**
	 * -1 and -2 are dismiss codes. During a call either one finishes it. Otherwise -2, or a
	 * dialogue with no actions, closes it, while -1 leaves a choice dialogue open. An out-of-range
	 * choice is ignored and the dialogue stays active. The entry is removed before handle runs so
	 * handle can open the next one.
	 */
	public static void onReply(class_3222 player, int id, int choice) {
		var active = ACTIVE.get(player.method_5667());
		if (active == null || active.id() != id) return;
		if (choice == -1 || choice == -2) {
			if (CALLING.containsKey(player.method_5667())) finishCall(player);
			else if (active.actions().isEmpty() || choice == -2) {
				ACTIVE.remove(player.method_5667());
				switchInfo(player);
			}
			return;
		}
		if (choice < 0 || choice >= active.actions().size()) return;
		ACTIVE.remove(player.method_5667());
		handle(player, active.actions().get(choice));
	}

	/**
	 * RiftTopics gets the first chance at every action. The action must contain ':' or parts[1]
	 * throws.
	 */
	private static void handle(class_3222 player, String action) {
		var parts = action.split(":");
		var group = parts[0];
		var name = parts[1];

		if (RiftTopics.handle(player, group, name)) return;

		switch (group) {
			// Answering the last A question moves to STAGE_STORY and appends the story lines to
			// the same dialogue as the answer.
			case "a" -> {
				mark(player, "askedA", QUESTIONS_A, name);
				var said = lines(answerLines(name));
				var left = remaining(player, "askedA", QUESTIONS_A, "a");
				if (left.isEmpty()) {
					setStage(player, STAGE_STORY);
					said.addAll(lines("story.1", "story.2", "story.3", "story.4", "story.5"));
					ask(player, said, questionsB(player), true);
				} else {
					ask(player, said, left, true);
				}
			}

			case "b" -> {
				if (name.equals("understand")) {
					setStage(player, STAGE_BLESSING);
					ask(player, lines("b.understand.1", "b.understand.2"), blessings(player), true);
					return;
				}
				mark(player, "askedB", QUESTIONS_B, name);
				ask(player, lines(answerLines(name)), questionsB(player), true);
			}

			case "c" -> {
				switch (name) {
					case "more" -> {
						data(player).method_10556("toldMore", true);
						ask(player, lines("c.more.1", "c.more.2", "c.more.3"), blessings(player), true);
					}
					case "time" -> say(player, lines("c.time.1"), true);
					// Any blessing name asks for confirmation, e.g. "c:night" offers "yes:night"
					// and "no:night".
					default -> ask(player, lines("confirm." + name), List.of("yes:" + name, "no:" + name), true);
				}
			}

			// changed is true when a blessing was stored before, which shortens the closing lines.
			// The entry has no actions and the throne flag, so dismissing it or walking past
			// LEAVE_RANGE closes it.
			case "yes" -> {
				var changed = !NbtCompat.getStringOr(data(player), "blessing", "").isEmpty();
                data(player).method_10582("blessing", name);
				setStage(player, STAGE_DONE);
				var id = IDS.incrementAndGet();
				ACTIVE.put(player.method_5667(), new Active(id, List.of(), true));
				var said = changed
						? lines("chosen.1", "chosen.2")
						: lines("chosen.1", "chosen.2", "chosen.3", "chosen.4");
				DialogueMessage.send(player, new DialogueMessage(id, SPEAKER, said, List.of(), true));
			}

			case "no" -> ask(player, lines("b.understand.2"), blessings(player), true);

			// "change" offers the other blessings through the same confirm path, and "yes"
			// overwrites the stored one. "nevermind" falls through to the else branch.
			case "d" -> {
				if (name.equals("gifts")) {
					close(player);
					Skills.open(player);
				} else if (name.equals("change")) {
					var actions = new java.util.ArrayList<String>();
					var current = NbtCompat.getStringOr(data(player), "blessing", "");
					for (var blessing : BLESSINGS) if (!blessing.equals(current)) actions.add("c:" + blessing);
					actions.add("d:nevermind");
					ask(player, lines("change.1"), actions, true);
				} else {
					say(player, lines("c.time.1"), true);
				}
			}

			default -> { }
		}
	}

	/**
	 * "want" and any unknown name fall to the default.
	 */
	private static String[] answerLines(String question) {
        return switch (question) {
            case "who" -> new String[]{"a.who.1", "a.who.2", "a.who.3"};
            case "where" -> new String[]{"a.where.1", "a.where.2"};
            case "why" -> new String[]{"a.why.1", "a.why.2"};
            case "believe" -> new String[]{"b.believe.1", "b.believe.2"};
            case "stop" -> new String[]{"b.stop.1", "b.stop.2"};
            default -> new String[]{"b.want.1"};
        };
	}

	/**
	 * Order matters: the call timeout is checked before any rift logic. Outside the rift, whispers
	 * are handled, then a call starts once uses reach need and the player passes the state checks
	 * and is idle.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player)) return;
		if (player.method_7325()) return;
		if (silent(player)) return;

		watchWorld(player);

		var id = player.method_5667();
		var now = player.method_37908().method_8510();

		var calling = CALLING.get(id);
		if (calling != null) {
			// The call finishes without a reply once more than CALL_TIMEOUT ticks pass; a call
			// started at 1000 ends at 1601.
			if (now - calling > CALL_TIMEOUT) finishCall(player);
			return;
		}

		if (!RiftOfSins.isRift(player.method_37908())) {
			tickWhisper(player);
			var data = data(player);
            if (NbtCompat.getBooleanOr(data, "called", false)) return;
            var need = NbtCompat.getIntOr(data, "need", 0);
            if (need <= 0 || NbtCompat.getIntOr(data, "uses", 0) < need) return;
            if (!player.method_5805() || !player.method_24828() || busy(player)) return;
			startCall(player);
			return;
		}

		class_243 throne = RiftOfSins.nightbladePos();
		var distance = player.method_19538().method_1022(throne);

		if (distance > AWAY_RANGE) ARMED.put(id, true);

		var active = ACTIVE.get(id);

		// Runs before the busy check so a throne dialogue can close even while it is open.
		if (active != null && active.throne() && distance > LEAVE_RANGE) {
			close(player);
			return;
		}

		var stage = stage(player);

		if (busy(player)) return;

		// A missing ARMED entry counts as armed, so the first approach after login auto-starts.
		if (distance <= TALK_RANGE && ARMED.getOrDefault(id, true)) {
			if (stage < STAGE_DONE) {
				ARMED.put(id, false);
				startThrone(player);
			} else if (RiftTopics.pending(player)) {
				ARMED.put(id, false);
				RiftTopics.autoStart(player);
			}
		}

		else if (stage <= STAGE_ARRIVED && distance > AWAY_RANGE) {
			// The first pass with no entry only schedules a nudge. For example, at now=2000 it
			// stores 2600; at 2600 it speaks and stores 3200.
			if (now >= NEXT_NUDGE.computeIfAbsent(id, key -> now + NUDGE_TICKS)) {
				NEXT_NUDGE.put(id, now + NUDGE_TICKS);
				say(player, lines(random(player, "nudge.1", "nudge.2", "nudge.3")), false);
			}
		}
	}

	/**
	 * Only session maps are cleared; stored progress stays.
	 */
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		var id = event.getEntity().method_5667();
		ACTIVE.remove(id);
		CALLING.remove(id);
		NEXT_NUDGE.remove(id);
		NEXT_HIT.remove(id);
		ARMED.remove(id);
	}

	/**
	 * Carries the DATA entry from the original player object to its replacement, so story progress
	 * survives the swap.
	 */
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		var copy = PersistentData.get(event.getOriginal()).method_10580(DATA);
		if (copy != null) PersistentData.get(event.getEntity()).method_10566(DATA, copy.method_10707());
	}
}
