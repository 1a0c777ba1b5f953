// Stand-in for Minecraft's Enchantment (class_1887): only what this mod calls.
package net.minecraft;

/**
 * An enchantment as data: its name and level range. The mod's enchantments are defined by data;
 * the stand-in builds them with this constructor when it fills the enchantment registry.
 */
public class class_1887 {
    private final class_2561 description;
    private final int maxLevel;

    public class_1887(class_2561 description, int maxLevel) {
        this.description = description;
        this.maxLevel = maxLevel;
    }

    public class_2561 comp_2686() {
        return description;
    }

    public int method_8187() {
        return 1;
    }

    public int method_8183() {
        return maxLevel;
    }

    // ---- the definition's slots and post-attack effects, as the data pack gives them (stand-in) ----
    /** The slot groups the enchantment works in (mainhand, offhand, hand, armor, feet, legs, chest, head, body, any). */
    public final java.util.List<String> theabyss$slots = new java.util.ArrayList<>();
    /** Its minecraft:post_attack effects of type minecraft:apply_mob_effect. */
    public final java.util.List<PostAttackEffect> theabyss$postAttack = new java.util.ArrayList<>();

    /** Stand-in for matchingSlot(slot): whether the enchantment works on an item in that slot. */
    public boolean theabyss$worksIn(class_1304 slot) {
        for (String group : theabyss$slots) {
            if (group.equals("any") || group.equals(slot.method_5923()) || group.equals("hand") && !slot.method_46643() && slot != class_1304.field_48824
                    || group.equals("armor") && slot.method_46643()) return true;
        }
        return false;
    }

    /**
     * A post-attack effect that applies a mob effect: who holds the enchantment (attacker or victim), who gets the effect
     * (attacker, damaging_entity or victim), and the effect's duration in seconds and amplifier, each a range whose ends
     * grow by a step per level above the first.
     */
    public record PostAttackEffect(String enchanted, String affected, class_6880<class_1291> effect, float[] minDuration, float[] maxDuration,
            float[] minAmplifier, float[] maxAmplifier) {
        /** The effect at the enchantment's level, with the duration and amplifier picked between their ends. */
        public class_1293 at(int level, class_5819 random) {
            float seconds = between(random, value(minDuration, level), value(maxDuration, level));
            int amplifier = Math.max(0, Math.round(between(random, value(minAmplifier, level), value(maxAmplifier, level))));
            return new class_1293(effect, Math.round(seconds * 20.0F), amplifier);
        }

        private static float value(float[] linear, int level) { return linear[0] + linear[1] * (level - 1); }

        private static float between(class_5819 random, float min, float max) { return min >= max ? min : min + random.method_43057() * (max - min); }
    }
}
