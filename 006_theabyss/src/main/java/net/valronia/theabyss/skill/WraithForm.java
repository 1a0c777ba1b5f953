/*
 * Runs a timed wraith form for each player. toggle either ends an active form, or it starts a new
 * one when the player has the skill and no cooldown remains; a started form lasts DURATION ticks
 * and brings invisibility, a client message, shadow smoke and sounds. Two static maps keyed by
 * player UUID hold all shared state: ACTIVE maps to the game tick when the form expires, and READY
 * maps to the tick when it may start again. end is the single exit path, reached from toggle, the
 * server tick check, attacks and item use; logout simply drops both entries.
 */
package net.valronia.theabyss.skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.valronia.theabyss.network.WraithMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEntityUseItemEvent;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.TrueInvisibility;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingFx;

@EventBusSubscriber(modid = "theabyss")
public final class WraithForm {
    /**
     * Measured in ticks. The cooldown message divides by 20 to show seconds, so this is six
     * seconds and COOLDOWN is sixty.
     */
    public static final int DURATION = 120;
    public static final int COOLDOWN = 1200;

    /**
     * RGB colour of the darker smoke layer; SHADOW_SOFT is the lighter one mixed into every third
     * puff.
     */
    private static final int SHADOW = 0x0B0910;
    private static final int SHADOW_SOFT = 0x2A2234;

    /**
     * Holds the expiry game tick for each player in the form. The presence of a key is exactly
     * what active tests.
     */
    private static final Map<UUID, Long> ACTIVE = new HashMap<>();
    /**
     * Holds the tick from which a new form may start. Only end writes it, and an old entry stays
     * until logout, so toggle compares it with the current tick.
     */
    private static final Map<UUID, Long> READY = new HashMap<>();

    private WraithForm() {
    }

    public static boolean active(class_1657 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    public static void toggle(class_3222 player) {
        if (!Skills.has(player, Skill.WRAITH_FORM)) return;
        if (active(player)) {
            end(player);
            return;
        }
        long now = player.method_37908().method_8510();
        Long ready = READY.get(player.method_5667());
        // Remaining seconds round up. For example, with ready 1300 and now 1001, 299 / 20 = 14.95
        // becomes 15.
        if (ready != null && now < ready) {
            player.method_7353(class_2561.method_43469("skill.theabyss.cooldown",
                    class_2561.method_43471("skill.theabyss.wraith_form"), (int) Math.ceil((ready - now) / 20.0)), true);
            return;
        }
        start(player);
    }

    private static void start(class_3222 player) {
        class_3218 level = player.method_51469();
        // Stores an absolute expiry tick: starting at tick 1000 gives 1120, which onServerTick and
        // onStartTracking compare against.
        ACTIVE.put(player.method_5667(), level.method_8510() + DURATION);
        // Invisibility for DURATION ticks at amplifier 0, without particles but with its icon.
        // onServerTick ends the form if this effect disappears.
        player.method_6092(new class_1293(class_1294.field_5905, DURATION, 0, false, false, true));
        TrueInvisibility.startStep(player, DURATION);
        // Tells the player and current watchers the form's length; end sends the same message with
        // 0.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, new WraithMessage(player.method_5628(), DURATION));
        sink(level, player);
        Skills.sound(level, player.method_24515(), "theabyss:night_notice", 0.9F, 0.8F);
        Skills.sound(level, player.method_24515(), "minecraft:block.sculk.spread", 1.0F, 0.6F);
    }

    public static void end(class_3222 player) {
        // Makes repeated calls in the same tick a no-op, for example an attack plus the tick
        // check, so the cooldown is not restarted.
        if (ACTIVE.remove(player.method_5667()) == null) return;
        class_3218 level = player.method_51469();
        // The cooldown counts from when the form ends, not when it began. Ending early at tick
        // 1040 allows reuse at 2240.
        READY.put(player.method_5667(), level.method_8510() + COOLDOWN);
        // Only remove invisibility no longer than this form grants; longer effects stay.
        class_1293 invisible = player.method_6112(class_1294.field_5905);
        if (invisible != null && invisible.method_5584() <= DURATION) player.method_6016(class_1294.field_5905);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(player, new WraithMessage(player.method_5628(), 0));
        rise(level, player);
        Skills.sound(level, player.method_24515(), "minecraft:particle.soul_escape", 1.6F, 0.7F);
        Skills.sound(level, player.method_24515(), "minecraft:block.sculk.spread", 0.8F, 0.9F);
    }

    /**
     * Sinking effect: 30 puffs at random heights over the body drift downward at 0.05 to 0.10 per
     * tick. A smoke ring at the feet and a burst of vanilla particles around the chest follow.
     */
    private static void sink(class_3218 level, class_3222 player) {
        class_5819 random = player.method_59922();
        FxOptions dark = RingVisuals.smoke(SHADOW, 0.55F, 34).gravity(0.004F).drag(0.86F);
        FxOptions soft = RingVisuals.smoke(SHADOW_SOFT, 0.4F, 28).gravity(0.002F).drag(0.86F);
        for (int i = 0; i < 30; i++) {
            class_243 at = new class_243(player.method_23322(0.5),
                    player.method_23318() + random.method_43058() * player.method_17682(),
                    player.method_23325(0.5));
            // Indexes 0, 3, …, 27 use the soft layer, so 10 of the 30 puffs are lighter.
            RingFx.emit(level, i % 3 == 0 ? soft : dark, at,
                    new class_243((random.method_43058() - 0.5) * 0.04, -0.05 - random.method_43058() * 0.05,
                            (random.method_43058() - 0.5) * 0.04));
        }
        RingFx.ring(level, RingVisuals.smoke(SHADOW, 0.5F, 32).drag(0.86F),
                player.method_19538().method_1031(0.0, 0.1, 0.0), 0.4, 18, 0.2, 0.0);
        level.method_14199(class_2398.field_11233, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                14, 0.3, 0.55, 0.3, 0.02);
    }

    /**
     * Reverse of sink: 26 puffs start just above the feet and rise at 0.05 to 0.13 per tick, aided
     * by the negative gravity. The 9 puffs with index divisible by 3 are soft.
     */
    private static void rise(class_3218 level, class_3222 player) {
        class_5819 random = player.method_59922();
        // Negative gravity makes the smoke drift upward.
        FxOptions dark = RingVisuals.smoke(SHADOW, 0.5F, 30).gravity(-0.006F).drag(0.88F);
        FxOptions soft = RingVisuals.smoke(SHADOW_SOFT, 0.36F, 24).gravity(-0.008F).drag(0.88F);
        for (int i = 0; i < 26; i++) {
            class_243 at = new class_243(player.method_23322(0.6),
                    player.method_23318() + 0.05,
                    player.method_23325(0.6));
            RingFx.emit(level, i % 3 == 0 ? soft : dark, at,
                    new class_243((random.method_43058() - 0.5) * 0.03, 0.05 + random.method_43058() * 0.08,
                            (random.method_43058() - 0.5) * 0.03));
        }
        level.method_14199(class_2398.field_11233, player.method_23317(), player.method_23318() + 0.4, player.method_23321(),
                8, 0.35, 0.2, 0.35, 0.02);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Skips the server lookup entirely when nobody is in the form.
        if (ACTIVE.isEmpty()) return;
        // Players to end are collected first because end removes entries from ACTIVE, and doing
        // that during this iteration would break the iterator.
        List<class_3222> ending = new ArrayList<>();
        Iterator<Map.Entry<UUID, Long>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Long> entry = it.next();
            class_3222 player = event.getServer().method_3760().method_14602(entry.getKey());
            // The player is no longer on the server, so the entry is dropped through the iterator
            // without setting a cooldown.
            if (player == null) {
                it.remove();
                continue;
            }
            // The form ends on death, on loss of invisibility from any cause, or once the stored
            // expiry tick is reached.
            if (!player.method_5805() || !player.method_6059(class_1294.field_5905)
                    || player.method_37908().method_8510() >= entry.getValue()) {
                ending.add(player);
            }
        }
        ending.forEach(WraithForm::end);
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // Attacking while in the form breaks it and starts the cooldown.
        if (event.getEntity() instanceof class_3222 player && active(player)) end(player);
    }

    /** Using an item ends the form. */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity() instanceof class_3222 player && active(player)) end(player);
    }

    /**
     * Starting to use an item, such as eating or drawing a bow, also ends the form.
     */
    @SubscribeEvent
    public static void onUseItem(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity() instanceof class_3222 player && active(player)) end(player);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // A player who starts watching mid-form receives only the remaining ticks. For example, an
        // expiry of 1120 at tick 1050 sends 70. Nothing is sent once time is up.
        if (event.getTarget() instanceof class_3222 target && event.getEntity() instanceof class_3222 watcher) {
            Long until = ACTIVE.get(target.method_5667());
            if (until == null) return;
            long left = until - target.method_37908().method_8510();
            if (left > 0) PacketDistributor.sendToPlayer(watcher, new WraithMessage(target.method_5628(), (int) left));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clearing READY as well means that logging out and back in resets any cooldown.
        ACTIVE.remove(event.getEntity().method_5667());
        READY.remove(event.getEntity().method_5667());
    }
}
