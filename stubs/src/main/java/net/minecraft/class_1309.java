// Stand-in for Minecraft's LivingEntity (class_1309): health and the hurt path kept in fields.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = Float.NaN;
    protected boolean dead;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /** getHealth: a new entity starts at its max health (the max-health attribute). */
    public float method_6032() { if (Float.isNaN(health)) health = method_6063(); return health; }
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }
    /** getMaxHealth: the max-health attribute. */
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    /** Stand-in: sets the max health (the attribute's base value in the game). */
    public void setMaxHealth(float maxHealth) { method_5996(class_5134.field_23716).method_6192(maxHealth); if (method_6032() > maxHealth) health = maxHealth; }
    /** heal(amount): NeoForge's LivingHealEvent may cancel or change the amount. */
    public void method_6025(float amount) {
        var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingHealEvent(this, amount));
        if (!event.isCanceled() && event.getAmount() > 0.0F && method_6032() > 0.0F) method_6033(method_6032() + event.getAmount());
    }
    public boolean method_29504() { return method_6032() <= 0.0F; }
    @Override public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }

    /** damage(source, amount): the hurt path: health goes down and at zero the entity dies. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908() == null || method_37908().method_8608() || method_29504() || amount <= 0.0F) return false;
        // NeoForge's damage events run on the hurt path: incoming (cancel or change), pre (change), post.
        net.neoforged.neoforge.common.damagesource.DamageContainer container =
                new net.neoforged.neoforge.common.damagesource.DamageContainer(source, amount);
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent(this, container)).isCanceled()) return false;
        if (container.getNewDamage() <= 0.0F) return false;
        // Invulnerability: while more than 10 of its 20 ticks are left, only a hit harder than the last lands, by its excess.
        if (field_6008 > 10) {
            if (container.getNewDamage() <= lastHurt) return false;
            float excess = lastHurt;
            lastHurt = container.getNewDamage();
            container.setReduction(net.neoforged.neoforge.common.damagesource.DamageContainer.Reduction.INVULNERABILITY, excess);
        } else {
            lastHurt = container.getNewDamage();
            field_6008 = 20;
            field_6235 = 10;
        }
        lastDamageSource = source;
        if (source.method_5529() instanceof class_1309 attacker) {
            method_6015(attacker);
            attacker.method_6114(this);
        }
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Pre(this, container));
        method_6074(source, container.getNewDamage());
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post(this, container));
        if (method_29504() && !method_6095(source)) method_6078(source);
        return true;
    }
    private class_1282 lastDamageSource;
    private float lastHurt;
    /**
     * checkTotemDeathProtection(source): a totem of undying in either hand (NeoForge's LivingUseTotemEvent may refuse
     * it) is used up and the entity lives on at 1 health, its effects replaced by the totem's.
     */
    protected boolean method_6095(class_1282 source) {
        if (source.method_48789(class_8103.field_42242)) return false;
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (!stack.method_31574(class_1802.field_8288) || !net.neoforged.neoforge.common.CommonHooks.onLivingUseTotem(this, source, stack, hand)) continue;
            stack.method_7934(1);
            method_6033(1.0F);
            method_6012();
            method_6092(new class_1293(class_1294.field_5924, 900, 1));
            method_6092(new class_1293(class_1294.field_5898, 100, 1));
            method_6092(new class_1293(class_1294.field_5918, 800, 0));
            method_37908().method_8421(this, (byte) 35);
            return true;
        }
        return false;
    }
    /** dropEquipment: what the entity carries besides its loot (a player's inventory). */
    protected void method_16080() { }
    /**
     * causeFallDamage(distance, multiplier, source): NeoForge's LivingFallEvent may cancel it or change the distance and
     * multiplier; the fall beyond the safe fall distance hurts, a point per block, rounded up.
     */
    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
        net.neoforged.neoforge.event.entity.living.LivingFallEvent event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingFallEvent(this, fallDistance, multiplier));
        if (event.isCanceled()) return false;
        int damage = (int) Math.ceil((event.getDistance() - method_45325(class_5134.field_49079)) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }
    /** getLastDamageSource: the source of the last damage taken. */
    public class_1282 method_6081() { return lastDamageSource; }
    /** applyDamage(source, amount). */
    protected void method_6074(class_1282 source, float amount) { method_6033(method_6032() - amount); }
    /** onDeath(source). */
    public void method_6078(class_1282 source) {
        if (dead) return;
        // NeoForge: a cancelled LivingDeathEvent keeps the entity alive.
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        if (method_37908() instanceof class_3218 server) {
            // The drops are gathered, handed to NeoForge's LivingDropsEvent, and spawned unless it is cancelled.
            boolean recentlyHit = source.method_5529() instanceof class_1657;
            java.util.List<class_1542> drops = new java.util.ArrayList<>();
            theabyss$capturedDrops = drops;
            try {
                method_16080();
                method_6099(server, source, recentlyHit);
            } finally {
                theabyss$capturedDrops = null;
            }
            if (!net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.event.entity.living.LivingDropsEvent(this, source, drops, recentlyHit)).isCanceled())
                drops.forEach(server::method_8649);
        }
        if (!(this instanceof class_1657)) method_5650(class_5529.field_26998);
    }
    // ---- status effects ----
    private final java.util.Map<class_6880<class_1291>, class_1293> activeEffects = new java.util.LinkedHashMap<>();
    /** addStatusEffect(effect) */
    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }
    /** addStatusEffect(effect, source): a new effect is added; a stronger or longer one replaces the old. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = activeEffects.get(effect.method_5579());
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Added(this, effect, old, source));
        if (old == null) {
            activeEffects.put(effect.method_5579(), effect);
            if (method_37908() != null && !method_37908().method_8608()) effect.method_5579().comp_349().method_5555(method_6127(), effect.method_5578());
            return true;
        }
        return old.method_5590(effect);
    }
    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) { return activeEffects.containsKey(effect); }
    /** getStatusEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeEffects.get(effect); }
    /** getStatusEffects */
    public java.util.Collection<class_1293> method_6026() { return activeEffects.values(); }
    /** getActiveStatusEffects */
    public java.util.Map<class_6880<class_1291>, class_1293> method_6088() { return activeEffects; }
    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        // NeoForge's MobEffectEvent.Remove may keep the effect.
        if (activeEffects.containsKey(effect) && net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Remove(this, activeEffects.get(effect))).isCanceled()) return false;
        class_1293 removed = activeEffects.remove(effect);
        if (removed != null && method_37908() != null && !method_37908().method_8608()) effect.comp_349().method_5562(method_6127());
        return removed != null;
    }
    /** An ended effect leaves without NeoForge's Remove (its Expired was posted instead). */
    private void theabyss$removeExpired(class_6880<class_1291> effect) {
        activeEffects.remove(effect);
        if (method_37908() != null && !method_37908().method_8608()) effect.comp_349().method_5562(method_6127());
    }
    /** clearStatusEffects */
    public boolean method_6012() {
        boolean any = !activeEffects.isEmpty();
        for (class_6880<class_1291> effect : new java.util.ArrayList<>(activeEffects.keySet())) method_6016(effect);
        return any;
    }
    /** tickStatusEffects: each effect ticks; the ended ones are removed. */
    protected void method_6050() {
        for (class_1293 effect : new java.util.ArrayList<>(activeEffects.values())) {
            if (!effect.method_5585(this, () -> { }) && activeEffects.get(effect.method_5579()) == effect
                    && !net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Expired(this, effect)).isCanceled())
                theabyss$removeExpired(effect.method_5579());
        }
    }
    // ---- hands and equipment ----
    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    /** The hand swinging, if any (stand-in record of swingHand). */
    public class_1268 field_6266;
    public boolean field_6252;
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    /** getMainHandStack */
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    /** getOffHandStack */
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    /** getStackInHand */
    /** getSlotForHand. */
    public static class_1304 method_56079(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    /** swingHand(hand, fromServer) */
    public void method_23667(class_1268 hand, boolean fromServer) { field_6266 = hand; field_6252 = true; }
    /** swingHand(hand) */
    public void method_6104(class_1268 hand) { method_23667(hand, false); }
    // ---- head and body ----
    /** headYaw */
    public float field_6241;
    /** prevHeadYaw */
    public float field_6259;
    /** bodyYaw */
    public float field_6283;
    /** prevBodyYaw */
    public float field_6220;
    private float absorption;
    private class_1309 lastAttacker;
    @Override public float method_5791() { return field_6241; }
    @Override public void method_5847(float yaw) { field_6241 = yaw; }
    @Override public void method_5636(float yaw) { field_6283 = yaw; }
    /** canHit: a living thing can be picked while it is in the world. */
    @Override public boolean method_5863() { return !method_31481(); }
    /** getAbsorptionAmount */
    public float method_6067() { return absorption; }
    /** setAbsorptionAmount */
    public void method_6073(float amount) { absorption = Math.max(0.0F, amount); }
    /** getPrimeAdversary: the last living thing that hurt it. */
    public class_1309 method_6124() { return lastAttacker; }
    /** getAttacker */
    public class_1309 method_6065() { return lastAttacker; }
    /** isSleeping */
    public boolean method_6113() { return false; }
    /** isFallFlying */
    public boolean method_6128() { return false; }
    /** clearActiveItem */
    // ---- using an item: the item's use hooks run from here (stand-in) ----
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;
    private class_1268 usedHand = class_1268.field_5808;
    /** startUsingItem: the stack in the hand starts being used for its use duration. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        var start = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Start(this, stack, stack.method_7935(this)));
        if (start.isCanceled() || start.getDuration() < 0) return;
        field_6277 = stack;
        field_6222 = start.getDuration();
        usedHand = hand;
    }
    public boolean method_6115() { return !field_6277.method_7960(); }
    public class_1799 method_6030() { return field_6277; }
    public int method_6014() { return field_6222; }
    public int method_6048() { return method_6115() ? field_6277.method_7935(this) - field_6222 : 0; }
    public class_1268 method_6058() { return usedHand; }
    /** releaseUsingItem: let go early; the item hears how long was left. */
    public void method_6075() {
        if (method_6115()) field_6277.method_7930(method_37908(), this, field_6222);
        method_6021();
    }
    public void method_6021() { field_6277 = class_1799.field_8037; field_6222 = 0; }
    /** One tick of use; when the time runs out the item finishes and its result goes to the hand. */
    protected void theabyss$tickUsingItem() {
        if (!method_6115()) return;
        if (method_5998(usedHand) != field_6277) { method_6021(); return; }
        field_6277.method_7909().method_7852(method_37908(), this, field_6277, field_6222);
        if (--field_6222 <= 0) {
            class_1799 used = field_6277;
            class_1799 result = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish(
                    this, used.method_7972(), 0, used.method_7910(method_37908(), this))).getResultStack();
            if (result != used) method_6122(usedHand, result);
            method_6021();
        }
    }
    /** eat: one of the stack is used up. */
    public class_1799 method_18866(class_1937 level, class_1799 stack, class_4174 food) {
        stack.method_57008(1, this);
        return stack;
    }
    /** tick: effects and item use run on top of the entity's own tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        if (method_37908() != null && !method_37908().method_8608()) method_6050();
        theabyss$tickUsingItem();
        theabyss$detectEquipmentUpdates();
    }
    private final java.util.Map<class_1304, class_1799> lastEquipment = new java.util.EnumMap<>(class_1304.class);
    /** detectEquipmentUpdates: a slot whose stack changed takes the old stack's attribute modifiers off and the new one's on. */
    private void theabyss$detectEquipmentUpdates() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 old = lastEquipment.getOrDefault(slot, class_1799.field_8037), now = method_6118(slot);
            if (class_1799.method_7984(now, old)) continue;
            lastEquipment.put(slot, now = now.method_7972());
            old.theabyss$forEachModifier(slot, (attribute, modifier) -> {
                class_1324 instance = method_6127().method_45329(attribute);
                if (instance != null) instance.method_6202(modifier);
            });
            now.theabyss$forEachModifier(slot, (attribute, modifier) -> {
                class_1324 instance = method_6127().method_45329(attribute);
                if (instance != null) instance.method_55694(modifier);
            });
        }
    }
    /** takeKnockback(strength, x, z): pushed away from (x, z). */
    public void method_6005(double strength, double x, double z) {
        if (strength <= 0.0) return;
        field_6007 = true;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2.0 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 - push.field_1350);
    }
    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }
    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) { return method_6127().method_45329(attribute); }
    /** getAttributeValue */
    public double method_45325(class_6880<class_1320> attribute) { return method_6127().method_45327(attribute); }
    /** getAttributeBaseValue */
    public double method_45326(class_6880<class_1320> attribute) { return method_6127().method_45328(attribute); }
    // ---- attributes ----
    private class_5131 attributes;

    /** getAttributes: the type's registered attributes, else the living defaults. */
    public class_5131 method_6127() {
        if (attributes == null) {
            class_5132 registered = method_5864() == null || !class_5135.method_26875(method_5864()) ? null : class_5135.method_26873((class_1299<? extends class_1309>) method_5864());
            attributes = new class_5131(registered != null ? registered : theabyss$defaultAttributes().method_26866());
        }
        return attributes;
    }

    /** The attributes used when the type registered none (players, test bodies). */
    protected class_5132.class_5133 theabyss$defaultAttributes() {
        return method_26827();
    }

    // ---- AI: movement inputs and combat memory (entities part) ----
    /** aiStep: on the server, a living entity's AI runs here (Mob ticks call it). */
    public void method_6007() {
        if (method_37908() != null && !method_37908().method_8608() && method_5805()) method_6023();
    }
    /** serverAiStep */
    protected void method_6023() { }
    /** forwardSpeed (zza) */
    public float field_6250;
    /** sidewaysSpeed (xxa) */
    public float field_6212;
    /** upwardSpeed (yya) */
    public float field_6227;
    /** jumping */
    protected boolean field_6282;
    private float movementSpeed;
    private int lastHurtByMobTimestamp;
    private class_1297 lastHurtMob;
    private int lastHurtMobTimestamp;
    /** setMovementSpeed */
    public void method_6125(float speed) { this.movementSpeed = speed; }
    /** getMovementSpeed */
    public float method_6029() { return movementSpeed; }
    /** setForwardSpeed (zza) */
    public void method_5930(float speed) { this.field_6250 = speed; }
    /** setSidewaysSpeed (xxa) */
    public void method_5938(float speed) { this.field_6212 = speed; }
    /** setUpwardSpeed (yya) */
    public void method_5976(float speed) { this.field_6227 = speed; }
    /** setJumping: a jump from the ground lifts the entity by its jump strength. */
    public void method_6100(boolean jumping) {
        this.field_6282 = jumping;
        if (jumping && method_24828()) {
            class_243 v = method_18798();
            method_18800(v.field_1352, method_45325(class_5134.field_23728), v.field_1350);
            method_24830(false);
        }
    }
    /** setLastHurtByMob: remembers who hurt it and when. */
    public void method_6015(class_1309 attacker) {
        this.lastAttacker = attacker;
        this.lastHurtByMobTimestamp = this.field_6012;
    }
    /** getLastHurtByMobTimestamp */
    public int method_6117() { return lastHurtByMobTimestamp; }
    /** setLastHurtMob */
    public void method_6114(class_1297 target) {
        this.lastHurtMob = target;
        this.lastHurtMobTimestamp = this.field_6012;
    }
    /** getLastHurtMob */
    public class_1309 method_6052() { return lastHurtMob instanceof class_1309 living ? living : null; }
    /** getLastHurtMobTimestamp */
    public int method_6083() { return lastHurtMobTimestamp; }
    /** hasLineOfSight: no block between the eyes of both (same level only). */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        class_243 from = method_33571();
        class_243 to = other.method_33571();
        if (from.method_1025(to) > 128.0 * 128.0) return false;
        return method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this))
                .method_17783() == class_239.class_240.field_1333;
    }
    /** The size of a sleeping body. */
    protected static final class_4048 field_18072 = class_4048.method_18385(0.2F, 0.2F).method_55685(0.2F);
    /** getMainArm */
    public class_1306 method_6068() { return class_1306.field_6183; }
    /** getBaseDimensions(pose): the type's size. */
    public class_4048 method_55694(class_4050 pose) {
        return pose == class_4050.field_18078 ? field_18072 : class_4048.method_18384(method_17681(), method_17682());
    }
    /** isImmobile: the dead do not move. */
    protected boolean method_6062() { return method_29504(); }
    /** canMoveVoluntarily: on the server, always. */
    public boolean method_6034() { return method_37908() != null && !method_37908().method_8608(); }
    /** getHandItems */
    public Iterable<class_1799> method_5877() { return java.util.List.of(method_6047(), method_6079()); }
    /** getArmorItems */
    public Iterable<class_1799> method_5661() {
        return java.util.List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
    /** canUseSlot */
    public boolean method_56991(class_1304 slot) { return true; }
    /** canEquip(stack): the slot the stack prefers is empty. */
    public boolean method_18397(class_1799 stack) { return method_6118(method_32326(stack)).method_7960(); }
    /** getPreferredEquipmentSlot(stack): the stack's equippable slot, else the main hand. */
    public class_1304 method_32326(class_1799 stack) {
        return stack.method_7909() instanceof class_1738 armor ? armor.method_7685() : class_1304.field_6173;
    }
    /** processEquippedStack: nothing to update for the stand-in. */
    public void method_37410(class_1799 stack) { }
    /** onEquipStack(slot, old, new): nothing to react to for the stand-in. */
    public void method_6116(class_1304 slot, class_1799 oldStack, class_1799 newStack) { }
    /** getArmorValue: the armor attribute, rounded down. */
    /**
     * getAttackDistanceScalingFactor(looker): how far away this can be noticed, as a share of the follow range:
     * less when sneaking or invisible (more so with less armour worn); NeoForge's LivingVisibilityEvent may change it.
     */
    public double method_18390(class_1297 looker) {
        double factor = method_5715() ? 0.8 : 1.0;
        if (method_5767()) {
            int worn = 0;
            for (class_1304 slot : new class_1304[] {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166})
                if (!method_6118(slot).method_7960()) worn++;
            factor *= 0.7 * Math.max(0.1, worn / 4.0);
        }
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingEvent.LivingVisibilityEvent(this, looker, factor)).getVisibilityModifier();
    }
    public int method_6096() { return (int) Math.floor(method_5996(class_5134.field_23724).method_6194()); }
    private final class_4095<?> brain = new class_4095<>();

    /** getBrain */
    public class_4095<?> method_18868() { return brain; }
    /** getDimensions(pose) */
    public class_4048 method_18377(class_4050 pose) { return method_55694(pose); }

    // ---- death loot, arrows, scale and walk animation (entities part) ----
    /** hurtTime: ticks left of the hurt flash (10 after a hit). */
    public int field_6235;
    /** deathTime */
    public int field_6213;
    /** walkAnimation */
    public final class_8080 field_42108 = new class_8080();
    private int arrowCount;
    /** dropCustomDeathLoot: extra drops on death (subclasses add them). */
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) { }
    /** getArrowCount */
    public final int method_6022() { return arrowCount; }
    /** setArrowCount */
    public final void method_6097(int count) { this.arrowCount = Math.max(0, count); }
    /** getScale: the scale attribute. */
    public float method_55693() { return (float) method_45325(class_5134.field_47760); }
    /** getHurtSound */
    protected class_3414 method_6011(class_1282 source) { return null; }
    /** getDeathSound */
    protected class_3414 method_6002() { return null; }
    /** tickDeath: a dead entity is removed (the stand-in skips the fall-over animation). */
    protected void method_6108() { field_6213++; }
    /** canBeAffected */
    public boolean method_6049(class_1293 effect) { return true; }
    /** getBaseExperienceReward */
    protected int method_6110() { return 0; }
    /** isPushable */
    public boolean method_5810() { return method_5805() && !method_7325(); }
    /** shouldDropLoot-style flag the mod switches off for bodies */
    protected boolean method_23734() { return true; }
    /**
     * The stand-in's walking physics, run after an entity moved by its motion: one that is not
     * weightless lands on the first solid block it passed through or stands on, and otherwise
     * falls; the motion left after moving fades with friction (controls set it anew each tick).
     */
    public void theabyss$settle(boolean weightless) {
        class_243 v = method_18798();
        double vy = v.field_1351;
        if (weightless) {
            vy *= 0.546;
        } else if (method_37908() != null) {
            double fromY = method_23318() - vy;
            int top = (int) Math.floor(Math.max(fromY, method_23318()) - 0.01);
            int bottom = (int) Math.floor(method_23318() - 0.01);
            Integer landed = null;
            if (vy <= 0.0) {
                for (int y = top; y >= bottom && landed == null; y--) {
                    if (!method_37908().method_8320(class_2338.method_49637(method_23317(), y, method_23321())).method_26215()) landed = y;
                }
            }
            if (landed != null && method_23318() <= landed + 1.0) {
                method_5814(method_23317(), landed + 1.0, method_23321());
                vy = 0.0;
                method_24830(true);
                // checkFallDamage: landing after a fall hurts by the distance fallen.
                if (field_6017 > 0.0F && method_37908() instanceof class_3218 server) method_5747(field_6017, 1.0F, server.method_48963().method_48827());
                method_38785();
            } else {
                if (v.field_1351 < 0.0) field_6017 -= (float) v.field_1351;
                method_24830(false);
                vy = (vy - 0.08) * 0.98;
            }
        }
        method_18800(v.field_1352 * 0.546, vy, v.field_1350 * 0.546);
    }
    /** isBaby */
    public boolean method_6109() { return false; }
    /** randomTeleport(x, y, z, showParticles): moves there (the stand-in does not search for ground). */
    public boolean method_6082(double x, double y, double z, boolean showParticles) {
        if (method_37908() == null) return false;
        method_5859(x, y, z);
        method_5942Stop();
        return true;
    }
    private void method_5942Stop() { if (this instanceof class_1308 mob) mob.method_5942().method_6340(); }
    /** isHolding(predicate): either hand holds a matching stack. */
    public boolean method_24520(java.util.function.Predicate<class_1799> predicate) {
        return predicate.test(method_6047()) || predicate.test(method_6079());
    }
    /** getLeaningPitch(tickDelta): how far into the swimming lean; the stand-in does not lean. */
    public float method_6024(float tickDelta) { return method_20232() ? 1.0F : 0.0F; }
    /** getFallFlyingTicks */
    public int method_6003() { return 0; }
    /** isUsingRiptide */
    public boolean method_6123() { return false; }

    // ---- client rendering (added by the client part) ----
    /** maxHurtTime */
    public int field_6254 = 10;
    /** getDamageTiltYaw */
    public float method_48157() { return 0.0F; }
    /** getLerpedBodyYaw(tickDelta) */
    public float method_60951(float tickDelta) { return class_3532.method_17821(tickDelta, field_6220, field_6283); }
    /** isHolding(item): in either hand. */
    public boolean method_24518(class_1792 item) {
        return method_6047().method_31574(item) || method_6079().method_31574(item);
    }

    /** canStandOnFluid(state): a living entity sinks into fluids. */
    public boolean method_26319(class_3610 state) { return false; }
    /** updateLimbs(flutter): limb animation is not kept by the stand-in (nothing is drawn). */
    public void method_29242(boolean flutter) { }
}
