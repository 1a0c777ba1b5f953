// Stand-in for Minecraft's FallingBlockEntity (class_1540): only what this mod calls.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 blockState = class_2246.field_10102.method_9564();
    private boolean hurtEntities;
    private float fallDamagePerDistance;
    private int fallDamageMax = 40;

    public class_1540(class_1299<? extends class_1540> type, class_1937 level) {
        super(type, level);
    }

    /** fall: the block at pos turns into a falling block entity (its fluid stays behind). */
    public static class_1540 method_40005(class_1937 level, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.field_6089, level);
        entity.blockState = state.method_28498(class_2741.field_12508) ? state.method_11657(class_2741.field_12508, false) : state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        level.method_8652(pos, state.method_26227().method_15759(), 3);
        level.method_8649(entity);
        return entity;
    }

    /** setHurtsEntities: landing on entities hurts them (per block fallen, up to max). */
    public void method_6965(float damagePerDistance, int max) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = damagePerDistance;
        this.fallDamageMax = max;
    }

    public class_2680 method_6962() {
        return blockState;
    }

    /** Falls with gravity; on reaching ground it becomes its block again, resting on what it hit. */
    @Override
    public void method_5773() {
        class_1937 level = method_37908();
        double vy = method_18798().field_1351 - 0.04;
        double y = method_23318() + vy;
        if (y < level.method_31607()) {
            method_31472();
            return;
        }
        class_2338 next = class_2338.method_49637(method_23317(), y, method_23321());
        class_2680 hit = level.method_8320(next);
        if (!hit.method_26215() && hit.method_26227().method_15769()) {
            class_2338 rest = next.method_10084();
            boolean free = level.method_8320(rest).method_26215() || level.method_8320(rest).method_45474();
            // A block that cannot stand where it lands (a stalactite tip) breaks into its item.
            if (free && blockState.method_26184(level, rest))
                level.method_8652(rest, blockState, 3);
            else
                class_2248.method_9577(level, rest, new class_1799(blockState.method_26204()));
            method_31472();
            return;
        }
        method_18799(new class_243(0.0, vy, 0.0));
        method_5814(method_23317(), y, method_23321());
    }
}
