/*
 * Keeps one shared, static list of live spell effects on the client and drives it from three entry
 * points: handle builds effects from incoming messages by their kind number, onTick advances them
 * once per unpaused game tick, and onRender draws them after entities. Each entry point first
 * calls prune, which wipes the list and the trail streaks when the level object changes and
 * removes effects that report done, so stale effects never outlive a level switch. Drawing goes
 * through a Frame that queues callbacks per render type; only after every effect has queued are
 * those callbacks flushed into the event's buffers. The outline hook registered in the static
 * block reads the same list to colour entities.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.EntityOutlines;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The spell-effect registry and clock: it turns each {@link SpellFxMessage} into the matching {@link Effect}, ticks them,
 * and draws every live one.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class SpellFx {
	/**
	 * Shared by handle, onTick, onRender and the outline hook. Insertion order is also draw order
	 * and the order the outline hook checks, so the earliest-added effect that marks an entity
	 * decides its colour.
	 */
	private static final List<Effect> EFFECTS = new ArrayList<>();
	/** The level {@link #EFFECTS} belongs to - a level change starts fresh. */
	private static class_1937 level;

	static {
		// Outline colour: the first effect that marks the entity wins.
		EntityOutlines.register(entity -> {
			// Zero means no outline, the same value an effect returns for entities it doesn't
			// mark, so an empty list answers at once.
			if (EFFECTS.isEmpty())
				return 0;
			for (Effect effect : EFFECTS) {
				int colour = effect.outline(entity);
				if (colour != 0)
					return colour;
			}
			return 0;
		});
	}

	private SpellFx() {
	}

	/** Adds one effect. */
	public static void add(Effect effect) {
		EFFECTS.add(effect);
	}

	/** Every live effect. */
	public static List<Effect> effects() {
		return EFFECTS;
	}

	/** Turns the network message into an effect, then drops it onto {@link #EFFECTS} where the two passes below animate and
	 * draw it. A null effect means nothing new is added. */
	public static void handle(SpellFxMessage message) {
		// Without a level the message is dropped outright, not kept for later.
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null)
			return;
		// Pruning before adding means the first message in a new level clears the old level's
		// effects instead of joining them.
		prune(mc);
		// Each kind number maps to one effect; unknown kinds give null, so nothing is added for
		// them, though the accent and circle lookups below still run.
		Effect effect = switch (message.kind()) {
			case 1 -> new SwapFx(message);
			case 2 -> new TidalFx(message);
			case 3 -> new HealFx(message);
			case 4 -> new PuppetFx(message);
			case 5 -> {
				// Updates the puppet effect already on screen.
				PuppetFx.retarget(message);
				// Kind 5 yields null because retargeting changes an existing effect rather than
				// creating one.
				yield null;
			}
			case 6 -> new RewindFx(message);
			case 7 -> new TetherFx(message);
			case 8 -> new HexFx(message);
			case 9 -> new HexFx.Shatter(message);
			case 10 -> new WallFx(message);
			// Whatever update returns goes through the same null check below as the constructed
			// effects.
			case 11 -> OverchargeFx.update(message);
			case 12 -> new OverchargeFx.Shot(message);
			case 13 -> new MeteorFx(message);
			case 14 -> new TrailFx(message);
			case 15 -> new VoidFx(message);
			case 16 -> new DashFx(message);
			case 17 -> new GhostFx(message);
			case 18 -> new FlameTrailFx(message);
			case 19 -> new IceFx(message);
			case 20 -> new IceFx.Burst(message);
			case 21 -> new RecallFx.Mark(message);
			case 22 -> new RecallFx(message);
			case 23 -> new SoulFx(message);
			case 24 -> new PhantomFx.Charge(message);
			case 25 -> new PhantomFx.Bolt(message);
			case 26 -> PhantomFx.splash(message);
			case 27 -> new PhantomFx.Gather(message);
			case 28 -> new PhantomFx.Miasma(message);
			case 29 -> new PhantomFx.Rend(message);
			case 30 -> new EchoFx.Summon(message);
			case 31 -> new EchoFx.Dissolve(message);
			case 32 -> new EchoFx.Link(message);
			case 33 -> new EnchantFx.Smelt(message);
			case 34 -> new EnchantFx.Echo(message);
			case 35 -> new EnchantFx.Shatter(message);
			case 36 -> new EnchantFx.Shot(message);
			case 37 -> new EnchantFx.Hit(message);
			case 38 -> new EnchantFx.Lock(message);
			case 39 -> new EnchantFx.Beam(message);
			case 40 -> AccentFx.ofMessage(message);
			case 41 -> new FreezeBurstFx(message);
			case 42 -> new SpellCircleFx(message);
			default -> null;
		};
		// One message can add the main effect, one accent and any number of circles, in that
		// order.
		if (effect != null)
			EFFECTS.add(effect);
		// An accent effect the spell may carry.
		Effect accent = AccentFx.forSpell(message);
		if (accent != null)
			EFFECTS.add(accent);
		// Any spell circles raised for this spell.
		EFFECTS.addAll(SpellCircleFx.forSpell(message));

		// A trail with this value in its first datum also streaks behind each listed entity.
		if (message.kind() == 14 && (int) (double) message.data().get(0) == 5238984)
			for (int id : message.ids())
				TrailStreaks.follow(id, 5238984, message.ticks(), mc.field_1687.method_8510());
	}

	/** Drops finished effects and, on a level change, everything from the last level. */
	private static void prune(class_310 mc) {
		// A reference comparison: any new level object, including null after leaving a world,
		// counts as a change and clears both effects and streaks.
		if (mc.field_1687 != level) {
			level = mc.field_1687;
			EFFECTS.clear();
			TrailStreaks.clear();
		}
		// Runs on every tick, frame and message, so a finished effect is gone by whichever of
		// these comes next.
		EFFECTS.removeIf(Effect::done);
	}

	/** Ticks every effect and the {@link TrailStreaks} once per game tick; stops while the game is paused. */
	@SubscribeEvent
	public static void onTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		// Pruning runs before the pause and level checks, so leaving a world still clears effects
		// while paused.
		prune(mc);
		// Returning here skips both the effect ticks and the streak ticks.
		if (mc.field_1687 == null || mc.method_1493()) {
			return;
		}
		// Copy: tick() may add effects.
		for (Effect effect : List.copyOf(EFFECTS))
			effect.tick(mc.field_1687);
		TrailStreaks.tick(mc);
	}

	/** Draws the lot once the entities are down. */
	@SubscribeEvent
	public static void onRender(RenderLevelStageEvent event) {
		// Only the AFTER_ENTITIES stage does any work.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES)
			return;

		class_310 mc = class_310.method_1551();
		prune(mc);
		float partialTick = event.getPartialTickTime();
		class_243 camera = event.getCamera().method_19326();

		// The lights are begun and finished every frame, even with nothing to draw.
		MagicLights.begin(camera);

		// && binds tighter than ||, so this returns when both lists are empty or when there is no
		// level; either way finish is still called to pair the begin above.
		if (EFFECTS.isEmpty() && TrailStreaks.isEmpty() || mc.field_1687 == null) {
			MagicLights.finish(mc, partialTick);
			return;
		}

		// A fresh Frame per render collects the queued draws in its draws map; nothing reaches a
		// buffer until the flush below.
		Frame frame = new Frame(mc, mc.field_1687, camera, partialTick);
		for (Effect effect : EFFECTS) {
			try {
				effect.draw(frame);
			} catch (RuntimeException exception) {
				// A broken effect must not take the frame with it - drop this effect and carry on with the rest.
				TheabyssMod.LOGGER.warn("Spell effect {} failed to draw", effect.getClass().getSimpleName(), exception);
				// The effect is not removed from EFFECTS here, since removing inside this for-each
				// would break the iteration.
				effect.kill();
			}
		}
		// Streaks queue into the same frame, after the effects.
		TrailStreaks.draw(frame);

		// Lights are finished before the queued geometry is flushed.
		MagicLights.finish(mc, partialTick);

		// With nothing queued, no buffer is requested at all.
		if (frame.draws.isEmpty())
			return;

		// Everything above is queued per render type; flush each type's draws into its buffer.
		class_4587.class_4665 pose = event.getPoseStack().method_23760();
		class_4597.class_4598 buffers = event.getBufferSource();
		// Each render type's buffer is fetched once and every callback queued for it writes into
		// that buffer with the event's current pose.
		for (Map.Entry<class_1921, List<BiConsumer<class_4587.class_4665, class_4588>>> entry : frame.draws.entrySet()) {
			class_4588 lines = buffers.getBuffer(entry.getKey());
			for (BiConsumer<class_4587.class_4665, class_4588> draw : entry.getValue())
				draw.accept(pose, lines);
		}
	}

	/**
	 * Reads three consecutive values from index i as x, y, z; for example i = 3 takes indices 3, 4
	 * and 5. A data list shorter than i + 3 throws.
	 */
	static class_243 vec(SpellFxMessage message, int i) {
		return new class_243(message.data().get(i), message.data().get(i + 1), message.data().get(i + 2));
	}
}
