/*
 * Routes NeoForge events into AbyssEventBus so shared code can listen to them without importing
 * NeoForge types. register is the only entry point; it asks AbyssEventBus which platform event
 * types have listeners and adds matching NeoForge listeners either to the bus passed in or to
 * NeoForge.EVENT_BUS. Event types that only carry a registration callback get one listener whose
 * anonymous adapter forwards each call straight to the live NeoForge event. Event types with state
 * get one NeoForge listener per platform priority in use. Each of these builds a fresh platform
 * event, posts it at that priority, then copies the cancel flag and any editable value back.
 * Because listeners and priorities are only checked while register runs, platform listeners must
 * be registered before it is called.
 */
package net.valronia.theabyss.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Supplier;

import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_2960;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.BlockEntityTypeAddBlocksEvent;
import net.valronia.theabyss.platform.event.RegisterCommandsEvent;
import net.valronia.theabyss.platform.event.TagsUpdatedEvent;
import net.valronia.theabyss.platform.event.VanillaGameEvent;
import net.valronia.theabyss.platform.event.entity.EntityAttributeCreationEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.ProjectileImpactEvent;
import net.valronia.theabyss.platform.event.entity.living.FinalizeSpawnEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDropsEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEntityUseItemEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingExperienceDropEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingFallEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingHealEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.MobEffectEvent;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.ItemTooltipEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerContainerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerWakeUpEvent;
import net.valronia.theabyss.platform.event.level.BlockDropsEvent;
import net.valronia.theabyss.platform.event.level.ChunkEvent;
import net.valronia.theabyss.platform.event.level.ExplosionEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppedEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppingEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.event.tick.LevelTickEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.registries.RegisterEvent;

/**
 * Forwards NeoForge events to the platform-neutral {@link AbyssEventBus}, copying
 * cancellation and mutable state back after the platform listeners have run.
 */
public final class NeoForgeEventBridgeGenerated {
    private NeoForgeEventBridgeGenerated() {}

    /**
     * Maps each platform priority to the NeoForge constant with the same name. The switch
     * expression has no default, so adding a constant to the platform enum stops compilation here
     * until it is mapped.
     */
    static EventPriority priority(net.valronia.theabyss.platform.event.EventPriority priority) {
        return switch (priority) {
            case HIGHEST -> EventPriority.HIGHEST;
            case HIGH -> EventPriority.HIGH;
            case NORMAL -> EventPriority.NORMAL;
            case LOW -> EventPriority.LOW;
            case LOWEST -> EventPriority.LOWEST;
        };
    }

    /**
     * Every hasListeners and priorities check runs once, here. A platform listener added
     * afterwards, or at a priority no listener used yet, gets no NeoForge listener. Calling this
     * twice adds a second set of NeoForge listeners, so every event would be posted twice.
     */
    public static void register(IEventBus bus) {
        // Registered on the bus passed in, not on NeoForge.EVENT_BUS, with default priority. The
        // adapter keeps no state; each modify call lands on the NeoForge event at once, so nothing
        // needs copying back.
        if (AbyssEventBus.hasListeners(BlockEntityTypeAddBlocksEvent.class)) bus.addListener(net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent.class, e -> AbyssEventBus.post(new BlockEntityTypeAddBlocksEvent() {
            @Override public void modify(class_2591<?> blockEntityType, class_2248... blocks) { e.modify(blockEntityType, blocks); }
        }));
        // One listener at default priority on the game bus. Each getDispatcher call returns the
        // dispatcher held by the current NeoForge event.
        if (AbyssEventBus.hasListeners(RegisterCommandsEvent.class)) NeoForge.EVENT_BUS.addListener(net.neoforged.neoforge.event.RegisterCommandsEvent.class, e -> AbyssEventBus.post(new RegisterCommandsEvent() {
            @Override public CommandDispatcher<class_2168> getDispatcher() { return e.getDispatcher(); }
        }));
        // The true argument lets the listener run even when an earlier NeoForge listener has
        // already cancelled the event. The lambda captures p, so every priority has its own
        // listener, and a platform listener runs only when NeoForge reaches that priority. The
        // platform event takes no data from e, so nothing is copied either way.
        for (var p : AbyssEventBus.priorities(TagsUpdatedEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.TagsUpdatedEvent.class, e -> {
            var c = new TagsUpdatedEvent();
            AbyssEventBus.post(p, c);
        });
        // The cancel flag is copied into c before posting, so platform listeners see cancellations
        // made by earlier NeoForge listeners. Whatever flag c ends with is written back, including
        // false. Example: a HIGH NeoForge listener cancels, this NORMAL bridge starts c cancelled,
        // and if the platform listeners leave c uncancelled then e becomes uncancelled too.
        for (var p : AbyssEventBus.priorities(VanillaGameEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.VanillaGameEvent.class, e -> {
            var c = new VanillaGameEvent(e.getCause());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Goes on the bus passed in, like the other registration-style events. Each put call
        // forwards the entity type and its attribute supplier unchanged.
        if (AbyssEventBus.hasListeners(EntityAttributeCreationEvent.class)) bus.addListener(net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent.class, e -> AbyssEventBus.post(new EntityAttributeCreationEvent() {
            @Override public void put(class_1299<? extends class_1309> entityType, class_5132 attributes) { e.put(entityType, attributes); }
        }));
        // The loadedFromDisk flag is passed through so listeners can tell loaded entities from new
        // ones. Only the cancel flag comes back.
        for (var p : AbyssEventBus.priorities(EntityJoinLevelEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.EntityJoinLevelEvent.class, e -> {
            var c = new EntityJoinLevelEvent(e.getEntity(), e.getLevel(), e.loadedFromDisk());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Carries the projectile and its hit result. Only the cancel flag is written back.
        for (var p : AbyssEventBus.priorities(ProjectileImpactEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.ProjectileImpactEvent.class, e -> {
            var c = new ProjectileImpactEvent(e.getProjectile(), e.getRayTraceResult());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Two flags travel separately: the spawn-cancelled value and the event cancel flag.
        // setSpawnCancelled is called only when a platform listener changed the value, so e is
        // left untouched otherwise. The spawn flag is written before the cancel flag.
        for (var p : AbyssEventBus.priorities(FinalizeSpawnEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent.class, e -> {
            var c = new FinalizeSpawnEvent(e.getEntity(), e.getSpawnType(), e.isSpawnCancelled());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            if (c.getSpawnCancelled() != e.isSpawnCancelled()) e.setSpawnCancelled(c.getSpawnCancelled());
            e.setCanceled(c.isCanceled());
        });
        // Only the cancel flag returns to NeoForge. The target is read once when c is built, and
        // nothing changes it on e.
        for (var p : AbyssEventBus.priorities(LivingChangeTargetEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent.class, e -> {
            var c = new LivingChangeTargetEvent(e.getEntity(), e.getNewAboutToBeSetTarget());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // The amount given to the platform event is the final damage plus what absorption took.
        // Example: getNewDamage 4 with 2 absorbed by absorption gives 6. Nothing is read from c
        // afterwards, so platform listeners cannot change this event through the bridge.
        for (var p : AbyssEventBus.priorities(LivingDamageEvent.Post.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post.class, e -> {
            var c = new LivingDamageEvent.Post(e.getBlockedDamage(), e.getEntity(), e.getNewDamage() + e.getReduction(DamageContainer.Reduction.ABSORPTION), e.getOriginalDamage(), e.getSource());
            AbyssEventBus.post(p, c);
        });
        // There is no cancel flag here. The damage value is written back every time, even if no
        // listener changed it; the value is the same then, so e does not change.
        for (var p : AbyssEventBus.priorities(LivingDamageEvent.Pre.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Pre.class, e -> {
            var c = new LivingDamageEvent.Pre(e.getEntity(), e.getNewDamage(), e.getSource());
            AbyssEventBus.post(p, c);
            e.setNewDamage(c.getNewDamage());
        });
        // Carries the dying entity and the damage source. Only the cancel flag comes back.
        for (var p : AbyssEventBus.priorities(LivingDeathEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingDeathEvent.class, e -> {
            var c = new LivingDeathEvent(e.getEntity(), e.getSource());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // The platform event gets the object returned by e.getDrops(), not a list built here.
        // Apart from that, only the cancel flag is written back.
        for (var p : AbyssEventBus.priorities(LivingDropsEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingDropsEvent.class, e -> {
            var c = new LivingDropsEvent(e.getDrops(), e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // No cancel flag is copied in either direction, and nothing is read from c after posting.
        for (var p : AbyssEventBus.priorities(LivingEntityUseItemEvent.Finish.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish.class, e -> {
            var c = new LivingEntityUseItemEvent.Finish(e.getEntity(), e.getItem());
            AbyssEventBus.post(p, c);
        });
        // Only the entity is passed. The cancel flag is the only thing written back.
        for (var p : AbyssEventBus.priorities(LivingEntityUseItemEvent.Start.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Start.class, e -> {
            var c = new LivingEntityUseItemEvent.Start(e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // One default-priority listener whose adapter forwards straight to e. getEntity and
        // modifyVisibility act on the live NeoForge event, so visibility changes apply as they are
        // made.
        if (AbyssEventBus.hasListeners(LivingEvent.LivingVisibilityEvent.class)) NeoForge.EVENT_BUS.addListener(net.neoforged.neoforge.event.entity.living.LivingEvent.LivingVisibilityEvent.class, e -> AbyssEventBus.post(new LivingEvent.LivingVisibilityEvent() {
            @Override public class_1297 getEntity() { return e.getEntity(); }
            @Override public void modifyVisibility(double visibility) { e.modifyVisibility(visibility); }
        }));
        // The experience amount is written back before the cancel flag, whether or not it changed.
        // Example: 10 goes in, a listener sets 0, and e then drops 0 experience.
        for (var p : AbyssEventBus.priorities(LivingExperienceDropEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent.class, e -> {
            var c = new LivingExperienceDropEvent(e.getAttackingPlayer(), e.getDroppedExperience(), e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setDroppedExperience(c.getDroppedExperience());
            e.setCanceled(c.isCanceled());
        });
        // Only the entity goes in and only the cancel flag comes back. Fall distance and damage
        // multiplier do not cross the bridge.
        for (var p : AbyssEventBus.priorities(LivingFallEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingFallEvent.class, e -> {
            var c = new LivingFallEvent(e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // The heal amount is copied in and written back as it stands after posting, then the
        // cancel flag.
        for (var p : AbyssEventBus.priorities(LivingHealEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingHealEvent.class, e -> {
            var c = new LivingHealEvent(e.getAmount(), e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setAmount(c.getAmount());
            e.setCanceled(c.isCanceled());
        });
        // Same shape as healing: the amount goes in with the entity and source, and both the
        // amount and the cancel flag come back.
        for (var p : AbyssEventBus.priorities(LivingIncomingDamageEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent.class, e -> {
            var c = new LivingIncomingDamageEvent(e.getAmount(), e.getEntity(), e.getSource());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setAmount(c.getAmount());
            e.setCanceled(c.isCanceled());
        });
        // No cancel flag is copied here, and nothing returns to e.
        for (var p : AbyssEventBus.priorities(MobEffectEvent.Added.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.MobEffectEvent.Added.class, e -> {
            var c = new MobEffectEvent.Added(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // Carries only the entity. Only the cancel flag is written back.
        for (var p : AbyssEventBus.priorities(MobEffectEvent.Expired.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.MobEffectEvent.Expired.class, e -> {
            var c = new MobEffectEvent.Expired(e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Carries only the entity. Only the cancel flag is written back.
        for (var p : AbyssEventBus.priorities(MobEffectEvent.Remove.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.living.MobEffectEvent.Remove.class, e -> {
            var c = new MobEffectEvent.Remove(e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Carries the attacking player and the target. Only the cancel flag comes back.
        for (var p : AbyssEventBus.priorities(AttackEntityEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.AttackEntityEvent.class, e -> {
            var c = new AttackEntityEvent(e.getEntity(), e.getTarget());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Passes the flags, the stack and the object returned by getToolTip. Nothing is read back
        // from c afterwards.
        for (var p : AbyssEventBus.priorities(ItemTooltipEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.ItemTooltipEvent.class, e -> {
            var c = new ItemTooltipEvent(e.getEntity(), e.getFlags(), e.getItemStack(), e.getToolTip());
            AbyssEventBus.post(p, c);
        });
        // Passes only the player, and nothing is written back.
        for (var p : AbyssEventBus.priorities(PlayerContainerEvent.Open.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerContainerEvent.Open.class, e -> {
            var c = new PlayerContainerEvent.Open(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // Passes the new player and the original one, so listeners can copy data from the old
        // entity to the new one.
        for (var p : AbyssEventBus.priorities(PlayerEvent.Clone.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.Clone.class, e -> {
            var c = new PlayerEvent.Clone(e.getEntity(), e.getOriginal());
            AbyssEventBus.post(p, c);
        });
        // Passes the source and destination dimension keys as reported by e.
        for (var p : AbyssEventBus.priorities(PlayerEvent.PlayerChangedDimensionEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent.class, e -> {
            var c = new PlayerEvent.PlayerChangedDimensionEvent(e.getEntity(), e.getFrom(), e.getTo());
            AbyssEventBus.post(p, c);
        });
        // Passes only the player. Like the logout and respawn bridges below, it writes nothing
        // back.
        for (var p : AbyssEventBus.priorities(PlayerEvent.PlayerLoggedInEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent.class, e -> {
            var c = new PlayerEvent.PlayerLoggedInEvent(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        for (var p : AbyssEventBus.priorities(PlayerEvent.PlayerLoggedOutEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent.class, e -> {
            var c = new PlayerEvent.PlayerLoggedOutEvent(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        for (var p : AbyssEventBus.priorities(PlayerEvent.PlayerRespawnEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerRespawnEvent.class, e -> {
            var c = new PlayerEvent.PlayerRespawnEvent(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // Passes the player and the entity it starts tracking.
        for (var p : AbyssEventBus.priorities(PlayerEvent.StartTracking.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerEvent.StartTracking.class, e -> {
            var c = new PlayerEvent.StartTracking(e.getEntity(), e.getTarget());
            AbyssEventBus.post(p, c);
        });
        // Passes the player, the held stack and the target entity. Only the cancel flag returns.
        for (var p : AbyssEventBus.priorities(PlayerInteractEvent.EntityInteract.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract.class, e -> {
            var c = new PlayerInteractEvent.EntityInteract(e.getEntity(), e.getItemStack(), e.getTarget());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Passes the player, level and block position. Only the cancel flag returns.
        for (var p : AbyssEventBus.priorities(PlayerInteractEvent.LeftClickBlock.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock.class, e -> {
            var c = new PlayerInteractEvent.LeftClickBlock(e.getEntity(), e.getLevel(), e.getPos());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // The two TriState enums are converted by constant name in both directions, so each
        // constant in one enum needs a constant with the same name in the other, or valueOf throws
        // IllegalArgumentException. The use-item value is written back before the cancel flag.
        for (var p : AbyssEventBus.priorities(PlayerInteractEvent.RightClickBlock.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock.class, e -> {
            var c = new PlayerInteractEvent.RightClickBlock(e.getEntity(), e.getHand(), e.getItemStack(), e.getLevel(), e.getPos(), TriState.valueOf(e.getUseItem().name()));
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setUseItem(net.neoforged.neoforge.common.util.TriState.valueOf(c.getUseItem().name()));
            e.setCanceled(c.isCanceled());
        });
        // Passes the player and the held stack. Only the cancel flag returns.
        for (var p : AbyssEventBus.priorities(PlayerInteractEvent.RightClickItem.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem.class, e -> {
            var c = new PlayerInteractEvent.RightClickItem(e.getEntity(), e.getItemStack());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Passes only the player, and nothing is written back.
        for (var p : AbyssEventBus.priorities(PlayerWakeUpEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent.class, e -> {
            var c = new PlayerWakeUpEvent(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // Passes the drops object, level, position, block state and tool. Only the cancel flag
        // returns.
        for (var p : AbyssEventBus.priorities(BlockDropsEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.level.BlockDropsEvent.class, e -> {
            var c = new BlockDropsEvent(e.getDrops(), e.getLevel(), e.getPos(), e.getState(), e.getTool());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Bridged from NeoForge's BlockEvent.BreakEvent under a different platform class name, so
        // a search by class name will not match the two.
        for (var p : AbyssEventBus.priorities(BreakBlockEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.level.BlockEvent.BreakEvent.class, e -> {
            var c = new BreakBlockEvent(e.getLevel(), e.getPlayer(), e.getPos());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Both BlockEvent classes are written out in full because neither is imported. Only the
        // cancel flag returns.
        for (var p : AbyssEventBus.priorities(net.valronia.theabyss.platform.event.level.BlockEvent.EntityPlaceEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.level.BlockEvent.EntityPlaceEvent.class, e -> {
            var c = new net.valronia.theabyss.platform.event.level.BlockEvent.EntityPlaceEvent(e.getEntity(), e.getLevel(), e.getPos());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Passes the chunk and its level, and nothing is written back.
        for (var p : AbyssEventBus.priorities(ChunkEvent.Unload.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.level.ChunkEvent.Unload.class, e -> {
            var c = new ChunkEvent.Unload(e.getChunk(), e.getLevel());
            AbyssEventBus.post(p, c);
        });
        // Passes the object returned by getAffectedBlocks and the level. Nothing is read back from
        // c.
        for (var p : AbyssEventBus.priorities(ExplosionEvent.Detonate.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.level.ExplosionEvent.Detonate.class, e -> {
            var c = new ExplosionEvent.Detonate(e.getAffectedBlocks(), e.getLevel());
            AbyssEventBus.post(p, c);
        });
        // The platform event takes no arguments, so listeners get no server reference from here.
        for (var p : AbyssEventBus.priorities(ServerStoppedEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.server.ServerStoppedEvent.class, e -> {
            var c = new ServerStoppedEvent();
            AbyssEventBus.post(p, c);
        });
        // Unlike the stopped event, this one carries the server.
        for (var p : AbyssEventBus.priorities(ServerStoppingEvent.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.server.ServerStoppingEvent.class, e -> {
            var c = new ServerStoppingEvent(e.getServer());
            AbyssEventBus.post(p, c);
        });
        // The Post tick has no cancel flag to bridge.
        for (var p : AbyssEventBus.priorities(EntityTickEvent.Post.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.EntityTickEvent.Post.class, e -> {
            var c = new EntityTickEvent.Post(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // The Pre tick copies the cancel flag both ways, so a platform listener can cancel the
        // entity's tick.
        for (var p : AbyssEventBus.priorities(EntityTickEvent.Pre.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.EntityTickEvent.Pre.class, e -> {
            var c = new EntityTickEvent.Pre(e.getEntity());
            c.setCanceled(e.isCanceled());
            AbyssEventBus.post(p, c);
            e.setCanceled(c.isCanceled());
        });
        // Only the Post level tick is bridged here.
        for (var p : AbyssEventBus.priorities(LevelTickEvent.Post.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.LevelTickEvent.Post.class, e -> {
            var c = new LevelTickEvent.Post(e.getLevel());
            AbyssEventBus.post(p, c);
        });
        // Only the Post player tick is bridged here.
        for (var p : AbyssEventBus.priorities(PlayerTickEvent.Post.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.PlayerTickEvent.Post.class, e -> {
            var c = new PlayerTickEvent.Post(e.getEntity());
            AbyssEventBus.post(p, c);
        });
        // The Post server tick passes the server.
        for (var p : AbyssEventBus.priorities(ServerTickEvent.Post.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.ServerTickEvent.Post.class, e -> {
            var c = new ServerTickEvent.Post(e.getServer());
            AbyssEventBus.post(p, c);
        });
        // The Pre server tick passes nothing; listeners get no server reference from it.
        for (var p : AbyssEventBus.priorities(ServerTickEvent.Pre.class)) NeoForge.EVENT_BUS.addListener(priority(p), true, net.neoforged.neoforge.event.tick.ServerTickEvent.Pre.class, e -> {
            var c = new ServerTickEvent.Pre();
            AbyssEventBus.post(p, c);
        });
        // Added to the bus passed in. Each register call forwards the registry key, name and
        // supplier directly to the NeoForge event.
        if (AbyssEventBus.hasListeners(RegisterEvent.class)) bus.addListener(net.neoforged.neoforge.registries.RegisterEvent.class, e -> AbyssEventBus.post(new RegisterEvent() {
            @Override public <T> void register(class_5321<? extends class_2378<T>> registryKey, class_2960 name, Supplier<T> value) { e.register(registryKey, name, value); }
        }));
    }
}
