/*
 * Casts Blackstrike by opening a RingCast and then chaining wear, cooldown and sound on it. On a
 * class_3218 level it then builds one bolt, places it at the caster, and throws it along the look
 * vector at SPEED. The cost is charged last. That charge runs on every accepted cast, even when
 * the level is not a class_3218 and no bolt spawns.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.entity.RingOfBlackStrikeAttackProjectileEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Blackstrike: a fast armour-piercing darkness bolt that has no spell
 * circle of its own, cast through the {@link RingCast} ritual.
 */
public final class ApplyRingOfBlackstrikeEvents {

    /**
     * Passed both to RingCast.start and to the final charge, so one value governs the cast's
     * admission and what it takes.
     */
    private static final double COST = 40;
    private static final int COOLDOWN = 40;

    /** Knockback level of the bolt. */
    private static final int KNOCKBACK = 2;

    /** Flight speed of the bolt, in blocks per tick. */
    private static final float SPEED = 1.5f;

    /** Maximum flight distance before the bolt is discarded, in blocks. */
    private static final double RANGE = 40.0;

    private ApplyRingOfBlackstrikeEvents() {
    }

    /**
     * The damage of one bolt, from the Blackstrike tuning.
     */
    public static float damage(double upgrade) {
        // Narrows the double from RingDamage.BLACK_STRIKE to float. The cast's ManaDamage is the
        // value fed in here.
        return (float) RingDamage.BLACK_STRIKE.at(upgrade);
    }

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        // A null cast means the cast was refused, and every step below returns before it runs, the
        // charge included.
        RingCast cast = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
        if (cast == null)
            return;

        cast.durability(TheabyssModItems.RING_OF_BLACKSTRIKE.get(), 1)
                .cooldown(COOLDOWN)
                .sound("theabyss:spell_of_blackstrike_shoot", new class_243(x, y, z), 1,
                        RingVisuals.castPitch(entity.method_59922()));

        // Without a class_3218 level no bolt is made, but the wear, cooldown and sound above have
        // already been applied and the charge below still runs.
        if (entity.method_37908() instanceof class_3218 projectileLevel) {
            RingOfBlackStrikeAttackProjectileEntity entityToSpawn = new RingOfBlackStrikeAttackProjectileEntity(
                    TheabyssModEntities.RING_OF_BLACK_STRIKE_ATTACK_PROJECTILE.get(), projectileLevel);
            entityToSpawn.setKnockback(KNOCKBACK);
            // In the base damage set below, a bolt damage of 9 gives 9 / 1.5 - 0.001 = 5.999.
            entityToSpawn.method_7432(entity);
            // Projectile damage scales with flight speed, so the base is divided by it.
            entityToSpawn.method_7438(damage(cast.vars().ManaDamage) / SPEED - 0.001);
            entityToSpawn.method_5875(true);
            entityToSpawn.method_5803(true);
            // The bolt starts at the caster's x and z, with y taken from method_23320 lowered by
            // 0.1.
            entityToSpawn.method_5814(entity.method_23317(), entity.method_23320() - 0.1, entity.method_23321());

            class_243 look = entity.method_5720();
            // SPEED is the velocity given here, which is the figure the damage division above
            // compensates for. The last argument is 0.
            entityToSpawn.method_7485(look.field_1352, look.field_1351, look.field_1350, SPEED, 0);
            entityToSpawn.limitRange(RANGE);
            // The bolt only enters the world once knockback, owner, damage, position, velocity and
            // range are all set.
            projectileLevel.method_8649(entityToSpawn);
        }

        // No spell circle: the bolt itself is the effect.
        cast.charge(COST);
    }
}
