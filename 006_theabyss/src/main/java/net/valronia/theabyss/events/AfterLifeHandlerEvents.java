/*
 * Lets a player who would die enter a timed afterlife instead, paid for by a Blessing of Undying
 * or by one Artifact of Afterlife from the inventory. onPlayerDeath cancels the death, scatters
 * the player, spawns a PlayerBodyEntity at the death point and applies AFTER_LIFE for DURATION
 * ticks. started, tick and ended act only on class_3222 players. Reaching a body within REACH adds
 * the player's UUID to FOUND and removes the effect early. ended reads and clears FOUND to choose,
 * after RETURN_DELAY ticks, between REVIVED_HEALTH and FINAL_DAMAGE. Both outcomes restore the
 * game mode saved under MODE_KEY.
 */
package net.valronia.theabyss.events;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.entity.PlayerBodyEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.AfterLifeFxMessage;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.rift.Blessings;
import net.valronia.theabyss.util.AbyssTeleport;

@EventBusSubscriber(modid = "theabyss")
public final class AfterLifeHandlerEvents {
    /**
     * Length in ticks of the AFTER_LIFE effect and of the visuals started at the remains; 800
     * ticks is 40 seconds at 20 ticks per second.
     */
    public static final int DURATION = 800;

    /** Player-data key remembering the pre-afterlife game mode. */
    private static final String MODE_KEY = "theabyss_afterlife_mode";

    /** Max horizontal scatter (blocks) from the death point for a revived player. */
    private static final double SPREAD = 128.0;
    /** Proximity (blocks) within which walking to the remains breaks the afterlife. */
    private static final double REACH = 2.0;
    /** Distance (blocks) at which the "remains nearby" cue starts pulsing. */
    private static final double NEARBY = 128.0;
    /**
     * Ticks ended waits before restoring the game mode and applying the outcome.
     */
    private static final int RETURN_DELAY = 20;
    /**
     * The nearby cue fires on calls where field_6012 is a multiple of this, so once per 20 ticks
     * of age.
     */
    private static final int MESSAGE_INTERVAL = 20;
    /**
     * Health the player is set to when entering the afterlife.
     */
    private static final float GHOST_HEALTH = 10.0F;
    /**
     * Health set after the remains were reached.
     */
    private static final float REVIVED_HEALTH = 20.0F;
    /**
     * Damage dealt after the effect ran out without reaching the remains.
     */
    private static final float FINAL_DAMAGE = 100.0F;

    /**
     * UUIDs of players who reached their remains in the current afterlife; tick stops checking
     * once an entry exists, and ended removes it.
     */
    private static final Set<UUID> FOUND = ConcurrentHashMap.newKeySet();

    private AfterLifeHandlerEvents() {
    }

    /**
     * Survive a death by consuming an Artifact of Afterlife, unless a Blessing of Undying
     * spares the item.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Deaths of anything other than a class_3222 proceed normally.
        if (!(event.getEntity() instanceof class_3222 player))
            return;

        // If useUndying returns true the blessing pays and the artifact is untouched; otherwise an
        // artifact must exist or the death goes ahead.
        if (!Blessings.useUndying(player)) {
            class_1799 artifact = findArtifact(player.method_31548());
            if (artifact == null)
                return;
            // Shrinks the live inventory stack returned by findArtifact by one.
            artifact.method_7934(1);
        }

        // Cancelling keeps the player alive; health is set on the next lines.
        event.setCanceled(true);
        // Captured before the teleport so the body and visuals use the real death point, not the
        // scattered position.
        class_243 deathAt = player.method_19538();

        player.method_6033(GHOST_HEALTH);
        // Called before the effect so the mode in play at death is stored; later calls from
        // started cannot overwrite it.
        rememberGameMode(player);
        // Amplifier 1.
        player.method_6092(new class_1293(TheabyssModMobEffects.AFTER_LIFE.getDelegate(), DURATION, 1, false, false));

        // Scatter the player away from the death point.
        double x = deathAt.field_1352 + (player.method_59922().method_43058() * 2.0 - 1.0) * SPREAD;
        // Each horizontal axis gets a random factor times SPREAD; the Y of the death point is
        // kept.
        double z = deathAt.field_1350 + (player.method_59922().method_43058() * 2.0 - 1.0) * SPREAD;
        // The teleport comes before the body spawn, so the body is placed at the death point while
        // the player is already elsewhere.
        AbyssTeleport.to(player, x, deathAt.field_1351, z);

        // The spawn can return null, so later steps fall back to deathAt.
        PlayerBodyEntity body = TheabyssModEntities.PLAYER_BODY.get().method_47821(player.method_51469(),
                class_2338.method_49638(deathAt), class_3730.field_16471);
        // Gives the body a random facing, a random factor scaled to 360 degrees.
        if (body != null)
            body.method_36456(player.method_59922().method_43057() * 360.0F);

        // start the afterlife visuals at the remains
        AfterLifeFxMessage.send(player, 0, body != null ? body.method_19538() : deathAt, DURATION);
    }

    /**
     * Stores the current mode, then switches to field_9219; rememberGameMode skips field_9219 and
     * existing keys, so the original mode survives.
     */
    public static void started(class_1309 entity) {
        if (entity instanceof class_3222 player) {
            rememberGameMode(player);
            player.method_7336(class_1934.field_9219);
        }
    }

    public static void tick(class_1309 entity) {
        // Once FOUND holds the player, tick does nothing until ended clears it.
        if (!(entity instanceof class_3222 player) || FOUND.contains(player.method_5667()))
            return;

        // The REACH check runs first, so a player at the remains gets the reunion rather than the
        // nearby cue.
        if (bodyWithin(player, REACH)) {
            FOUND.add(player.method_5667());
            // reunion
            AfterLifeFxMessage.send(player, 1, player.method_19538(), 0);
            // 200 ticks of TANTRUM at amplifier 1.
            player.method_6092(new class_1293(TheabyssModMobEffects.TANTRUM.getDelegate(), 200, 1, false, false));
            // Ends AFTER_LIFE before its DURATION runs out.
            player.method_6016(TheabyssModMobEffects.AFTER_LIFE.getDelegate());
            return;
        }

        // NEARBY equals SPREAD, so a player scattered no more than 128 blocks per axis usually
        // gets the cue.
        if (player.field_6012 % MESSAGE_INTERVAL == 0 && bodyWithin(player, NEARBY))
            player.method_7353(class_2561.method_43471("message.theabyss.body_nearby"), true);
    }

    public static void ended(class_1309 entity) {
        if (!(entity instanceof class_3222 player))
            return;
        // remove both answers whether the remains were reached and resets the set for the next
        // afterlife.
        boolean found = FOUND.remove(player.method_5667());
        if (!found)
            // ran out without reaching the remains
            AfterLifeFxMessage.send(player, 2, player.method_19538(), 0);

        // Restore the game mode and health after a short delay.
        TheabyssMod.queueServerWork(RETURN_DELAY, () -> {
            // found is captured before scheduling, so the outcome does not depend on FOUND when
            // the work runs.
            restoreGameMode(player);
            if (found)
                player.method_6033(REVIVED_HEALTH);
            else
                player.method_5643(player.method_48923().method_48830(), FINAL_DAMAGE);
        });
    }

    /**
     * Linear scan over every slot; returns the first matching live stack, or null when none
     * matches.
     */
    private static class_1799 findArtifact(class_1661 inventory) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(TheabyssModItems.ARTIFACT_OF_AFTER_LIFE.get()))
                return stack;
        }
        return null;
    }

    /**
     * The query box is a cube centred on the player, 2 × range on each side (4 blocks for REACH),
     * and any PlayerBodyEntity inside it counts.
     */
    private static boolean bodyWithin(class_3222 player, double range) {
        return !player.method_37908().method_18467(PlayerBodyEntity.class,
                new class_238(player.method_19538(), player.method_19538()).method_1014(range)).isEmpty();
    }

    /**
     * Writes only when no mode is stored and the current one is not field_9219, so repeated calls
     * keep the first real mode.
     */
    private static void rememberGameMode(class_3222 player) {
        if (!PersistentData.get(player).method_10545(MODE_KEY) && player.field_13974.method_14257() != class_1934.field_9219)
            PersistentData.get(player).method_10582(MODE_KEY, player.field_13974.method_14257().method_8381());
    }

    /**
     * A missing or unparsable value falls back to field_9215.
     */
    private static void restoreGameMode(class_3222 player) {
        class_1934 mode = class_1934.method_8378(NbtCompat.getStringOr(PersistentData.get(player), MODE_KEY,
                class_1934.field_9215.method_8381()), class_1934.field_9215);
        // The key is removed so the next afterlife records its mode afresh.
        PersistentData.get(player).method_10551(MODE_KEY);
        player.method_7336(mode);
    }
}
