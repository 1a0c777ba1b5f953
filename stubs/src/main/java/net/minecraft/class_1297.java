// Stand-in for Minecraft's Entity (class_1297): position, motion, rotation, tags and removal kept in fields.
package net.minecraft;

public class class_1297 implements net.neoforged.neoforge.common.extensions.IEntityExtension, net.neoforged.neoforge.attachment.IAttachmentHolder, class_5568, class_2165 {
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    protected java.util.UUID field_6021 = java.util.UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    public int field_6012;
    protected boolean onGround;
    private class_5529 removalReason;
    private final java.util.Set<String> commandTags = new java.util.HashSet<>();
    private class_2561 customName;
    protected float width = 0.6F, height = 1.8F;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // The type's size, read directly: subclasses that override getDimensions are not built yet.
        if (type != null) {
            this.width = type.method_18386().comp_2185();
            this.height = type.method_18386().comp_2186();
        }
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    /** setWorld. */
    public void method_51502(class_1937 world) { this.world = world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public class_5455 method_56673() { return world == null ? class_5455.HOST : world.method_30349(); }
    public int method_5628() { return id; }
    /** setId */
    public void method_5838(int id) { this.id = id; }
    public java.util.UUID method_5667() { return field_6021; }
    public void method_5826(java.util.UUID uuid) { this.field_6021 = uuid; }
    public String method_5845() { return field_6021.toString(); }
    public class_5819 method_59922() { return world != null ? world.method_8409() : class_5819.method_43047(); }

    // ---- position and motion ----
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }
    public void method_5814(double x, double y, double z) { this.pos = new class_243(x, y, z); }
    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); this.yaw = yaw; this.pitch = pitch; }
    public void method_30634(double x, double y, double z) { method_5814(x, y, z); }
    /** getMovement: the velocity. */
    public class_243 method_60478() { return velocity; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { this.velocity = velocity.method_1031(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5847() { return yaw; }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public float method_17681() { return width; }
    public float method_17682() { return height; }
    public float method_5751() { return height * 0.85F; }
    public double method_23320() { return pos.field_1351 + method_5751(); }
    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }
    public class_238 method_5829() {
        double w = width / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + height, pos.field_1350 + w);
    }
    /** getRotationVector(pitch, yaw). */
    public final class_243 method_5631(float pitch, float yaw) { // public: the mod's access widener opens it
        float f = pitch * ((float) Math.PI / 180F), g = -yaw * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }
    public class_243 method_5720() { return method_5631(pitch, yaw); }
    public class_243 method_5828(float tickDelta) { return method_5720(); }
    public double method_5858(class_1297 other) { return pos.method_1025(other.pos); }
    public double method_5649(double x, double y, double z) { return pos.method_1028(x, y, z); }
    public double method_5707(class_243 v) { return pos.method_1025(v); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // ---- life ----
    /** tick: the stand-in entity moves by its velocity. */
    public void method_5773() {
        method_5670();
        if (!velocity.equals(class_243.field_1353) && !theabyss$movesItself()) theabyss$move(velocity);
        method_5852();
    }
    /**
     * move(SELF, motion): each axis in turn (y first, then the larger of x and z) is cut short by the
     * collision boxes of the blocks in the way; a blocked axis loses its motion, a blocked fall lands.
     */
    private void theabyss$move(class_243 motion) {
        class_2350.class_2351[] axes = class_2350.class_2351.values();
        double[] d = {motion.field_1352, motion.field_1351, motion.field_1350};
        class_238 box = method_5829();
        java.util.List<class_238> walls = new java.util.ArrayList<>();
        class_238 reach = box.method_18804(motion);
        if (world != null)
            for (int x = (int) Math.floor(reach.field_1323); x <= (int) Math.floor(reach.field_1320); x++)
                for (int y = (int) Math.floor(reach.field_1322); y <= (int) Math.floor(reach.field_1325); y++)
                    for (int z = (int) Math.floor(reach.field_1321); z <= (int) Math.floor(reach.field_1324); z++) {
                        class_2338 at = new class_2338(x, y, z);
                        class_2680 state = world.method_8320(at);
                        if (!state.method_26215()) for (class_238 b : state.method_26220(world, at).method_1090()) walls.add(b.method_996(at));
                    }
        for (int a : Math.abs(d[0]) < Math.abs(d[2]) ? new int[] {1, 2, 0} : new int[] {1, 0, 2}) {
            for (class_238 w : walls) {
                boolean across = true;
                for (int o = 0; o < 3; o++)
                    if (o != a && (w.method_1001(axes[o]) >= box.method_990(axes[o]) || w.method_990(axes[o]) <= box.method_1001(axes[o]))) across = false;
                if (!across) continue;
                if (d[a] > 0 && box.method_990(axes[a]) <= w.method_1001(axes[a]) + 1.0E-7) d[a] = Math.min(d[a], w.method_1001(axes[a]) - box.method_990(axes[a]));
                if (d[a] < 0 && box.method_1001(axes[a]) >= w.method_990(axes[a]) - 1.0E-7) d[a] = Math.max(d[a], w.method_990(axes[a]) - box.method_1001(axes[a]));
            }
            box = box.method_989(a == 0 ? d[0] : 0, a == 1 ? d[1] : 0, a == 2 ? d[2] : 0);
        }
        method_33574(pos.method_1031(d[0], d[1], d[2]));
        field_5976 = d[0] != motion.field_1352 || d[2] != motion.field_1350;
        field_5992 = d[1] != motion.field_1351;
        if (motion.field_1351 != 0) onGround = field_5992 && motion.field_1351 < 0;
        if (field_5976 || field_5992) method_18800(d[0] != motion.field_1352 ? 0 : velocity.field_1352, field_5992 ? 0 : velocity.field_1351, d[2] != motion.field_1350 ? 0 : velocity.field_1350);
    }
    /** Stand-in: an entity whose own tick moves it (arrows) is not moved again by the base tick. */
    protected boolean theabyss$movesItself() { return false; }

    /** checkInsideBlocks: every block whose space this entity overlaps hears it (entityInside). */
    protected void method_5852() {
        class_1937 level = method_37908();
        if (level == null) return;
        class_238 box = method_5829().method_1011(1.0E-7);
        for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y <= (int) Math.floor(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324); z++) {
                    if (method_31481()) return;
                    class_2338 at = new class_2338(x, y, z);
                    class_2680 state = level.method_8320(at);
                    if (!state.method_26215()) state.method_26195(level, at, this);
                }
    }
    public boolean method_5805() { return !method_31481(); }
    public boolean method_31481() { return removalReason != null; }
    public class_5529 method_35049() { return removalReason; }
    public void method_5650(class_5529 reason) { this.removalReason = reason; }
    public void method_31472() { method_5650(class_5529.field_26999); }
    public void method_5768() { method_5650(class_5529.field_26998); }
    /** damage(source, amount): a plain entity takes no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_7325() { return false; }
    public boolean method_5655() { return invulnerable; }

    // ---- names and tags ----
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(getClass().getSimpleName()); }
    public class_2561 method_5476() { return method_5477(); }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { this.customName = name; }
    public boolean method_16914() { return customName != null; }
    public java.util.Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public boolean method_5738(String tag) { return commandTags.remove(tag); }

    public enum class_5529 {
        field_26998(true, false), field_26999(true, false), field_27000(false, true), field_27001(false, false), field_27002(false, false);
        private final boolean destroy, save;
        class_5529(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean method_31486() { return destroy; }
        public boolean method_31487() { return save; }
    }
    /** velocityDirty: the motion must be resent. */
    public boolean field_6007;
    /** velocityModified: the motion was changed from outside. */
    public boolean field_6037;
    /** timeUntilRegen (invulnerable ticks after a hit). */
    public int field_6008;
    /** fallDistance */
    public float field_6017;
    /** prevYaw */
    public float field_5982;
    /** prevPitch */
    public float field_6004;
    /** onLanding: the fall is over. */
    public void method_38785() { field_6017 = 0.0F; }
    private int fireTicks;
    private boolean noGravity;
    private boolean silent;
    private boolean sneaking;
    private boolean sprinting;
    private int air = 300;
    private class_1297 vehicle;
    private final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
    public int method_20802() { return fireTicks; }
    public void method_20803(int ticks) { this.fireTicks = ticks; }
    /** setOnFireFor(seconds) */
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, Math.round(seconds * 20.0F)); }
    public boolean method_5809() { return fireTicks > 0; }
    /** extinguish */
    public void method_5646() { fireTicks = 0; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5701() { return silent; }
    public void method_5803(boolean silent) { this.silent = silent; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public int method_5669() { return air; }
    public int method_5748() { return 300; }
    public void method_5855(int air) { this.air = air; }
    /** getSoundCategory */
    public class_3419 method_5634() { return class_3419.field_15254; }
    /** getHeadYaw */
    public float method_5791() { return method_36454(); }
    /** setHeadYaw: a plain entity has no head of its own. */
    public void method_5847(float yaw) { }
    /** setBodyYaw */
    public void method_5636(float yaw) { method_36456(yaw); }
    /** getCameraPosVec(tickDelta): the eyes. */
    public class_243 method_5836(float tickDelta) { return method_33571(); }
    /** getRotationVecClient: where it looks. */
    public class_243 method_5663() { return method_5720(); }
    /** canHit: plain entities are not picked by rays. */
    public boolean method_5863() { return false; }
    /** getRandomBodyY */
    public double method_23319() { return method_23318() + method_17682() * method_59922().method_43058(); }
    /** getParticleX(widthScale) */
    public double method_23322(double scale) { return method_23317() + method_17681() * (2.0 * method_59922().method_43058() - 1.0) * scale; }
    /** getParticleZ(widthScale) */
    public double method_23325(double scale) { return method_23321() + method_17681() * (2.0 * method_59922().method_43058() - 1.0) * scale; }
    /** getBodyY(heightScale) */
    public double method_23323(double scale) { return method_23318() + method_17682() * scale; }
    public int method_31477() { return method_24515().method_10263(); }
    public int method_31478() { return method_24515().method_10264(); }
    public int method_31479() { return method_24515().method_10260(); }
    /** getChunkPos */
    public class_1923 method_31476() { return new class_1923(method_24515()); }
    /** getDamageSources */
    public class_8109 method_48923() { return method_37908().method_48963(); }
    /** isTouchingWater: the block at the feet or eyes is water. */
    public boolean method_5799() { return blockAt(method_24515()) == class_2246.field_10382 || method_5869(); }
    /** isSubmergedInWater */
    public boolean method_5869() { return blockAt(class_2338.method_49637(method_23317(), method_23320(), method_23321())) == class_2246.field_10382; }
    /** isInLava */
    public boolean method_5771() { return blockAt(method_24515()) == class_2246.field_10164; }
    private class_2248 blockAt(class_2338 pos) {
        return method_37908() == null ? null : method_37908().method_8320(pos).method_26204();
    }
    /** raycast(maxDistance, tickDelta, includeFluids): the block the eyes look at. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 from = method_5836(tickDelta);
        class_243 to = from.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17559,
                includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }
    // ---- riding ----
    public class_1297 method_5854() { return vehicle; }
    public boolean method_5765() { return vehicle != null; }
    public java.util.List<class_1297> method_5685() { return java.util.Collections.unmodifiableList(passengers); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); }
    /** getControllingPassenger: a plain entity is steered by nobody. */
    public class_1297 method_5642() { return null; }
    /** startRiding(vehicle, force) */
    public boolean method_5873(class_1297 vehicle, boolean force) {
        if (vehicle == this.vehicle) return false;
        if (vehicle == this || vehicle.method_5794(this)) return false;
        method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public boolean method_5804(class_1297 vehicle) { return method_5873(vehicle, false); }
    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }
    /** removeAllPassengers */
    public void method_5772() {
        for (class_1297 p : new java.util.ArrayList<>(passengers)) p.method_5848();
    }
    /** isConnectedThroughVehicle(other): one rides the other, or both ride the same root. */
    public boolean method_5794(class_1297 other) {
        return method_5668() == other.method_5668();
    }
    /** getRootVehicle */
    public class_1297 method_5668() {
        class_1297 e = this;
        while (e.vehicle != null) e = e.vehicle;
        return e;
    }
    /**
     * teleportTo(target): moves to the target's level, position, rotation and motion. The stand-in
     * moves this same entity object between levels (the game would copy a non-player entity).
     */
    public class_1297 method_5731(class_5454 target) {
        if (method_31481()) return null;
        class_3218 to = target.comp_2820();
        class_1937 from = method_37908();
        if (to != from) {
            method_5848();
            method_5772();
            if (from != null && from.entities.remove(this)) from.theabyss$unloaded(this);
            method_5808(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350, target.comp_2823(), target.comp_2824());
            to.method_8649(this);
            // A player arriving in another level: Fabric's AFTER_PLAYER_CHANGE_WORLD and NeoForge's PlayerChangedDimensionEvent.
            if (this instanceof class_3222 player && from instanceof class_3218 origin) {
                net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, to);
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent(
                        player, origin.method_27983(), to.method_27983()));
            }
        } else {
            method_5808(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350, target.comp_2823(), target.comp_2824());
        }
        method_18799(target.comp_2822());
        target.comp_2864().onTransition(this);
        return this;
    }
    /** requestTeleport */
    public void method_20620(double x, double y, double z) { method_5808(x, y, z, method_36454(), method_36455()); }
    /** dataTracker: the synced values, defined by initDataTracker while the entity is built. */
    protected final class_2945 field_6011;

    {
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        field_6011 = builder.method_56914();
    }
    /** initDataTracker(builder): a plain entity defines nothing. */
    protected void method_5693(class_2945.class_9222 builder) { }
    /** onTrackedDataSet(accessor): a plain entity does not react. */
    public void method_5674(class_2940<?> accessor) { }
    /** getDataTracker */
    public class_2945 method_5841() { return field_6011; }
    /** horizontalCollision */
    public boolean field_5976;
    /** verticalCollision */
    public boolean field_5992;
    /** prevX, prevY, prevZ */
    public double field_6014, field_6036, field_5969;
    private class_4050 pose = class_4050.field_18076;
    private boolean invulnerable;
    private boolean invisible;
    private boolean customNameVisible;
    /** getPose */
    public class_4050 method_18376() { return pose; }
    /** setPose */
    public void method_18380(class_4050 pose) { this.pose = pose; }
    /** setInvulnerable */
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    /** isInvisible */
    public boolean method_5767() { return invisible; }
    /** setInvisible */
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    /** setCustomNameVisible */
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    /** isCustomNameVisible */
    public boolean method_5807() { return customNameVisible; }
    /** writeCustomDataToNbt: a plain entity writes nothing of its own. */
    protected void method_5652(class_2487 tag) { }
    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 tag) { }

    // ---- own random, dimensions, sounds, drops and tracking hooks (entities part) ----
    /** random: the entity's own random source. */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** noPhysics */
    public boolean field_5960;
    /** baseTick: what every entity does each tick before moving: on the server, the portal it stands in may take it. */
    public void method_5670() { theabyss$tickPortal(); }
    // ---- portals: a portal block the entity stands in sends it on once the portal's delay is over ----
    private class_9797 theabyss$portal;
    private class_2338 theabyss$portalPos;
    private boolean theabyss$inPortal;
    private int theabyss$portalTicks;
    /** portalCooldown: no portal takes the entity while it counts down. */
    public int theabyss$portalCooldown;
    /** getDefaultPortalCooldown: players 10 ticks, other entities 300. */
    protected int theabyss$defaultPortalCooldown() { return this instanceof class_1657 ? 10 : 300; }
    /** tryUsePortal: called by a portal block the entity is inside; standing in it again keeps the cooldown up. */
    public void theabyss$usePortal(class_9797 portal, class_2338 pos) {
        if (theabyss$portalCooldown > 0) {
            theabyss$portalCooldown = theabyss$defaultPortalCooldown();
            return;
        }
        if (theabyss$portal != portal) theabyss$portalTicks = 0;
        theabyss$portal = portal;
        theabyss$portalPos = pos.method_10062();
        theabyss$inPortal = true;
    }
    /** tickPortalTeleportation: counts the ticks in the portal and, once its delay has passed, goes where the portal says. */
    private void theabyss$tickPortal() {
        if (!(method_37908() instanceof class_3218 level)) return;
        if (theabyss$portalCooldown > 0) theabyss$portalCooldown--;
        if (theabyss$portal == null) return;
        if (!theabyss$inPortal) {
            theabyss$portalTicks = Math.max(theabyss$portalTicks - 4, 0);
            if (theabyss$portalTicks == 0) theabyss$portal = null;
            return;
        }
        theabyss$inPortal = false;
        if (!method_5822(false) || theabyss$portalTicks++ < theabyss$portal.method_60772(level, this)) return;
        theabyss$portalCooldown = theabyss$defaultPortalCooldown();
        class_5454 target = theabyss$portal.method_60770(level, this, theabyss$portalPos);
        theabyss$portal = null;
        if (target != null) method_5731(target);
    }
    /** getDimensions(pose): the type's size. */
    public class_4048 method_18377(class_4050 pose) {
        return type == null ? class_4048.method_18384(0.6F, 1.8F) : type.method_18386();
    }
    /** refreshDimensions: width and height follow the current pose's dimensions. */
    public void method_18382() {
        class_4048 d = method_18377(method_18376());
        this.width = d.comp_2185();
        this.height = d.comp_2186();
    }
    /** spawnAtLocation(stack) */
    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0.0F); }
    /** spawnAtLocation(stack, yOffset): drops the stack as an item entity at this position. */
    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || method_37908() == null || method_37908().method_8608()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + yOffset, method_23321(), stack);
        if (theabyss$capturedDrops != null) theabyss$capturedDrops.add(item);
        else method_37908().method_8649(item);
        return item;
    }
    /** Stand-in: while a dying entity's drops are gathered (NeoForge's captureDrops), they go here instead of the level. */
    public java.util.List<class_1542> theabyss$capturedDrops;
    /** playSound(sound, volume, pitch): heard at this position unless silent. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!method_5701() && method_37908() != null) method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
    }
    /** startSeenByPlayer */
    public void method_5837(class_3222 player) { }
    /** stopSeenByPlayer */
    public void method_5742(class_3222 player) { }
    /** broadcastToPlayer */
    public boolean method_5680(class_3222 player) { return true; }
    /** shouldBeSaved */
    public boolean method_31746() { return removalReason == null || removalReason.method_31487(); }
    /** recreateFromPacket: the stand-in sends no spawn packets. */
    public void method_31471(class_2604 packet) { }
    /** isPushable */
    public boolean method_5733() { return false; }
    /** isCurrentlyGlowing */
    public boolean method_5851() { return false; }
    /** getTeamColor */
    public int method_22861() { return 0xFFFFFF; }
    /** getViewScale */
    public static double method_5824() { return 1.0; }
    /** shouldRenderAtSqrDistance */
    public boolean method_5640(double distanceSqr) {
        double size = method_5829().method_995() * 64.0 * method_5824();
        return distanceSqr < size * size;
    }
    /** teleportTo(x, y, z) */
    public void method_5859(double x, double y, double z) { method_5808(x, y, z, method_36454(), method_36455()); }
    /** awardKillScore */
    public void method_5716(class_1297 killed, int score, class_1282 source) { }
    /** canUsePortal */
    public boolean method_5822(boolean allowPassengers) { return true; }
    /** checkFallDamage */
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) { if (onGround) method_38785(); }
    /** canBeLeashed */
    public boolean method_5931() { return false; }
    /** causeFallDamage: a plain entity takes none. */
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) { return false; }
    /** playStepSound */
    protected void method_5712(class_2338 pos, class_2680 state) { }
    /** push(entity) */
    public void method_5697(class_1297 entity) { }
    /** playerTouch */
    public void method_5694(class_1657 player) { }
    /** lookAt(anchor, target): turns so the anchor point faces the target. */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor.method_9302(this);
        double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        method_36457(class_3532.method_15393((float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI)));
        method_36456(class_3532.method_15393((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F));
        method_5847(method_36454());
        field_6004 = method_36455();
        field_5982 = method_36454();
    }
    /** gameEvent(event): nothing in the stand-in listens for game events. */
    public void method_32876(class_6880<class_5712> event) { }

    // ---- members the loader layers call ----
    /** getPickResult: the stack pick-block gives; a plain entity gives none. */
    public class_1799 method_31480() { return null; }
    /** isPartOf: whether the given entity is this one (multipart entities widen it). */
    public boolean method_5779(class_1297 entity) { return this == entity; }
    /** isInvulnerableTo: a removed entity takes no damage. */
    public boolean method_5679(class_1282 source) { return method_31481(); }
    /** createSpawnPacket: the stand-in sends no spawn packets (both sides share the entity objects). */
    public class_2596<class_2602> method_18002(class_3231 entry) {
        throw new UnsupportedOperationException("The stand-in sends no entity spawn packets");
    }
    /** getHorizontalFacing: from the yaw. */
    public class_2350 method_5735() { return class_2350.method_10150(method_36454()); }
    private final java.util.Map<class_6862<class_3611>, Double> fluidHeights = new java.util.HashMap<>();
    /** getFluidHeight(tag): how deep the entity stands in fluids of the tag (0: none). */
    public double method_5861(class_6862<class_3611> tag) { return fluidHeights.getOrDefault(tag, 0.0); }
    /** Stand-in: sets the fluid height of a tag (the level's fluid pass sets it in the game). */
    public void setFluidHeight(class_6862<class_3611> tag, double height) { fluidHeights.put(tag, height); }
    /** touchingUnloadedChunk: every chunk of a stand-in level is loaded. */
    public boolean method_33724() { return false; }
    /** isPushedByFluid. */
    public boolean method_5675() { return true; }
    private boolean swimming;
    /** isSwimming. */
    public boolean method_5681() { return swimming; }
    /** setSwimming. */
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    /** getGravity: a plain entity does not fall. */
    protected double method_7490() { return 0.0; }
    /** getFinalGravity: no gravity when switched off. */
    public final double method_56989() { return method_5740() ? 0.0 : method_7490(); }
    /** The block slow-down of this tick (cobweb, sweet berries); none is zero. */
    protected class_243 field_17046 = class_243.field_1353;
    /** slowMovement(state, multiplier): the next move is scaled and the fall is forgiven. */
    public void method_5844(class_2680 state, class_243 multiplier) {
        method_38785();
        field_17046 = multiplier;
    }
    /** getYaw(tickDelta): the stand-in has no previous-tick rotation, so it is the current one. */
    public float method_5705(float tickDelta) { return method_36454(); }
    /** getPitch(tickDelta) */
    public float method_5695(float tickDelta) { return method_36455(); }
    /** isInSneakingPose */
    public boolean method_18276() { return method_18376() == class_4050.field_18081; }
    /** isInSwimmingPose */
    public boolean method_20232() { return method_18376() == class_4050.field_18079; }
    /** resetPosition: the previous-tick position and rotation become the current ones. */
    public void method_22862() {
        field_6014 = method_23317();
        field_6036 = method_23318();
        field_5969 = method_23321();
        field_5982 = method_36454();
        field_6004 = method_36455();
    }
    /** getTypeName: the name of this entity's type. */
    protected class_2561 method_23315() { return method_5864().method_5897(); }
    /** getPickRadius: extra margin when aiming at this entity. */
    public float method_5871() { return 0.0F; }

    // ---- client rendering (added by the client part) ----
    /** lastRenderX/Y/Z: where the entity was drawn last frame. */
    public double field_6038, field_5971, field_5989;
    /** ignoreCameraFrustum */
    public boolean field_5985;
    /** horizontalSpeed and prevHorizontalSpeed: distance walked, for view bobbing. */
    public float field_5973, field_6039;
    /** getLerpedPos(tickDelta): between last tick's position and this tick's. */
    public class_243 method_30950(float tickDelta) {
        return new class_243(class_3532.method_16436(tickDelta, field_6014, method_23317()),
                class_3532.method_16436(tickDelta, field_6036, method_23318()),
                class_3532.method_16436(tickDelta, field_5969, method_23321()));
    }
    /** getVisibilityBoundingBox */
    public class_238 method_5830() { return method_5829(); }
    /** shouldRender(camX, camY, camZ): within 64 blocks times the box size. */
    public boolean method_5727(double x, double y, double z) {
        double dx = method_23317() - x, dy = method_23318() - y, dz = method_23321() - z;
        double d = method_5829().method_995() * 64.0;
        return dx * dx + dy * dy + dz * dz < d * d;
    }

    /** isControlledByLocalInstance: movement is computed on this side (the server for a stand-in entity). */
    public boolean method_5787() { return method_37908() != null && !method_37908().method_8608(); }
    /** isEyeInFluid(tag): the fluid of the tag reaches the entity's eyes. */
    public boolean method_5777(class_6862<class_3611> tag) { return method_5861(tag) > method_5751(); }
}
