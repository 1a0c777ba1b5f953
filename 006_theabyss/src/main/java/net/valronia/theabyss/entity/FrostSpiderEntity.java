/*
 * Defines a spider-based hostile mob. It keeps the spider parent's goals and adds its own melee,
 * revenge, wandering, looking and player-targeting goals. On the server it rejects four damage
 * types before the inherited damage handling. Ambient, hurt and death sounds come from vanilla
 * identifiers in the sound registry. Static hooks give its spawn rule and attributes to the
 * registration code.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1628;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

/**
 * Extends the spider base rather than the plain hostile base used by the other mobs here. The
 * parent's behaviour therefore applies as well.
 */
public class FrostSpiderEntity extends class_1628 {
    public FrostSpiderEntity(final class_1299<FrostSpiderEntity> type, final class_1937 world) {
        super(type, world);
        // Grants 6 experience on a player kill.
        this.field_6194 = 6;
    }

    @Override
    protected void method_5959() {
        // The parent registers its own goals first, and the ones below are added to the same
        // selectors. Several goals can therefore sit at equal priorities.
        super.method_5959();
        this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 1.2, false));
        this.field_6185.method_6277(2, new class_1399(this));
        this.field_6201.method_6277(3, new class_1379(this, 0.8));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
    }


    public class_3414 method_5994() {
        // Uses the plain spider ambient identifier, with no mod namespace, so it resolves to a
        // vanilla sound.
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.spider.ambient"));
    }


    public class_3414 method_6011(class_1282 ds) {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
    }


    public class_3414 method_6002() {
        return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
    }


    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
        // Off the server this always returns false, so the client never applies damage itself.
        if (this.method_37908() instanceof class_3218) {
            if (damagesource.method_49708(class_8111.field_42335)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_51566)) {
                return false;
            }
            // These two checks are added beyond the pair the deer rejects. Four damage types are
            // ignored in total.
            if (damagesource.method_49708(class_8111.field_42345)) {
                return false;
            }
            if (damagesource.method_49708(class_8111.field_42344)) {
                return false;
            }
            return super.method_5643(damagesource, amount);
        }
        return false;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // Uses the same darkness, difficulty and mob checks as the other hostile mobs, registered
        // under the frost spider type with REPLACE.
        event.register(TheabyssModEntities.FROST_SPIDER.get(), class_9169.field_48745, class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308
                .method_20636(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }


    public static class_5132.class_5133 createAttributes() {
        // Sets 40 health, 2 armour, 10 damage and attack knockback 2 on top of speed 0.26, a
        // 16-block range and knockback resistance 2.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23716, 40)
                .method_26868(class_5134.field_23724, 2)
                .method_26868(class_5134.field_23721, 10)
                .method_26868(class_5134.field_23717, 16)
                .method_26868(class_5134.field_23718, 2)
                .method_26868(class_5134.field_23722, 2);
    }
}
