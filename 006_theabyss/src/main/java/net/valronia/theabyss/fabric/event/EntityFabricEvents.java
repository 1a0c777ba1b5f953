/*
 * Bridges entity hooks to AbyssEventBus and keeps a per-mob spawn-cancelled flag in step with the
 * events; the flag is stored on the mob through FabricMobSpawnState. joinLevel and finalizeSpawn
 * both read it, and postFinalizeSpawn is the only place here that writes it.
 */
package net.valronia.theabyss.fabric.event;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.ProjectileImpactEvent;
import net.valronia.theabyss.platform.event.entity.living.FinalizeSpawnEvent;

import org.jspecify.annotations.Nullable;

public final class EntityFabricEvents {
    private EntityFabricEvents() {
    }

    public static void register() {
    }

    public static void registerClient() {
    }

    public static boolean joinLevel(class_1297 entity, class_1937 level, boolean loadedFromDisk) {
        // A mob already marked spawn-cancelled is blocked even when nobody listens.
        boolean blocked = entity instanceof class_1308 mob && isSpawnCancelled(mob);
        if (!AbyssEventBus.hasListeners(EntityJoinLevelEvent.class))
            return blocked;
        EntityJoinLevelEvent event = new EntityJoinLevelEvent(entity, level, loadedFromDisk);
        // Pre-canceling lets listeners see the block and possibly clear it; the value returned is
        // the cancel state after posting.
        if (blocked)
            event.setCanceled(true);
        return AbyssEventBus.post(event).isCanceled();
    }

    public static boolean projectileImpact(class_1676 projectile, class_239 hit) {
        // A hit whose method_17783 type is field_1333 returns false without posting.
        if (hit.method_17783() == class_239.class_240.field_1333)
            return false;
        if (!AbyssEventBus.hasListeners(ProjectileImpactEvent.class))
            return false;
        return AbyssEventBus.post(new ProjectileImpactEvent(projectile, hit)).isCanceled();
    }

    public static boolean isSpawnCancelled(class_1308 mob) {
        // The cast requires every mob passed in to implement FabricMobSpawnState.
        return ((FabricMobSpawnState) mob).theabyss$isSpawnCancelled();
    }

    public static @Nullable class_1315 finalizeSpawn(
            class_1308 mob,
            class_5425 level,
            class_1266 difficulty,
            class_3730 reason,
            @Nullable class_1315 data,
            Operation<class_1315> original) {
        if (!AbyssEventBus.hasListeners(FinalizeSpawnEvent.class))
            return original.call(mob, level, difficulty, reason, data);
        // The wrapped original runs unless a listener canceled FinalizeSpawnEvent; in that case
        // the original is skipped and null is returned in its place.
        if (!postFinalizeSpawn(mob, reason))
            return original.call(mob, level, difficulty, reason, data);
        return null;
    }

    public static boolean listensToFinalizeSpawn() {
        return AbyssEventBus.hasListeners(FinalizeSpawnEvent.class);
    }

    public static boolean postFinalizeSpawn(class_1308 mob, class_3730 reason) {
        // The event starts from the mob's current flag and its result is written back, so
        // spawn-cancelled and the returned cancel flag are separate outcomes.
        FinalizeSpawnEvent event = new FinalizeSpawnEvent(mob, reason, isSpawnCancelled(mob));
        AbyssEventBus.post(event);
        ((FabricMobSpawnState) mob).theabyss$setSpawnCancelled(event.getSpawnCancelled());
        return event.isCanceled();
    }

}
