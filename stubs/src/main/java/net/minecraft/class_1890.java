// Stand-in for Minecraft's EnchantmentHelper (class_1890): only what this mod calls.
package net.minecraft;

public class class_1890 {
    /** The level of the enchantment on the stack, 0 when absent. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_57825(class_9334.field_49633, class_9304.field_49385).method_57536(enchantment);
    }

    /**
     * Stand-in for doPostAttackEffects(level, target, source): after a hit, the post-attack effects of the enchantments
     * on the victim's equipment (enchanted: victim) and on the attacker's (enchanted: attacker) apply their mob effect
     * to the entity each names.
     */
    public static void theabyss$doPostAttackEffects(class_3218 level, class_1297 target, class_1282 source) {
        if (target instanceof class_1309 victim) theabyss$postAttack(level, victim, "victim", target, source);
        if (source.method_5529() instanceof class_1309 attacker) theabyss$postAttack(level, attacker, "attacker", target, source);
    }

    private static void theabyss$postAttack(class_3218 level, class_1309 holder, String enchanted, class_1297 victim, class_1282 source) {
        for (class_1304 slot : class_1304.values()) {
            class_9304 enchantments = holder.method_6118(slot).method_57825(class_9334.field_49633, class_9304.field_49385);
            for (var entry : enchantments.method_57539()) {
                class_1887 enchantment = entry.getKey().comp_349();
                if (!enchantment.theabyss$worksIn(slot)) continue;
                for (class_1887.PostAttackEffect effect : enchantment.theabyss$postAttack) {
                    if (!effect.enchanted().equals(enchanted)) continue;
                    class_1297 affected = switch (effect.affected()) {
                        case "attacker" -> source.method_5529();
                        case "damaging_entity" -> source.method_5526();
                        default -> victim;
                    };
                    if (affected instanceof class_1309 living) living.method_37222(effect.at(entry.getIntValue(), level.method_8409()), holder);
                }
            }
        }
    }

    public static class class_1891 {
    }
    public static class class_9702 {
    }
}
