// Stand-in for Minecraft's Mob (class_1308): only what this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;

/**
 * A living entity with an AI: goal and target selectors, navigation, move/look/jump controls and a
 * target. Its server AI step runs sensing, both selectors, navigation, the custom AI step and the
 * controls, in that order.
 */
public abstract class class_1308 extends class_1309 {
    /** goalSelector */
    public final class_1355 field_6201;
    /** targetSelector */
    public final class_1355 field_6185;
    /** navigation */
    protected class_1408 field_6189;
    /** moveControl */
    protected class_1335 field_6207;
    /** lookControl */
    protected class_1333 field_6206;
    /** jumpControl */
    protected class_1334 field_6204;
    /** xpReward */
    protected int field_6194;
    private final class_1330 bodyControl;
    private final class_1413 sensing;
    private final Map<class_7, Float> pathfindingMalus = new EnumMap<>(class_7.class);
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private @Nullable class_1309 target;
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean canPickUpLoot;
    private int lastAiTick = -1;
    private boolean aggressive;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.field_6207 = new class_1335(this);
        this.field_6206 = new class_1333(this);
        this.field_6204 = new class_1334(this);
        this.bodyControl = this.method_5963();
        this.sensing = new class_1413(this);
        this.field_6189 = this.method_5965(level);
        if (level != null && !level.method_8608()) {
            this.method_5959();
        }
    }

    /** registerGoals */
    protected void method_5959() {
    }

    /** createNavigation */
    protected class_1408 method_5965(class_1937 level) {
        return new class_1409(this, level);
    }

    /** createBodyControl */
    protected class_1330 method_5963() {
        return new class_1330(this);
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return this.field_6189;
    }

    /** getMoveControl */
    public class_1335 method_5962() {
        return this.field_6207;
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return this.field_6206;
    }

    /** getJumpControl */
    public class_1334 method_5993() {
        return this.field_6204;
    }

    /** getSensing */
    public class_1413 method_5985() {
        return this.sensing;
    }

    /** getTarget */
    public @Nullable class_1309 method_5968() {
        return this.target;
    }

    /** setTarget: NeoForge's LivingChangeTargetEvent may cancel the change or set another target. */
    public void method_5980(@Nullable class_1309 target) {
        var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent(this, target, target));
        if (!event.isCanceled()) this.target = event.getNewAboutToBeSetTarget();
    }

    /** canAttackType */
    public boolean method_5973(class_1299<?> type) {
        return true;
    }

    /** tick: moves, then runs the living AI step (aiStep, which runs the server AI). */
    @Override
    public void method_5773() {
        super.method_5773();
        this.theabyss$settle(this.method_5740());
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
        this.method_6007();
    }

    /** serverAiStep: the AI of one server tick (at most once per tick). */
    @Override
    protected void method_6023() {
        if (this.noAi || this.lastAiTick == this.field_6012) {
            return;
        }
        this.lastAiTick = this.field_6012;
        this.sensing.method_6371();
        // Selectors re-evaluate every other tick; in between only goals that need every tick run.
        if ((this.field_6012 + this.method_5628()) % 2 == 0 || this.field_6012 <= 1) {
            this.field_6185.method_6275();
            this.field_6201.method_6275();
        } else {
            this.field_6185.tickRunningGoals(false);
            this.field_6201.tickRunningGoals(false);
        }
        this.field_6189.method_6360();
        this.method_5958();
        this.field_6207.method_6240();
        this.field_6206.method_6231();
        this.field_6204.method_6234();
        this.bodyControl.method_6224();
        this.theabyss$travel();
    }

    /** travel: movement inputs (forward, sideways, up) that a control set push the mob along its yaw. */
    private void theabyss$travel() {
        double x = this.field_6212, y = this.field_6227, z = this.field_6250;
        double length = x * x + y * y + z * z;
        if (length < 1.0E-7) {
            return;
        }
        if (length > 1.0) {
            double norm = Math.sqrt(length);
            x /= norm;
            y /= norm;
            z /= norm;
        }
        float speed = this.method_6029();
        double rad = this.method_36454() * Math.PI / 180.0;
        double sin = Math.sin(rad), cos = Math.cos(rad);
        this.method_18799(this.method_18798().method_1031((x * cos - z * sin) * speed, y * speed, (z * cos + x * sin) * speed));
    }

    /** customServerAiStep */
    protected void method_5958() {
    }

    /** setPathfindingMalus */
    public void method_5941(class_7 type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    /** getPathfindingMalus */
    public float method_5944(class_7 type) {
        return this.pathfindingMalus.getOrDefault(type, type.method_12());
    }

    /** finalizeSpawn */
    public @Nullable class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, @Nullable class_1315 spawnData) {
        this.method_5964(level.method_8409(), difficulty);
        return spawnData;
    }

    /** populateDefaultEquipmentSlots */
    protected void method_5964(class_5819 random, class_1266 difficulty) {
    }

    /** setDropChance */
    public void method_5946(class_1304 slot, float chance) {
        this.dropChances.put(slot, chance);
    }

    /** setPersistenceRequired */
    public void method_5971() {
        this.persistenceRequired = true;
    }

    /** isPersistenceRequired */
    public boolean method_5947() {
        return this.persistenceRequired;
    }

    /** removeWhenFarAway */
    public boolean method_5974(double distanceToClosestPlayer) {
        return true;
    }

    /** setAggressive */
    public void method_19540(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** isAggressive */
    public boolean method_6510() {
        return this.aggressive;
    }

    /** canBeLeashed(player) */
    public boolean method_7076(class_1657 player) {
        return !(this instanceof class_1569);
    }

    @Override
    protected int method_6110() {
        return this.field_6194;
    }

    /** setNoAi */
    public void method_5977(boolean noAi) {
        this.noAi = noAi;
    }

    /** isNoAi */
    public boolean method_5987() {
        return this.noAi;
    }

    /** setCanPickUpLoot */
    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    /** canPickUpLoot */
    public boolean method_5936() {
        return this.canPickUpLoot;
    }

    /** mobInteract */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** getAmbientSound */
    public @Nullable class_3414 method_5994() {
        return null;
    }

    /** getAmbientSoundInterval */
    public int method_5970() {
        return 80;
    }

    /** getMaxHeadXRot */
    public int method_5978() {
        return 40;
    }

    /** getMaxHeadYRot */
    public int method_5986() {
        return 75;
    }

    /** getHeadRotSpeed */
    public int method_20240() {
        return 10;
    }

    /** lookAt: turns the body and head toward an entity by at most the given steps. */
    public void method_5951(class_1297 entity, float maxYawStep, float maxPitchStep) {
        double dx = entity.method_23317() - this.method_23317();
        double dz = entity.method_23321() - this.method_23321();
        double dy = entity.method_23320() - this.method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
        this.method_36457(class_1335.rotlerp(this.method_36455(), pitch, maxPitchStep));
        this.method_36456(class_1335.rotlerp(this.method_36454(), yaw, maxYawStep));
    }

    /** doHurtTarget: a melee hit with the attack damage attribute. */
    public boolean method_6121(class_1297 target) {
        float damage = (float) this.method_45325(class_5134.field_23721);
        class_1282 source = this.method_48923().method_48812(this);
        boolean hurt = target.method_5643(source, damage);
        if (hurt && this.method_37908() instanceof class_3218 server) class_1890.theabyss$doPostAttackEffects(server, target, source);
        return hurt;
    }

    /** checkSpawnRules */
    public boolean method_5979(class_1936 level, class_3730 spawnType) {
        return true;
    }

    /** checkSpawnObstruction */
    public boolean method_5957(class_4538 level) {
        return true;
    }

    /** checkMobSpawnRules: spawners always pass, otherwise the block below must not be air. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        return spawnType == class_3730.field_16469 || !level.method_8320(pos.method_10074()).method_26215();
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0);
    }
    /** isWithinMeleeAttackRange(target): the reach box (this box widened by the usual reach) touches the target. */
    public boolean method_42150(class_1309 target) {
        return method_5829().method_1009(0.8282, 0.0, 0.8282).method_994(target.method_5829());
    }

    /** getFluidJumpThreshold: how deep the fluid must be before the mob swims up. */
    public double method_29241() { return method_5751() < 0.4 ? 0.0 : 0.4; }
}
