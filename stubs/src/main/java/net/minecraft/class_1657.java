// Stand-in for Minecraft's PlayerEntity (class_1657): a living entity that can be told things.
package net.minecraft;

public class class_1657 extends class_1309 implements net.neoforged.neoforge.common.extensions.IPlayerExtension {
    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    /** sendMessage(message, overlay): the stand-in player keeps what it was told. */
    public void method_7353(class_2561 message, boolean overlay) { theabyss$received.add(message); }
    public final java.util.List<class_2561> theabyss$received = new java.util.ArrayList<>();
    @Override public void method_43496(class_2561 message) { method_7353(message, false); }
    public boolean method_7337() { return false; }
    /** wakeUp(skipSleepTimer, updateSleepingPlayers): the stand-in player never lies down, so waking only posts NeoForge's PlayerWakeUpEvent. */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent(this, skipSleepTimer, updateSleepingPlayers));
    }
    /** onUpdateAbilities: tells the client about changed abilities; the abilities object is shared, so nothing to send. */
    public void method_7355() { }
    // ---- inventory, abilities, cooldowns and food: the item side of a player (stand-in) ----
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 cooldowns = new class_1796();
    private final class_1702 foodData = new class_1702();
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1796 method_7357() { return cooldowns; }
    public class_1702 method_7344() { return foodData; }
    /** The main hand is the selected hotbar slot; offhand and armour live in the inventory too. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_48824 -> super.method_6118(slot);
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_48824 -> super.method_5673(slot, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }
    /** canEat: when hungry, when the food may always be eaten, or in creative. */
    public boolean method_7332(boolean canAlwaysEat) {
        return abilities.field_7480 || canAlwaysEat || foodData.method_7587();
    }
    /** getProjectile: ammunition for the weapon from the hands, then the inventory; in creative an arrow. */
    public class_1799 method_18808(class_1799 weapon) {
        if (!(weapon.method_7909() instanceof class_1811 weaponItem)) return class_1799.field_8037;
        class_1799 held = class_1811.method_18815(this, weaponItem.method_19268());
        if (!held.method_7960()) return held;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (weaponItem.method_19268().test(stack)) return stack;
        }
        return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
    }
    @Override
    public class_1799 method_18866(class_1937 level, class_1799 stack, class_4174 food) {
        foodData.method_61150(food);
        return super.method_18866(level, stack, food);
    }
    /** drop: the stack leaves the player as an item entity at its feet. */
    public class_1542 method_7328(class_1799 stack, boolean traceItem) {
        if (stack.method_7960() || method_37908() == null) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        if (theabyss$capturedDrops != null) theabyss$capturedDrops.add(item);
        else method_37908().method_8649(item);
        return item;
    }
    /** dropEquipment: a dead player drops everything it carries. */
    @Override
    protected void method_16080() {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            inventory.method_5447(i, class_1799.field_8037);
            method_7328(stack, true);
        }
    }
    private final class_1730 enderChest = new class_1730();
    public class_1730 method_7274() { return enderChest; }
    /** mayUseItemAt: whether the player may build there. */
    public boolean method_7343(class_2338 pos, class_2350 face, class_1799 stack) { return abilities.field_7476; }
    /** The menu open on the player's screen; the stand-in has no inventory menu, so null when none. */
    public class_1703 field_7512;
    private int containerCounter;
    /** openMenu: builds the provider's menu under the next container id and keeps it as the open one. */
    public java.util.OptionalInt method_17355(class_3908 provider) {
        if (provider == null) return java.util.OptionalInt.empty();
        if (field_7512 != null) method_7346();
        containerCounter = containerCounter % 100 + 1;
        class_1703 menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return java.util.OptionalInt.empty();
        field_7512 = menu;
        if (this instanceof class_3222) net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerContainerEvent.Open(this, menu));
        return java.util.OptionalInt.of(containerCounter);
    }
    /**
     * interact(entity, hand): a right click on an entity. NeoForge's EntityInteract may cancel it; then a mob's own
     * interaction, then the held item's use on a living target.
     */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        if (method_7325() || net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract(this, hand, entity)).isCanceled()) return class_1269.field_5811;
        if (entity instanceof class_1308 mob) {
            class_1269 result = mob.method_5992(this, hand);
            if (result.method_23665()) return result;
        }
        class_1799 stack = method_5998(hand);
        return !stack.method_7960() && entity instanceof class_1309 living ? stack.method_7920(this, living, hand) : class_1269.field_5811;
    }
    /** closeContainer: the open menu is closed and forgotten. */
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }
    /** Statistics counted for this player. */
    public final java.util.Map<class_3445<?>, Integer> theabyss$stats = new java.util.HashMap<>();
    public void method_7259(class_3445<?> stat) { theabyss$stats.merge(stat, 1, Integer::sum); }
    public void method_7281(class_2960 customStat) { method_7259(class_3468.field_15419.method_14956(customStat)); }
    /** tick: the inventory's stacks tick and the cooldowns count down. */
    @Override
    public void method_5773() {
        super.method_5773();
        // The client moves a real player; on the stand-in's server a push (knockback) fades out.
        if (method_37908() != null && !method_37908().method_8608()) theabyss$settle(true);
        inventory.method_7381();
        cooldowns.method_7903();
        // Touching: every entity within reach of the player's box is touched (items, arrows, jellyfish).
        if (method_37908() != null && !method_37908().method_8608() && method_5805() && !method_7325()) {
            for (class_1297 e : method_37908().method_8333(this, method_5829().method_1009(1.0, 0.5, 1.0), e -> !e.method_31481())) e.method_5694(this);
        }
    }
    @Override public boolean method_7325() { return false; }
    /** experienceLevel */
    public int field_7520;
    /** totalExperience */
    public int field_7495;
    /** experienceProgress */
    public float field_7510;
    /** addExperienceLevels(levels): never below 0. */
    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
        if (field_7520 == 0) {
            field_7510 = 0.0F;
            field_7495 = 0;
        }
    }
    /** getGameProfile */
    public com.mojang.authlib.GameProfile method_7334() { return new com.mojang.authlib.GameProfile(method_5667(), method_5477().getString()); }
    @Override public class_3419 method_5634() { return class_3419.field_15248; }
    /** isSecondaryUseActive: sneaking. */
    public boolean method_21823() { return method_5715(); }

    // ---- members the loader layers call ----
    private int permissionLevel;
    /** hasPermissionLevel(level): the player's operator level (0 unless the host grants one). */
    public boolean method_5687(int level) { return permissionLevel >= level; }
    /** Stand-in: grants an operator level (the server's op list does in the game). */
    public void setPermissionLevel(int level) { permissionLevel = level; }
    /** canUseGameMasterBlocks: creative and operator level 2. */
    public boolean method_7338() { return method_31549().field_7477 && method_5687(2); }
    /** isBlockBreakingRestricted: spectators may not break blocks, adventure players only with a permitting tool. */
    public boolean method_21701(class_1937 level, class_2338 pos, class_1934 gameMode) {
        return gameMode == class_1934.field_9219 || gameMode == class_1934.field_9216;
    }
    /** getBlockInteractionRange */
    public double method_55754() { return method_45325(class_5134.field_47758); }
    /** getEntityInteractionRange */
    public double method_55755() { return method_45325(class_5134.field_47759); }
    /** createPlayerAttributes: the living ones plus reach, attack damage 1 and walking speed 0.1. */
    @Override
    protected class_5132.class_5133 theabyss$defaultAttributes() {
        return super.theabyss$defaultAttributes().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_47758).method_26867(class_5134.field_47759)
                .method_26867(net.neoforged.neoforge.common.NeoForgeMod.SWIM_SPEED).method_26867(net.neoforged.neoforge.common.NeoForgeMod.CREATIVE_FLIGHT);
    }
    /** hasInfiniteMaterials: a creative player uses nothing up. */
    public boolean method_56992() { return method_31549().field_7477; }

    // ---- client rendering (added by the client part) ----
    /** prevStrideDistance and strideDistance, for view bobbing. */
    public float field_7505, field_7483;

    /** The skin parts the player shows (all of them unless set); stored as the game's bit mask. */
    private int modelParts = 0x7F;

    public void setModelParts(int mask) { this.modelParts = mask; }

    /** isPartVisible(part) */
    public boolean method_7348(class_1664 part) { return (modelParts & part.method_7430()) == part.method_7430(); }

    /** canHarvest(state): the stand-in has no tool tiers, so every block drops what it drops. */
    public boolean method_7305(class_2680 state) { return true; }

    /**
     * attack(target): the host's dispatch point for a melee hit. NeoForge's AttackEntityEvent may cancel it; otherwise
     * the target is hurt by the player's attack damage. A hit that lands gets the weapon's post-hit (hurtEnemy, then
     * postHurtEnemy when it counts as used) and the enchantments' post-attack effects.
     */
    public void method_7324(class_1297 target) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.AttackEntityEvent(this, target)).isCanceled()) return;
        float damage = (float) method_45325(class_5134.field_23721);
        class_1799 weapon = method_6047();
        class_1282 source = method_37908().method_48963().method_48802(this);
        if (!target.method_5643(source, damage) || !(method_37908() instanceof class_3218 server)) return;
        boolean used = target instanceof class_1309 living && weapon.method_7979(living, this);
        class_1890.theabyss$doPostAttackEffects(server, target, source);
        if (used) weapon.method_59980((class_1309) target, this);
    }
}
