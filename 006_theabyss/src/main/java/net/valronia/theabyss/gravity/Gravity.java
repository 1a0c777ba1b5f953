/*
 * Gives each living entity a gravity direction that chiseled gravity stone faces can change, kept
 * as a direction id on the entity through GravityEntity and mirrored into the saved, synced TYPE
 * attachment. Each tick on a level whose method_8608 is false, onEntityTick calls tick, which
 * gathers nearby stones from GravityIndex and then keeps, switches, wraps or releases the frame.
 * Every change goes through switchTo, which searches OFFSETS for a free spot, places the entity
 * and writes the attachment. toWorld, toLocal, frame, up and box convert between the entity's
 * local frame and world space, and steer drives mobs inside a frame.
 */
package net.valronia.theabyss.gravity;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_9129;
import net.valronia.theabyss.block.ChiseledGravityStoneBlock;
import net.valronia.theabyss.platform.attachment.AttachmentSyncHandler;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.attachment.IAttachmentHolder;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

import org.joml.Quaternionf;
import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "theabyss")
public final class Gravity {

	public static final double RANGE = 4.0; // every gravity-stone face pulls for 4 blocks

	/**
	 * Largest distance, in blocks, between the body's feet edge and another face's plane for that
	 * face to take the body over in tick.
	 */
	private static final double TOUCH = 0.12;
	/**
	 * Largest sideways gap from a face's block span across which an airborne body keeps its frame.
	 */
	private static final double BRIDGE = 3.0;
	/**
	 * How far below a face's plane the feet may sit and still count for a bridge.
	 */
	private static final double BRIDGE_SINK = 0.25;

	// 3x3 frame matrices, one row per direction id
	private static final int[][] COLS = {
			{1, 0, 0, 0, 1, 0, 0, 0, 1},   // down
			{-1, 0, 0, 0, -1, 0, 0, 0, 1},  // up
			{1, 0, 0, 0, 0, 1, 0, -1, 0},   // north
			{1, 0, 0, 0, 0, -1, 0, 1, 0},   // south
			{0, -1, 0, 1, 0, 0, 0, 0, 1},   // west  (-X)
			{0, 1, 0, -1, 0, 0, 0, 0, 1},   // east  (+X)
	};

	/**
	 * Built once, with the nearest offsets first, so switchTo takes the free spot closest to its
	 * base point.
	 */
	private static final List<class_243> OFFSETS = offsets();

	/**
	 * Entity types barred from frames by canFeel; it is concurrent because every entity tick may
	 * read or add to it, and nothing here removes entries.
	 */
	private static final Set<class_1299<?>> NO_FRAME = ConcurrentHashMap.newKeySet();

	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");
	/**
	 * The default is field_11033, the same direction that id 0 decodes to, and only other
	 * directions are serialized, so a body in the default frame stores nothing.
	 */
	public static final Supplier<AttachmentType<class_2350>> TYPE = ATTACHMENTS.register("gravity", () -> AttachmentType.builder(() -> class_2350.field_11033).serialize(class_2350.field_29502.fieldOf("down"), d -> d != class_2350.field_11033).sync(new Sync()).build());

	// callbacks for frame changes; the default does only what both sides need
	public static ClientHooks client = new ClientHooks();

	private Gravity() {
	}

	/**
	 * Default hook instance held in the static client field, which may be replaced; Sync.read
	 * calls received, and switchTo calls switched only when method_8608 is true.
	 */
	public static class ClientHooks {

		// applies a synced frame and re-places the entity so its box follows the new frame
		public void received(class_1297 entity, class_2350 to) {
			Gravity.setRaw(entity, to);
			entity.method_33574(entity.method_19538());
		}

		/**
		 * Does nothing by default; oldEye is the eye position before the move and pivot is the
		 * turning point switchTo chose.
		 */
		public void switched(class_1309 entity, class_2350 from, class_2350 to, class_243 oldEye, class_243 pivot) {
		}
	}

	/**
	 * Sends the frame as one byte holding the direction id and applies it on arrival through
	 * client.received.
	 */
	private static final class Sync implements AttachmentSyncHandler<class_2350> {

		@Override
		public boolean sendToPlayer(IAttachmentHolder holder, class_3222 to) {
			// The holder is never sent its own frame.
			return holder != to;
		}

		@Override
		public void write(class_9129 buf, class_2350 attachment, boolean initialSync) {
			buf.method_52997(attachment.method_10146());
		}

		@Override
		public class_2350 read(IAttachmentHolder holder, class_9129 buf, @Nullable class_2350 previousValue) {
			// Decodes the id and runs the hook before returning, so the entity is re-placed in the
			// new frame in the same step that stores it.
			class_2350 to = class_2350.method_10143(buf.readByte());
			if (holder instanceof class_1297 entity)
				client.received(entity, to);
			return to;
		}
	}

	/**
	 * Reads the stored id; 0 decodes to field_11033, which is why active treats any non-zero id as
	 * a non-default frame.
	 */
	public static class_2350 of(class_1297 entity) {
		return class_2350.method_10143(((GravityEntity) entity).theabyss$gravityId());
	}

	public static boolean active(class_1297 entity) {
		return ((GravityEntity) entity).theabyss$gravityId() != 0;
	}

	/**
	 * Only changes the stored id; the box, attachment and position stay as they were until the
	 * caller re-places the entity.
	 */
	public static void setRaw(class_1297 entity, class_2350 gravity) {
		((GravityEntity) entity).theabyss$setGravityId(gravity.method_10146());
	}

	// local to world and back - the inverse of the orthonormal frame is its transpose
	public static class_243 toWorld(class_243 v, class_2350 gravity) {
		if (gravity == class_2350.field_11033) return v;
		// The row is picked by the direction id; with row 2 ({1,0,0,0,0,1,0,-1,0}), local (0,1,0)
		// becomes world (0,0,1), and toLocal turns (0,0,1) back into (0,1,0).
		int[] c = COLS[gravity.method_10146()];
		return new class_243(v.field_1352 * c[0] + v.field_1351 * c[3] + v.field_1350 * c[6], v.field_1352 * c[1] + v.field_1351 * c[4] + v.field_1350 * c[7], v.field_1352 * c[2] + v.field_1351 * c[5] + v.field_1350 * c[8]);
	}

	public static class_243 toLocal(class_243 v, class_2350 gravity) {
		if (gravity == class_2350.field_11033) return v;
		int[] c = COLS[gravity.method_10146()];
		return new class_243(v.field_1352 * c[0] + v.field_1351 * c[1] + v.field_1350 * c[2], v.field_1352 * c[3] + v.field_1351 * c[4] + v.field_1350 * c[5], v.field_1352 * c[6] + v.field_1351 * c[7] + v.field_1350 * c[8]);
	}

	// local -> world rotation for a frame
	public static Quaternionf frame(class_2350 gravity) {
		// The switch covers all six directions, so every frame gets a rotation.
		return switch (gravity) {
			case field_11033 -> new Quaternionf();
			case field_11036 -> new Quaternionf().rotationZ((float) Math.PI);
			case field_11034 -> new Quaternionf().rotationZ((float) (Math.PI / 2.0));
			case field_11039 -> new Quaternionf().rotationZ((float) (-Math.PI / 2.0));
			case field_11035 -> new Quaternionf().rotationX((float) (-Math.PI / 2.0));
			case field_11043 -> new Quaternionf().rotationX((float) (Math.PI / 2.0));
		};
	}

	/**
	 * Negates the direction's step, giving the unit vector opposite the pull.
	 */
	public static class_243 up(class_2350 gravity) {
		return new class_243(-gravity.method_10148(), -gravity.method_10164(), -gravity.method_10165());
	}

	// the collision AABB for a centre-feet position in a gravity frame
	public static class_238 box(class_243 feet, class_2350 gravity, double width, double height) {
		// Starts with a cube of side width around the feet, then stretches the gravity axis by
		// height away from the pull; with feet (0,64,0), width 0.6 and height 1.8, field_11033
		// gives y 64 to 65.8 and field_11036 gives y 62.2 to 64.
		double r = width * 0.5;
		double x0 = feet.field_1352 - r, x1 = feet.field_1352 + r;
		double y0 = feet.field_1351 - r, y1 = feet.field_1351 + r;
		double z0 = feet.field_1350 - r, z1 = feet.field_1350 + r;
		switch (gravity) {
			case field_11033 -> {
				y0 = feet.field_1351;
				y1 = feet.field_1351 + height;
			}
			case field_11036 -> {
				y0 = feet.field_1351 - height;
				y1 = feet.field_1351;
			}
			case field_11034 -> {
				x0 = feet.field_1352 - height;
				x1 = feet.field_1352;
			}
			case field_11039 -> {
				x0 = feet.field_1352;
				x1 = feet.field_1352 + height;
			}
			case field_11035 -> {
				z0 = feet.field_1350 - height;
				z1 = feet.field_1350;
			}
			case field_11043 -> {
				z0 = feet.field_1350;
				z1 = feet.field_1350 + height;
			}
		}
		return new class_238(x0, y0, z0, x1, y1, z1);
	}

	public static boolean canFeel(class_1297 entity) {
		// Only living bodies that pass method_5805 and none of the other listed checks can hold a
		// frame.
		if (!(entity instanceof class_1309 living) || !living.method_5805() || entity.method_7325() || entity.method_5740() || entity.method_5765() || entity.method_5782() || living.method_6128() || living.method_6113() || entity.method_5799() || entity.method_5771())
			return false;
		// A player whose ability field_7479 is set never feels a frame.
		if (entity instanceof class_1657 player && player.method_31549().field_7479)
			return false;
		// oversized bodies and types that failed to hold a frame stay vanilla
		return entity.method_17681() <= 3.0F && entity.method_17682() <= 4.5F && !NO_FRAME.contains(entity.method_5864());
	}

	/**
	 * detach forces a release; mayAttach allows taking over a touched face; the body ends in one
	 * frame per call, after at most one switch.
	 */
	public static void tick(class_1309 entity, boolean detach, boolean mayAttach) {
		class_1937 level = entity.method_37908();
		class_2350 gravity = of(entity);

		// With the default frame and no stones indexed in this level there is nothing to keep or
		// gain.
		if (gravity == class_2350.field_11033 && !GravityIndex.any(level))
			return;

		if (!canFeel(entity)) {
			if (gravity != class_2350.field_11033)
				release(entity);
			return;
		}

		// a non-player that has not travelled in its frame for a few ticks gives the frame back
		if (gravity != class_2350.field_11033 && !level.method_8608() && entity.field_6012 - ((GravityEntity) entity).theabyss$lastTravel() > 3 && !(entity instanceof class_1657)) {
			// its type is kept out of frames from now on, unless it is a mob whose AI is switched off
			if (!(entity instanceof class_1308 mob) || !mob.method_5987())
				NO_FRAME.add(entity.method_5864());
			release(entity);
			return;
		}

		if (detach && gravity != class_2350.field_11033) {
			release(entity);
			return;
		}

		class_238 box = entity.method_5829();
		LongArrayList near = new LongArrayList();
		// The box is grown by 5.5 blocks so faces up to RANGE away from any side are still found.
		GravityIndex.collect(level, box.method_1014(5.5), near);
		if (near.isEmpty()) {
			if (gravity != class_2350.field_11033)
				release(entity);
			return;
		}

		// Bit mask read per direction id; a face can take the body over only when bit 1 << id of
		// its pull is set, e.g. pull id 3 needs bit 8.
		int blocked = ((GravityEntity) entity).theabyss$blocked();
		class_2338.class_2339 pos = new class_2338.class_2339();
		// True from the start in the default frame, so that frame is never released here.
		boolean stay = gravity == class_2350.field_11033;
		boolean bridge = false;
		boolean airborne = !entity.method_24828();
		class_2350 touch = null;
		double touchPlane = 0.0;
		double touchArea = 0.0;

		for (int i = 0; i < near.size(); i++) {
			pos.method_16363(near.getLong(i));
			class_2680 state = level.method_8320(pos);
			if (!(state.method_26204() instanceof ChiseledGravityStoneBlock))
				continue;
			class_2350 facing = state.method_11654(ChiseledGravityStoneBlock.FACING);
			if (ChiseledGravityStoneBlock.covered(level, pos, facing))
				continue;

			// A face pulls opposite to the way it faces.
			class_2350 pull = facing.method_10153();
			class_2350.class_2351 axis = facing.method_10166();
			double plane = plane(pos, facing);
			// The feet edge is the box side that lies towards the pull along the face's axis.
			double feet = pull.method_10171() == class_2350.class_2352.field_11056 ? box.method_990(axis) : box.method_1001(axis);
			// Signed distance of the feet from the face's plane, positive on the side the face
			// looks at; for a face looking the positive way on block 60 the plane is 61, and feet
			// at 61.05 give 0.05.
			double out = (feet - plane) * facing.method_10171().method_10181();
			// Overlap of the box with the block's cross-section; a 0.6-wide box lying fully over
			// the block gives 0.36.
			double area = overlap(box, pos, axis);

			// Faces beside the body can only set bridge, and only the first qualifying one does.
			if (area <= 0.0) {
				// an airborne body just past the edge of a face pulling its way keeps the frame across a short gap
				if (pull == gravity && airborne && !bridge && out >= -BRIDGE_SINK && out <= RANGE && gap(box, pos, axis) <= BRIDGE)
					bridge = true;
				continue;
			}

			// a face pulling our way holds us; another face we press against may take us over
			if (pull == gravity) {
				// Up to 0.6 below the plane and RANGE above it still counts as held.
				if (out >= -0.6 && out <= RANGE)
					stay = true;
			}
			else if (mayAttach && (blocked & 1 << pull.method_10146()) != 0 && Math.abs(out) <= TOUCH && area > touchArea) {
				// Of several faces that qualify, the one with the largest overlap area is kept.
				touch = pull;
				touchPlane = plane;
				touchArea = area;
			}
		}

		// A touched face wins first; if switchTo finds no free spot on its plane the other checks
		// below still run.
		if (touch != null && touchArea > 0.01 && switchTo(entity, touch, touchPlane, null, null))
			return;

		// wrap runs only when no face holds the body, and it may switch frames itself before
		// returning true.
		if (stay || wrap(entity, gravity, near) || bridge)
			return;

		release(entity);
	}

	// wraps onto the best-scoring side face the body is moving into
	private static boolean wrap(class_1309 entity, class_2350 gravity, LongArrayList near) {
		// Wrapping only happens from a non-default frame.
		if (gravity == class_2350.field_11033)
			return false;
		class_1937 level = entity.method_37908();
		class_238 box = entity.method_5829();
		class_2350.class_2351 gAxis = gravity.method_10166();
		int gStep = gravity.method_10171().method_10181();
		// The feet edge is the box side in the pull direction along the gravity axis.
		double feet = gStep > 0 ? box.method_990(gAxis) : box.method_1001(gAxis);
		class_243 centre = box.method_1005();
		class_243 motion = entity.method_18798();
		class_2338.class_2339 pos = new class_2338.class_2339();

		class_2350 best = null;
		double bestPlane = 0.0, bestDepth = 0.0, bestScore = Double.MAX_VALUE;

		for (int i = 0; i < near.size(); i++) {
			pos.method_16363(near.getLong(i));
			class_2680 state = level.method_8320(pos);
			if (!(state.method_26204() instanceof ChiseledGravityStoneBlock))
				continue;
			class_2350 facing = state.method_11654(ChiseledGravityStoneBlock.FACING);
			if (facing.method_10166() == gAxis || ChiseledGravityStoneBlock.covered(level, pos, facing))
				continue;
			// only faces along the current motion count
			if (motion.field_1352 * facing.method_10148() + motion.field_1351 * facing.method_10164() + motion.field_1350 * facing.method_10165() < 0.003)
				continue;

			// Side faces the body has moved up to 1.6 blocks short of or 0.9 past are considered,
			// measured from the box centre.
			class_2350.class_2351 mAxis = facing.method_10166();
			double plane = plane(pos, facing);
			double beyond = (centre.method_18043(mAxis) - plane) * facing.method_10171().method_10181();
			if (beyond < -1.6 || beyond > 0.9)
				continue;
			// the face must lie close to the current floor
			double s0 = (pos.method_30558(gAxis) - feet) * gStep;
			// s0 and s1 are the signed distances of the block's two faces along gravity from the
			// feet; the nearer one is the depth, which must lie between -0.6 and 1.1.
			double s1 = (pos.method_30558(gAxis) + 1 - feet) * gStep;
			double depth = Math.min(s0, s1);
			if (depth < -0.6 || depth > 1.1)
				continue;
			// the body must overlap the face along the remaining axis
			class_2350.class_2351 tAxis = third(gAxis, mAxis);
			// Overlap of the box and the block along the third axis; faces the body only grazes by
			// 0.05 or less are skipped.
			double side = Math.min(box.method_990(tAxis), pos.method_30558(tAxis) + 1) - Math.max(box.method_1001(tAxis), pos.method_30558(tAxis));
			if (side <= 0.05)
				continue;

			// Lowest score wins, so the face nearest the centre and at the floor level is
			// preferred.
			double score = Math.abs(beyond) + Math.max(0.0, depth);
			if (score < bestScore) {
				bestScore = score;
				best = facing;
				bestPlane = plane;
				bestDepth = depth;
			}
		}

		if (best == null)
			return false;

		// The new pull points back into the chosen face's block.
		class_2350 to = best.method_10153();
		class_2350.class_2351 mAxis = best.method_10166();
		// new feet sit on the face's plane, lifted off the old floor
		double inset = Math.max(entity.method_17681() * 0.5 + 0.02, bestDepth + 0.25);
		// Example: width 0.6 and depth 0.5 give an inset of max(0.32, 0.75) = 0.75, so the target
		// sits on the face's plane 0.75 past the old feet against the pull.
		class_243 target = with(with(centre, mAxis, bestPlane), gAxis, feet + inset * gStep);
		// The pivot is the same point at the old feet level; it is passed on unchanged to the
		// client hook.
		class_243 pivot = with(with(centre, mAxis, bestPlane), gAxis, feet);
		return switchTo(entity, to, bestPlane, target, pivot);
	}

	// steers a mob in a non-down frame towards its target, path node or move goal; false when not in such a frame
	public static boolean steer(class_1308 mob) {
		// Returns false at once for the default frame so the caller keeps its own movement.
		GravityEntity body = (GravityEntity) mob;
		if (body.theabyss$gravityId() == 0)
			return false;

		class_2350 gravity = of(mob);
		// Steering is cleared first so a mob without a goal does not keep walking.
		body.theabyss$setSteer(0.0, 0.0, 0.0, false);

		class_243 goal = null;
		class_1309 target = mob.method_5968();
		// A live target in the same level comes first, then the path node, then the move goal.
		if (target != null && target.method_5805() && target.method_37908() == mob.method_37908())
			goal = target.method_19538();
		else if (!mob.method_5942().method_6357() && mob.method_5942().method_6355() != null)
			goal = class_243.method_24955(mob.method_5942().method_6355());
		else if (mob.method_5962().method_6241())
			goal = new class_243(mob.method_5962().method_6236(), mob.method_5962().method_6235(), mob.method_5962().method_6237());

		if (goal == null) {
			mob.method_5930(0.0F);
			return true;
		}

		// walk only in the frame's tangent plane
		class_243 delta = with(goal.method_1020(mob.method_19538()), gravity.method_10166(), 0.0);
		// The delta has its gravity-axis component set to 0, so only tangent movement is measured;
		// under 0.3 blocks the mob stops.
		double length = delta.method_1033();
		if (length < 0.3) {
			mob.method_5930(0.0F);
			return true;
		}

		class_243 dir = delta.method_1021(1.0 / length);
		body.theabyss$setSteer(dir.field_1352, dir.field_1351, dir.field_1350, true);

		// The move goal's speed modifier applies only when it set one; otherwise 1.0 times the
		// attribute value field_23719.
		double modifier = mob.method_5962().method_6241() ? mob.method_5962().method_6242() : 1.0;
		mob.method_6125((float) (modifier * mob.method_45325(class_5134.field_23719)));

		// yaw is taken from the walking direction in the mob's local frame
		class_243 facing = gravity == class_2350.field_11036 ? dir : toLocal(dir, gravity);
		// Example: a local walking direction of (0,0,1) gives atan2 90 degrees minus 90, so yaw 0.
		float yaw = (float) (class_3532.method_15349(facing.field_1350, facing.field_1352) * 57.295776F) - 90.0F;
		// The yaw turns at most 90 degrees per call towards the wanted value.
		mob.method_36456(class_3532.method_15388(mob.method_36454(), yaw, 90.0F));

		if (mob.field_5976 && mob.method_24828())
			mob.method_5993().method_6233();

		return true;
	}

	/**
	 * Does nothing in the default frame; otherwise switches without a plane, so switchTo always
	 * succeeds and the body lands at its best spot.
	 */
	public static void release(class_1309 entity) {
		if (of(entity) != class_2350.field_11033) {
			switchTo(entity, class_2350.field_11033, Double.NaN, null, null);
			// Called after the switch, because the entity has just been re-placed in the new
			// frame.
			entity.method_24830(false);
		}
	}

	// switches frames; false only when no free spot on the given plane was found
	public static boolean switchTo(class_1309 entity, class_2350 to, double plane, @Nullable class_243 hint, @Nullable class_243 pivot) {
		class_2350 from = of(entity);
		// Same frame: nothing is moved and the call counts as a success.
		if (from == to)
			return true;
		class_1937 level = entity.method_37908();

		class_238 old = entity.method_5829();
		// Width and height come from the current pose, so the box fits the body as it stands now.
		class_4048 dims = entity.method_18377(entity.method_18376());
		double width = dims.comp_2185();
		double height = dims.comp_2186();

		// a hint wins; with a plane the centre is moved onto it; otherwise the feet
		// go half a height from the centre towards the new down
		class_243 centre = old.method_1005();
		// NaN as plane means no plane; release passes it that way.
		boolean onPlane = !Double.isNaN(plane);
		// Example without hint or plane: height 1.8 moves the centre 0.9 along the new pull's
		// step, where the new feet should be.
		class_243 base = hint != null
				? hint
				: onPlane ? with(centre, to.method_10166(), plane)
				          : centre.method_1031(to.method_10148() * height * 0.5, to.method_10164() * height * 0.5, to.method_10165() * height * 0.5);

		class_243 feet = null;
		for (class_243 offset : OFFSETS) {
			// On a plane the offset's component along the new axis is zeroed, so candidates stay
			// on the plane and some repeat the base point.
			class_243 shift = onPlane ? with(offset, to.method_10166(), 0.0) : offset;
			class_243 candidate = base.method_1019(shift);
			// Each candidate box is shrunk by 1.0E-7 on every side before the method_8587 check.
			if (level.method_8587(entity, box(candidate, to, width, height).method_1011(1.0E-7))) {
				feet = candidate;
				break;
			}
		}
		if (feet == null) {
			// Nothing has been changed yet, so a failed plane switch leaves the entity exactly as
			// it was.
			if (onPlane)
				return false;
			feet = base;
		}

		// Read before moving so the client hook gets the eye position from the old frame.
		class_243 oldEye = entity.method_33571();
		// a flip on the same axis turns about the centre, others about the new feet level
		if (pivot == null)
			pivot = from.method_10166() == to.method_10166() ? centre : with(entity.method_19538(), to.method_10166(), feet.method_18043(to.method_10166()));

		// The id is set before re-placing, so the box built at the new feet uses the new frame.
		setRaw(entity, to);
		((GravityEntity) entity).theabyss$setSteer(0.0, 0.0, 0.0, false);
		entity.method_33574(feet);
		entity.method_38785();

		if (!level.method_8608()) {
			// Writing the attachment sends the frame to other players through Sync and saves it if
			// it is not the default.
			Attachments.setData(entity, TYPE, to);
			if (!(entity instanceof class_1657))
				level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_47196, entity.method_5634(), 0.3F, 0.55F + entity.method_59922().method_43057() * 0.1F);
		}
		else {
			// The hook runs only when method_8608 is true.
			client.switched(entity, from, to, oldEye, pivot);
		}
		return true;
	}

	// applies a frame change for a player and places them at the given feet
	public static void acceptPlayer(class_3222 player, class_2350 to, class_243 feet) {
		class_2350 from = of(player);
		setRaw(player, to);
		player.method_33574(feet);
		// Unlike switchTo, the feet come from the caller and no free spot is searched.
		player.field_13987.method_14372();
		player.method_38785();
		Attachments.setData(player, TYPE, to);

		// The sound plays only for a real change, with the player as the first argument.
		if (from != to)
			player.method_37908().method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_47196, player.method_5634(), 0.3F, 0.6F);
	}

	// whether a stone pulling towards the given gravity lies near the feet
	public static boolean fieldNear(class_1937 level, class_243 feet, class_2350 gravity) {
		LongArrayList near = new LongArrayList();
		// A zero-size box at the feet grown by 7 blocks on every side.
		GravityIndex.collect(level, new class_238(feet, feet).method_1014(7.0), near);
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int i = 0; i < near.size(); i++) {
			pos.method_16363(near.getLong(i));
			class_2680 state = level.method_8320(pos);
			// A stone pulls towards gravity when it faces the opposite way; any such stone counts,
			// whatever its distance inside the box.
			if (state.method_26204() instanceof ChiseledGravityStoneBlock && state.method_11654(ChiseledGravityStoneBlock.FACING) == gravity.method_10153())
				return true;
		}
		return false;
	}

	private static double plane(class_2338 pos, class_2350 facing) {
		class_2350.class_2351 axis = facing.method_10166();
		// A face looking the positive way lies on the block's far side: block 60 gives plane 61,
		// otherwise 60.
		return facing.method_10171() == class_2350.class_2352.field_11056 ? pos.method_30558(axis) + 1.0 : pos.method_30558(axis);
	}

	private static double overlap(class_238 box, class_2338 pos, class_2350.class_2351 normal) {
		double area = 1.0;
		for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
			if (axis == normal)
				continue;
			// Overlap along one surface axis; any axis with none makes the area 0.
			double o = Math.min(box.method_990(axis), pos.method_30558(axis) + 1) - Math.max(box.method_1001(axis), pos.method_30558(axis));
			if (o <= 0.0)
				return 0.0;
			area *= o;
		}
		return area;
	}

	// largest distance between the box and the block's span along the surface axes, 0 over it
	private static double gap(class_238 box, class_2338 pos, class_2350.class_2351 normal) {
		double gap = 0;
		for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
			if (axis == normal)
				continue;
			// Example: box x 0.2 to 0.8 against block x 2 gives max(2 - 0.8, 0.2 - 3) = 1.2; over
			// the block both terms are negative, so the start value 0 remains.
			gap = Math.max(gap, Math.max(pos.method_30558(axis) - box.method_990(axis), box.method_1001(axis) - (pos.method_30558(axis) + 1)));
		}
		return gap;
	}

	/**
	 * Returns the axis that is neither a nor b; wrap always passes two different axes.
	 */
	private static class_2350.class_2351 third(class_2350.class_2351 a, class_2350.class_2351 b) {
		for (class_2350.class_2351 axis : class_2350.class_2351.values())
			if (axis != a && axis != b)
				return axis;
		return a;
	}

	/**
	 * Returns a new vector with one coordinate replaced; the rest are copied.
	 */
	public static class_243 with(class_243 v, class_2350.class_2351 axis, double value) {
		return switch (axis) {
			case field_11048 -> new class_243(value, v.field_1351, v.field_1350);
			case field_11052 -> new class_243(v.field_1352, value, v.field_1350);
			case field_11051 -> new class_243(v.field_1352, v.field_1351, value);
		};
	}

	// origin first, then steps of growing length along the six axis directions
	private static List<class_243> offsets() {
		// 1 origin plus 5 step sizes times 6 directions gives 31 offsets, and the list is made
		// unmodifiable.
		List<class_243> list = new ArrayList<>();
		list.add(class_243.field_1353);
		for (double step : new double[]{0.15, 0.3, 0.5, 0.75, 1.0}) {
			list.add(new class_243(0, step, 0));
			list.add(new class_243(0, -step, 0));
			list.add(new class_243(step, 0, 0));
			list.add(new class_243(-step, 0, 0));
			list.add(new class_243(0, 0, step));
			list.add(new class_243(0, 0, -step));
		}
		return List.copyOf(list);
	}

	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		class_1297 entity = event.getEntity();
		// Players and levels whose method_8608 is true are skipped here.
		if (entity.method_37908().method_8608() || entity instanceof class_1657 || !(entity instanceof class_1309))
			return;
		// Cheap exit before the cast, matching the first check in tick.
		if (!active(entity) && !GravityIndex.any(entity.method_37908()))
			return;
		tick((class_1309) entity, false, true);
	}

	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().method_8608())
			return;
		class_1297 entity = event.getEntity();

		// non-players restore their stored frame on joining
		if (entity instanceof class_1309 && !(entity instanceof class_1657) && Attachments.hasData(entity, TYPE)) {
			// A stored frame differing from the live id is applied and the entity re-placed at its
			// own position so its box matches.
			class_2350 stored = Attachments.getData(entity, TYPE);
			if (stored != of(entity)) {
				setRaw(entity, stored);
				entity.method_33574(entity.method_19538());
			}
		}

		// new projectiles of a shooter in a non-down frame start just off its eye towards its gravity
		if (event.loadedFromDisk() || !(entity instanceof class_1676 projectile) || !(projectile.method_24921() instanceof class_1309 owner) || !active(owner))
			return;

		// Example: eye (10, 65, 3) and a pull step of (0, 0, -1) place the projectile at (10, 65,
		// 2.9).
		class_243 eye = owner.method_33571();
		class_2350 gravity = of(owner);
		projectile.method_5814(eye.field_1352 + gravity.method_10148() * 0.1, eye.field_1351 + gravity.method_10164() * 0.1, eye.field_1350 + gravity.method_10165() * 0.1);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// A logged-out player in a non-default frame goes back to field_11033 through the normal
		// release path.
		if (event.getEntity() instanceof class_3222 player && active(player))
			release(player);
	}

	@SubscribeEvent
	public static void onDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		// a dimension change resets the player to normal gravity
		if (event.getEntity() instanceof class_3222 player && active(player)) {
			// Set directly, without switchTo, so no spot search, sound or client hook runs.
			setRaw(player, class_2350.field_11033);
			Attachments.setData(player, TYPE, class_2350.field_11033);
			player.method_33574(player.method_19538());
		}
	}
}
