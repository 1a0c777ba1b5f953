/*
 * Maps each ring item to a `Spec` built lazily from `SecondarySpells.all()`, and routes a
 * middle-click cast through that table. `cast` checks, in order, that a spec exists, that the
 * player's upgrade level is high enough, and that the per-player, per-item cooldown has passed.
 * Raw specs then hand everything to their handler; other specs first pass `RingCast.start`, then
 * run the handler, and only on success store the cooldown, swing the hand and charge cost and
 * durability. The same table also drives the tooltip lines.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.util.AbyssTooltip;

/**
 * Secondary ring spells: alternate abilities gated behind Somnium upgrade levels,
 * looked up from one table by ring item.
 */
public final class Secondary {
    /** Casts the spell; returns false to cast nothing, so no cost is charged and no cooldown starts. */
    @FunctionalInterface
    public interface Handler {
        boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars);
    }

    /**
     * `cooldown` is in ticks and scaled by `ManaCooldown` at cast time; `damage` may be null,
     * which hides the damage line; `raw` skips this class's cost and cooldown handling.
     */
    public record Spec(Supplier<class_1792> ring, String name, String text, String action,
                       SomniumUpgrades.Kind kind, int level, double cost, int cooldown,
                       DoubleUnaryOperator damage, String damageSuffix, boolean raw, Handler handler) {}

    /**
     * Filled on first use from `SecondarySpells.all()` in that order; a later spec for the same
     * item replaces an earlier one.
     */
    private static Map<class_1792, Spec> specs;

    // per player and ring item: game time when the secondary is ready again
    private static final Map<UUID, Map<class_1792, Long>> READY = new HashMap<>();

    private Secondary() {}

    private static Map<class_1792, Spec> specs() {
        if (specs == null) {
            Map<class_1792, Spec> map = new LinkedHashMap<>();
            for (Spec spec : SecondarySpells.all()) map.put(spec.ring().get(), spec);
            specs = map;
        }
        return specs;
    }

    public static Spec spec(class_1799 ring) {
        // An empty stack never has a spec, so `has` is false for it too.
        return ring.method_7960() ? null : specs().get(ring.method_7909());
    }

    public static boolean has(class_1799 ring) {
        return spec(ring) != null;
    }

    public static void cast(class_3222 player, class_1799 ring) {
        Spec spec = spec(ring);
        if (spec == null || player.method_7325()) return;
        TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
        // The locked message names the spell, the upgrade stat and the required level.
        if (SomniumUpgrades.level(vars, spec.kind()) < spec.level()) {
            player.method_7353(class_2561.method_43469("ring.theabyss.secondary.locked",
                    class_2561.method_43471(spec.name()),
                    class_2561.method_43471("gauntlet.theabyss.stat." + spec.kind().id), spec.level()), true);
            return;
        }
        long now = player.method_37908().method_8510();
        // `Map.of()` lets the lookup miss without adding an empty map for the player.
        Long ready = READY.getOrDefault(player.method_5667(), Map.of()).get(ring.method_7909());
        if (ready != null && now < ready) {
            player.method_7353(class_2561.method_43469("ring.theabyss.secondary.cooldown",
                    class_2561.method_43471(spec.name()), (int) Math.ceil((ready - now) / 20.0)), true);
            return;
        }
        // Raw spells never get an entry in READY from here, so the check above only stops them if
        // an entry already exists.
        if (spec.raw()) { // the handler does its own ringcast, cost and cooldown
            if (spec.handler().cast(player, ring, vars)) swing(player, ring);
            return;
        }
        RingCast cast = RingCast.start(player.method_37908(), player, ring, spec.cost(), player.method_33571());
        // The handler runs only after `RingCast.start` succeeded; a false result leaves no
        // cooldown and no charge.
        if (cast == null || !spec.handler().cast(player, ring, vars)) return;
        READY.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(ring.method_7909(), now + (long) (spec.cooldown() * vars.ManaCooldown));
        swing(player, ring);
        cast.durability(ring.method_7909(), 1).charge(spec.cost());
    }

    /** Clears all secondary cooldowns of the player. */
    public static void resetCooldowns(class_3222 player) {
        // Clears only this class's table; the recall timer in `RecallPoint` is kept apart.
        READY.remove(player.method_5667());
    }

    /** Swings the off hand when it holds the ring, or a gauntlet the main hand doesn't take over; otherwise the main hand. */
    private static void swing(class_3222 player, class_1799 ring) {
        // `&&` binds tighter than `||`: the off hand is chosen if it holds this very stack, or if
        // it holds a gauntlet while the main hand holds neither a gauntlet nor the same ring item.
        class_1268 hand = player.method_6079() == ring || Gauntlet.is(player.method_6079())
                && !Gauntlet.is(player.method_6047()) && player.method_6047().method_7909() != ring.method_7909()
                ? class_1268.field_5810 : class_1268.field_5808;
        player.method_23667(hand, true);
    }

    /** Adds the secondary ability lines to a ring's tooltip. */
    public static void tooltip(class_1792 ring, Consumer<class_2561> tooltip) {
        Spec spec = specs().get(ring);
        if (spec == null) return;
        tooltip = AbyssTooltip.ability(tooltip, spec.name(), spec.text(), spec.kind(), spec.level());
        tooltip.accept(AbyssTooltip.middleClick(spec.action()));
        // The somnium line is hidden only for raw specs with zero cost.
        if (!spec.raw() || spec.cost() > 0) tooltip.accept(AbyssTooltip.somnium(spec.cost()));
        if (spec.damage() != null) tooltip.accept(AbyssTooltip.damage(
                spec.damage().applyAsDouble(AbyssTooltip.damageUpgrade()),
                spec.damage().applyAsDouble(0), spec.damageSuffix()));
        if (spec.cooldown() > 0) tooltip.accept(AbyssTooltip.cooldown(spec.cooldown()));
    }

    /** Wraps a registry holder as an item supplier. */
    static Supplier<class_1792> ring(Supplier<? extends class_1792> holder) {
        // Returns a method reference, so the holder is only read when the table is first built.
        return holder::get;
    }
}
