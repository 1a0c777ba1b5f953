// Stand-in for Minecraft's DiggerItem (class_1766): only what this mod calls.
package net.minecraft;

public class class_1766 extends class_1831 {
    private final class_6862<class_2248> mineable;

    public class_1766(class_1832 tier, class_6862<class_2248> mineable, class_1792.class_1793 properties) {
        super(tier, properties);
        this.mineable = mineable;
    }

    /** Tier speed on the blocks in the mineable tag, 1 elsewhere. */
    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        return state.method_26164(mineable) ? method_8022().method_8027() : 1.0F;
    }

    /** Attack damage (1 + base + tier bonus) and speed (4 + speed) in the main hand. */
    public static class_9285 method_57346(class_1832 tier, float attackDamage, float attackSpeed) {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, attackDamage + tier.method_8028(), class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, attackSpeed, class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57486();
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    /** A digger wears by two on each hit. */
    @Override
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(2, attacker, class_1304.field_6173);
    }

    /**
     * The tool's change of a clicked block (stripping, flattening): NeoForge's BlockToolModificationEvent may change or
     * cancel the new state; a change takes one damage from the tool.
     */
    static class_1269 theabyss$modify(class_1838 context, class_2680 state, class_2680 changed, net.neoforged.neoforge.common.ItemAbility ability) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.BlockToolModificationEvent(
                level, pos, state, ability, false));
        if (event.isCanceled()) return class_1269.field_5811;
        if (event.getFinalState() != state) changed = event.getFinalState();
        if (changed == null) return class_1269.field_5811;
        level.method_8652(pos, changed, 11);
        if (context.method_8036() != null) context.method_8041().method_7970(1, context.method_8036(), class_1309.method_56079(context.method_20287()));
        return class_1269.method_29236(level.method_8608());
    }
}
