/*
 * Defines an armed hostile mob that is resistant to most indirect harm. It starts holding the
 * mod's sword and hunts players. It ignores projectile, potion and effect-cloud direct sources
 * plus five damage types. On spawn, it passes itself and its coordinates to the guard spawn-effect
 * event after the inherited setup. Static hooks provide its spawn rule and attributes.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.GuardSpawnEffectEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class GuardEntity extends class_1588 {
    public GuardEntity(final class_1299<GuardEntity> type, final class_1937 world) {
        super(type, world);
        // Grants 37 experience on a player kill, the most of these mobs.
        this.field_6194 = 37;
        // The sword is equipped in the constructor, so every guard starts with it before any goal
        // or spawn setup runs.
        this.method_5673(class_1304.field_6173, new class_1799(TheabyssModItems.IGNISITHE_SWORD.get()));
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
    }


    @Override
    protected void method_6099(final class_3218 world, final class_1282 source, final boolean recentlyHit) {
        super.method_6099(world, source, recentlyHit);
        // Drops one vanilla item stack rather than a mod item, added after the inherited drops on
        // every death.
        this.method_5775(new class_1799(class_1802.field_8397));
    }


    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // The order of the checks does not change the result, since each match returns false. Only
        // a source that passes all of them reaches the inherited damage call.
        if (this.method_37908() instanceof class_3218) {
            if (damagesource.method_49708(class_8111.field_42335)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_51566)) {
                return false;
            }
            // This tests the direct source entity, so arrows and other persistent projectiles are
            // blocked here whoever fired them. Melee hits from a player still pass.
            if (damagesource.method_5526() instanceof class_1665) {
                return false;
            }
            // Thrown potions and lingering clouds are rejected in the next two checks, the same as
            // for the elder.
            if (damagesource.method_5526() instanceof class_1686) {
                return false;
            }
            if (damagesource.method_5526() instanceof class_1295) {
                return false;
            }
            // These three type checks add to the two above, so five damage types are ignored in
            // all.
            if (damagesource.method_49708(class_8111.field_42345)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42344)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42342)) {
                return false;
            }
            return super.method_5643(damagesource, amount);
        }
        return false;
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
        // The super call runs first so the spawn event sees the fully set-up entity. Its return
        // value is passed through unchanged.
        class_1315 retval = super.method_5943(world, difficulty, reason, livingdata);
        // Unlike the elder's event, this one also receives the guard itself, not just its
        // position.
        GuardSpawnEffectEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321(), this);
        return retval;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // Uses the same spawn rule as the other hostile mobs: not on peaceful, dark enough, and
        // passing the general mob check.
        event.register(TheabyssModEntities.GUARD.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308
                .method_20636(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }


    public static class_5132.class_5133 createAttributes() {
        // Sets 40 health, 5 armour, 10 damage and attack knockback 2, with speed 0.26, a 16-block
        // range and knockback resistance 2.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23716, 40)
                .method_26868(class_5134.field_23724, 5)
                .method_26868(class_5134.field_23721, 10)
                .method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23718, 2)
                .method_26868(class_5134.field_23722, 2);
    }
}
