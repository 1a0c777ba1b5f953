/*
 * Defines a tough hostile mob that hunts players on sight and also strikes back at attackers. It
 * drops its eye item on death and rejects potion and effect-cloud hits as well as three damage
 * types. When it spawns, it runs the mini-boss event at its own coordinates after the inherited
 * spawn setup. It never despawns while it has a target or is close to a player.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.SetMiniBossEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class ElderEntity extends class_1588 {
    public ElderEntity(final class_1299<ElderEntity> type, final class_1937 world) {
        super(type, world);
        // Grants 30 experience on a player kill, ten times the deer's 3.
        this.field_6194 = 30;
    }

    @Override
    public boolean method_5974(double distanceToClosestPlayer) {
        // The argument is treated as a squared distance, and 16384 is 128 squared. A player 100
        // blocks away gives 10000, so the elder stays. It may despawn only beyond 128 blocks with
        // no current target.
        return distanceToClosestPlayer > 16384 && this.method_5968() == null;
    }

    @Override
    public int method_22861() {
        // Returns a constant colour integer instead of the inherited team-derived one.
        return 11554047;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
        // Unlike the deer, it targets players on sight at priority 5. The revenge goal at 2 still
        // takes precedence when something hurts it.
        this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
    }

    @Override
    protected void method_6099(final class_3218 world, final class_1282 source, final boolean recentlyHit) {
        super.method_6099(world, source, recentlyHit);
        // Added after the inherited drops whatever recentlyHit is, so every death yields one eye.
        this.method_5775(new class_1799(TheabyssModItems.ELDER_EYE.get()));
    }

    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }


    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }


    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // Client calls always return false. On the server, each early return cancels the hit
        // before the inherited damage handling runs.
        if (this.method_37908() instanceof class_3218) {
            if (damagesource.method_49708(class_8111.field_42335)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_51566)) {
                return false;
            }
            // This tests the direct source entity, not the attacker. A thrown potion is rejected
            // here even when a player threw it.
            if (damagesource.method_5526() instanceof class_1686) {
                return false;
            }
            // Lingering effect clouds are rejected the same way, so area potions cannot harm it
            // either.
            if (damagesource.method_5526() instanceof class_1295) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42345)) {
                return false;
            }
            return super.method_5643(damagesource, amount);
        }
        return false;
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
        // The super call runs first so the entity is fully set up before the event reads its
        // position. Its result is passed back unchanged, including null.
        class_1315 retval = super.method_5943(world, difficulty, reason, livingdata);
        // Receives the entity's current X, Y and Z but not the entity itself.
        SetMiniBossEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321());
        return retval;
    }

    public boolean method_5822(boolean ignorePassenger) {
        // Always returns false, whatever ignorePassenger says.
        return false;
    }


    public static void init(RegisterSpawnPlacementsEvent event) {
        event.register(TheabyssModEntities.ELDER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308
                .method_20636(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }


    public static class_5132.class_5133 createAttributes() {
        // Sets speed 0.28, 200 health, 2 armour, 12 attack damage, a 16-block follow range and
        // knockback resistance 2 on the default mob attributes.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23716, 200)
                .method_26868(class_5134.field_23724, 2)
                .method_26868(class_5134.field_23721, 12)
                .method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23718, 2);
    }
}
