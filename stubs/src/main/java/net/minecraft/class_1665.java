// Stand-in for Minecraft's AbstractArrow (class_1665): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/**
 * An arrow: flies with drag and gravity, hits the first entity (or block) on its path each tick,
 * damages by speed times base damage, and sticks in blocks.
 */
public abstract class class_1665 extends class_1676 {
    /** inGround */
    protected boolean field_7588;
    /** inGroundTime */
    protected int field_7576;
    /** pickup */
    public class_1666 field_7572 = class_1666.field_7592;
    /** shakeTime */
    public int field_7574;
    private double baseDamage = 2.0;
    private boolean critArrow;
    private byte pierceLevel;
    private int life;
    private class_1799 pickupItemStack;
    private @Nullable class_1799 firedFromWeapon;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 level) {
        super(type, level);
        this.pickupItemStack = this.method_57314();
    }

    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 level, class_1799 pickupItemStack, @Nullable class_1799 firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.method_7972();
        this.firedFromWeapon = firedFromWeapon;
        this.method_5814(x, y, z);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 level, class_1799 pickupItemStack, @Nullable class_1799 firedFromWeapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1F, owner.method_23321(), level, pickupItemStack, firedFromWeapon);
        this.method_7432(owner);
    }

    /** getDefaultPickupItem */
    protected abstract class_1799 method_57314();

    /** getPickupItem */
    protected class_1799 method_7445() {
        return this.pickupItemStack.method_7972();
    }

    /** getWeaponItem */
    public @Nullable class_1799 method_59958() {
        return this.firedFromWeapon;
    }

    /** setBaseDamage */
    public void method_7438(double damage) {
        this.baseDamage = damage;
    }

    /** getBaseDamage */
    public double method_7448() {
        return this.baseDamage;
    }

    /** setCritArrow */
    public void method_7439(boolean crit) {
        this.critArrow = crit;
    }

    /** isCritArrow */
    public boolean method_7443() {
        return this.critArrow;
    }

    /** setPierceLevel */
    public void method_7451(byte level) {
        this.pierceLevel = level;
    }

    /** getPierceLevel */
    public byte method_7447() {
        return this.pierceLevel;
    }

    /** getDefaultGravity */
    protected double method_7490() {
        return 0.05;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Here a grounded arrow only ages; Minecraft also checks whether the block it sticks in is
        // gone and, if so, lets the arrow fall.
        if (this.field_7588) {
            this.field_7576++;
            if (!this.method_37908().method_8608() && ++this.life >= 1200) {
                this.method_31472();
            }
            return;
        }
        this.field_7576 = 0;
        class_243 from = this.method_19538();
        class_243 motion = this.method_18798();
        class_243 to = from.method_1019(motion);
        class_239 blockHit = this.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            to = blockHit.method_17784();
        }
        if (!this.method_37908().method_8608()) {
            // Every entity on this tick's path is hit in turn (a piercing arrow goes on through those it pierced), then the block.
            while (!this.method_31481()) {
                class_3966 entityHit = class_1675.method_18077(this.method_37908(), this, from, to, this.method_5829().method_18804(motion).method_1014(1.0),
                        e -> this.method_26958(e) && (this.pierced == null || !this.pierced.contains(e.method_5628())));
                if (entityHit == null || entityHit.method_17782() == this) break;
                if (this.pierceLevel > 0) {
                    if (this.pierced == null) this.pierced = new java.util.HashSet<>();
                    if (this.pierced.size() >= this.pierceLevel + 1) {
                        this.method_31472();
                        return;
                    }
                    this.pierced.add(entityHit.method_17782().method_5628());
                }
                this.method_7488(entityHit);
                if (this.method_31481() || this.field_7588) {
                    return;
                }
                if (this.pierceLevel <= 0) break;
            }
            if (!this.method_31481() && blockHit.method_17783() != class_239.class_240.field_1333) {
                this.method_7488(blockHit);
                return;
            }
        }
        this.method_33574(to);
        double drag = this.method_5799() ? 0.6 : 0.99;
        this.method_18799(this.method_18798().method_1021(drag).method_1031(0.0, -this.method_7490(), 0.0));
    }

    /** Stand-in: the ids of the entities this piercing arrow went through, which it does not hit again. */
    private java.util.Set<Integer> pierced;

    /** The arrow's own tick moves it, one move a tick, hit-tested along it. */
    @Override
    protected boolean theabyss$movesItself() {
        return true;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782();
        float speed = (float) this.method_18798().method_1033();
        double damage = Math.max(0.0, Math.min(speed * this.baseDamage, 2.147483647E9));
        int amount = (int) Math.ceil(damage);
        if (this.critArrow) {
            amount = (int) Math.min((long) this.method_59922().method_43048(amount / 2 + 2) + amount, 2147483647L);
        }
        class_1297 owner = this.method_24921();
        class_1282 source = this.method_37908().method_48963().method_48811(this, owner == null ? this : owner);
        if (this.method_5809()) {
            target.method_5639(5);
        }
        if (target.method_5643(source, amount)) {
            if (target instanceof class_1309 living) {
                this.method_59957(living, source);
                this.method_7450(living);
            }
            if (this.pierceLevel <= 0) {
                this.method_31472();
            }
        } else {
            this.method_18799(this.method_18798().method_1021(-0.1));
            this.method_36456(this.method_36454() + 180.0F);
            if (!this.method_37908().method_8608() && this.method_18798().method_1027() < 1.0E-7) {
                this.method_31472();
            }
        }
    }

    /** doKnockback: the weapon's knockback (the stand-in has none). */
    protected void method_59957(class_1309 target, class_1282 source) {
    }

    /** doPostHurtEffects */
    protected void method_7450(class_1309 target) {
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // This stub does not call the superclass, so the struck block is not told it was hit, and
        // no hit sound plays. Minecraft's AbstractArrow does both before the arrow sticks.
        this.pierced = null;
        class_243 offset = hit.method_17784().method_1020(this.method_19538());
        this.method_18799(offset);
        this.method_33574(hit.method_17784().method_1020(offset.method_1029().method_1021(0.05)));
        this.method_18799(class_243.field_1353);
        this.field_7588 = true;
        this.field_7574 = 7;
        this.method_7439(false);
        this.method_7451((byte) 0);
    }

    /** playerTouch: a grounded arrow that may be picked up goes to the player's inventory. */
    public void method_5694(class_1657 player) {
        if (!this.method_37908().method_8608() && this.field_7588 && this.field_7574 <= 0 && this.method_34713(player)) {
            this.method_31472();
        }
    }

    /** tryPickup */
    protected boolean method_34713(class_1657 player) {
        return switch (this.field_7572) {
            case field_7592 -> player.method_31548().method_7394(this.method_7445());
            case field_7594 -> player.method_31549().field_7477;
            default -> false;
        };
    }

    @Override
    protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // This stub does not save the pickup rule, shake time, pickup item or weapon. Minecraft
        // stores them, so here a reloaded arrow falls back to their defaults.
        tag.method_10569("life", this.life);
        tag.method_10556("inGround", this.field_7588);
        tag.method_10549("damage", this.baseDamage);
        tag.method_10556("crit", this.critArrow);
        tag.method_10567("PierceLevel", this.pierceLevel);
    }

    @Override
    protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.life = tag.method_10550("life");
        this.field_7588 = tag.method_10577("inGround");
        if (tag.method_10545("damage")) {
            this.baseDamage = tag.method_10574("damage");
        }
        this.critArrow = tag.method_10577("crit");
        this.pierceLevel = tag.method_10571("PierceLevel");
    }

    /** AbstractArrow.Pickup */
    public static enum class_1666 {
        /** DISALLOWED */
        field_7593,
        /** ALLOWED */
        field_7592,
        /** CREATIVE_ONLY */
        field_7594
    }
}
