/*
 * Performs a dash for any entity. On the server, a living entity gets short effects, longer and
 * with FLYING added when it is off the ground. A server player hears two sounds sent only to its
 * own connection. On both sides the main hand swings and velocity is replaced with one built from
 * yaw and pitch. A player then gets a cooldown on the abyss sword.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2767;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModSounds;

/**
 * Sword dash: launches the entity along its facing, with longer effects when
 * airborne, then puts the abyss sword on cooldown.
 */
public final class UseDashEvents {
    /** Re-arm cooldown (50 ticks = 2.5 seconds). */
    private static final int COOLDOWN = 50;

    /** Horizontal speed (blocks/tick) along the facing yaw. */
    private static final double SPEED = 1.5;

    /** Volume of the dash sounds. */
    private static final float SOUND_VOLUME = 0.75f;

    private UseDashEvents() {}

    /**
     * Yaw 0 gives x ≈ 0 and z = 1.5, and yaw 90 gives x = -1.5 and z ≈ 0. Pitch -90 (looking up)
     * gives y = 1. The vertical part is not scaled by SPEED, so horizontal speed stays 1.5 at any
     * pitch.
     */
    public static void execute(class_1297 entity) {
        if (entity == null) return;

        // Effects are applied only when the world is not client-side.
        if (entity instanceof class_1309 living && !living.method_37908().method_8608()) {
            if (entity.method_24828()) {
                // On the ground: 14 ticks at amplifier 2 and a 20-tick DASH.
                living.method_6092(new class_1293(class_1294.field_5904, 14, 2, false, false));
                living.method_6092(new class_1293(TheabyssModMobEffects.DASH.getDelegate(), 20, 0, false, false));
            } else {
                // Airborne: 50 ticks of the same effect and of FLYING, plus a 40-tick DASH.
                living.method_6092(new class_1293(class_1294.field_5904, 50, 2, false, false));
                living.method_6092(new class_1293(TheabyssModMobEffects.FLYING.getDelegate(), 50, 2, false, false));
                living.method_6092(new class_1293(TheabyssModMobEffects.DASH.getDelegate(), 40, 0, false, false));
            }
        }

        // Dash and attack sounds, played only to the dashing player.
        if (entity instanceof class_3222 player) {
            playToSelf(player, TheabyssModSounds.DASH.getDelegate());
            playToSelf(player, TheabyssModSounds.NIGHTBLADE_ATTACK.getDelegate());
        }

        // Swing the main hand.
        if (entity instanceof class_1309 living)
            living.method_23667(class_1268.field_5808, true);

        // Forward velocity from the facing yaw; vertical part from the pitch.
        entity.method_18799(new class_243(
                Math.sin(Math.toRadians(entity.method_36454() + 180)) * SPEED,
                Math.sin(Math.toRadians(-entity.method_36455())),
                Math.cos(Math.toRadians(entity.method_36454())) * SPEED));

        // The cooldown always targets ABYSS_SWORD, whichever item triggered the dash.
        if (entity instanceof class_1657 player)
            player.method_7357().method_7906(TheabyssModItems.ABYSS_SWORD.get(), COOLDOWN);
    }

    /** Plays a sound to just this player. */
    private static void playToSelf(class_3222 player, class_6880<class_3414> sound) {
        // The packet goes through this player's connection alone, with a seed from the level's
        // random, so no other client receives it.
        player.field_13987.method_14364(new class_2767(sound, class_3419.field_15250,
                player.method_23317(), player.method_23318(), player.method_23321(), SOUND_VOLUME, 1.0f,
                player.method_37908().method_8409().method_43055()));
    }
}
