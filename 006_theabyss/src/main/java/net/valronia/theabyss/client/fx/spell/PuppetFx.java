/*
 * Draws a puppet-control spell around one mob: a swaying cross of two bars above it, five strings
 * from the cross down to its body, a curved thread back to the caster, and a pulsing red line to a
 * victim. The constructor takes the caster id, the mob id and the lifetime from the message. The
 * victim starts unset and is filled in later by retarget, which scans the shared effect list for
 * puppets of the same mob. Every frame, draw rebuilds all geometry from the mob's interpolated
 * position and heading, so nothing is cached between frames. outline tints the mob and the victim
 * for as long as the effect lives.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * A puppet's cross of light pinned above the mob, with strings down to its head, wrists and feet, a slack
 * thread back to the caster's hand, and a pulsing red line to whatever it is set on. {@code ids}: caster, mob.
 * The victim arrives later through {@link #retarget}.
 */
final class PuppetFx extends Effect {

    /**
     * Plain RGB values; outline returns the same hues with a 0xFF alpha byte in front, so 0xFF3DD8
     * becomes 0xFFFF3DD8.
     */
    private static final int CURSE = 0xFF3DD8, PALE = 0xFFC8F4, RED = 0xFF4040;

    private final int caster;
    private final int mob;
    private final int life;
    /**
     * Stays -1 until retarget runs; draw skips the red line while it is negative.
     */
    private int victim = -1;

    PuppetFx(SpellFxMessage message) {
        this.caster = message.ids().get(0);
        this.mob = message.ids().get(1);
        this.life = message.ticks();
    }

    /** A message naming a new victim moves the red thread of that mob's puppet to it. {@code ids}: mob, victim. */
    static void retarget(SpellFxMessage message) {
        for (Effect effect : SpellFx.effects()) {
            // Every live puppet of that mob is retargeted, so duplicate effects on one mob stay in
            // step.
            if (effect instanceof PuppetFx puppet && puppet.mob == message.ids().get(0)) {
                puppet.victim = message.ids().get(1);
            }
        }
    }

    @Override public float life() { return life; }

    @Override
    public int outline(class_1297 entity) {
        // Any entity that is neither the mob nor the victim gets 0.
        if (entity.method_5628() == mob) return 0xFFFF3DD8;
        return entity.method_5628() == victim ? 0xFFFF4040 : 0;
    }

    @Override
    public void draw(Frame frame) {
        float age = age();
        class_1297 puppet = frame.level.method_8469(mob);
        // A vanished or dead mob draws nothing, but the effect keeps ageing until its life runs
        // out.
        if (puppet == null || !puppet.method_5805()) return;
        float k = fade(4, 8);

        class_243 feet = puppet.method_30950(frame.pt);
        double height = puppet.method_17682();
        // Half the mob's width, used to size the cross and place the wrist and foot anchors.
        double reach = puppet.method_17681() * 0.5;
        // The mob's interpolated heading, in radians.
        float yaw = (puppet instanceof class_1309 living
                ? living.method_60951(frame.pt)
                : class_3532.method_16439(frame.pt, puppet.field_5982, puppet.method_36454())) * 0.017453292f;
        // Horizontal unit vectors from the heading: at yaw 0, right is (-1, 0, 0) and ahead is (0,
        // 0, 1).
        class_243 right = new class_243(-Math.cos(yaw), 0, -Math.sin(yaw));
        class_243 ahead = new class_243(-Math.sin(yaw), 0, Math.cos(yaw));

        // The cross hangs above its head, swaying and bobbing.
        double sway = Math.sin(age * 0.18) * 0.25;
        // The centre sits 1.5 blocks above the head, bobs by up to 0.08 and slides sideways by up
        // to 0.25.
        class_243 cross = feet.method_1031(0, height + 1.5 + Math.sin(age * 0.11) * 0.08, 0)
                .method_1019(right.method_1021(sway));
        // Half-length of the side bar. Its far end is raised by 0.4 of the sway, so the bar tilts
        // as it swings.
        double length = reach + 0.55;
        class_243 strike = right.method_1021(length).method_1031(0, sway * 0.4, 0);
        // Half-length of the front-to-back bar, slightly shorter than the side bar.
        class_243 line = ahead.method_1021(reach + 0.4);
        // Each bar runs from centre minus the half-vector to centre plus it.
        frame.line(cross.method_1020(strike), cross.method_1019(strike), 0.16f, k, CURSE);
        frame.line(cross.method_1020(line), cross.method_1019(line), 0.16f, k, CURSE);
        // A white core inside each bar.
        frame.line(cross.method_1020(strike), cross.method_1019(strike), 0.05f, k, 0xFFFFFF);
        frame.line(cross.method_1020(line), cross.method_1019(line), 0.05f, k, 0xFFFFFF);
        frame.flare(cross, 1.8f, CURSE, 0.7f * k);

        // Five strings down to the mob: head, wrists and feet, jerking as they are pulled.
        double sag = Math.sin(age * 0.6) * 0.12;
        // Each pair is cross anchor then body anchor. Wrists hang from the side bar's ends and
        // feet from the other bar's ends, and opposite signs on sag make one side rise while the
        // other drops.
        class_243[][] strings = {
            {cross, feet.method_1031(0, height, 0)},                                                                      // head
            {cross.method_1019(strike), feet.method_1031(0, height * 0.62 + sag, 0).method_1019(right.method_1021(reach + 0.1))},  // wrist
            {cross.method_1020(strike), feet.method_1031(0, height * 0.62 - sag, 0).method_1020(right.method_1021(reach + 0.1))},
            {cross.method_1019(line), feet.method_1031(0, height * 0.12 - sag, 0).method_1019(right.method_1021(reach * 0.5))},      // feet
            {cross.method_1020(line), feet.method_1031(0, height * 0.12 + sag, 0).method_1020(right.method_1021(reach * 0.5))}};
        // A thin pale core with a wider, fainter glow over it.
        for (class_243[] wire : strings) {
            frame.line(wire[0], wire[1], 0.05f, k, PALE);
            frame.line(wire[0], wire[1], 0.18f, 0.45f * k, CURSE);
        }

        // A slack thread leads back to the caster's hand.
        class_243 hand = frame.body(caster);
        // frame.body can return null, and then the thread is skipped.
        if (hand != null) {
            class_243 fist = hand.method_1031(0, 0.35, 0);
            // The curve's middle point is the fist–cross midpoint lifted one block, so the thread
            // bows upward between hand and cross.
            class_243 slack = fist.method_1019(cross).method_1021(0.5).method_1031(0, 1.0, 0);
            frame.ribbon(Frame.curve(fist, slack, cross, 18), 0.04f, 0.6f * k, PALE);
        }

        // A pulsing red line from the mob to its victim.
        class_243 wound = victim >= 0 ? frame.body(victim) : null;
        if (wound != null) {
            class_243 breast = feet.method_1031(0, height * 0.85, 0);
            // Pulses between 0.1 and 1.0.
            float glare = 0.55f + 0.45f * (float) Math.sin(age * 0.7);
            frame.line(breast, wound, 0.18f, 0.65f * glare * k, RED);
            frame.line(breast, wound, 0.05f, glare * k, 0xFFFFFF);
            frame.flare(wound, 1.6f, RED, 0.7f * glare * k);
        }
    }
}
