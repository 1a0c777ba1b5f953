/*
 * Defines an invulnerable helper entity that holds an abyss sword in each hand and carries two
 * synced fields, the owner's UUID as a string and a dashing flag. AI and gravity are switched off
 * when it is built. While the dashing flag is set, clients draw trail particles along the path it
 * moved in the last tick. The server discards it once it is older than MAX_AGE ticks, and distance
 * never despawns it.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * A ghostly duplicate holding two abyss swords. It has no AI and no gravity, cannot be
 * damaged, leaves a trail on the client while dashing, and despawns after 10 s.
 */
public class AbyssEchoEntity extends class_1314 {
	/** Owner's UUID string. */
	public static final class_2940<String> OWNER =
			class_2945.method_12791(AbyssEchoEntity.class, class_2943.field_13326);

	/** Whether the echo is dashing; drives the client-side trail. */
	public static final class_2940<Boolean> DASHING =
			class_2945.method_12791(AbyssEchoEntity.class, class_2943.field_13323);

	/** Despawn fuse: 200 ticks = 10 s. */
	private static final int MAX_AGE = 200;

	public AbyssEchoEntity(class_1299<AbyssEchoEntity> type, class_1937 level) {
		super(type, level);
		method_5977(true);
		method_5875(true);
		// The echo holds an abyss sword in each hand.
		method_5673(class_1304.field_6173,
				new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
		method_5673(class_1304.field_6171,
				new class_1799(TheabyssModItems.ABYSS_SWORD.get()));
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// The owner starts as an empty string until setOwnerId is called, and nothing here parses
		// it as a UUID.
		builder.method_56912(OWNER, "");
		builder.method_56912(DASHING, false);
	}

	public String ownerId() {
		return this.field_6011.method_12789(OWNER);
	}

	public void setOwnerId(String id) {
		this.field_6011.method_12778(OWNER, id);
	}

	public boolean isDashing() {
		return this.field_6011.method_12789(DASHING);
	}

	/**
	 * This must run on the server so the synced value reaches clients, which only read it to draw
	 * the trail.
	 */
	public void setDashing(boolean dashing) {
		this.field_6011.method_12778(DASHING, dashing);
	}

	/** Client side draws the dash trail; server side despawns the echo after MAX_AGE. */
	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().method_8608()) {
			if (isDashing()) {
				// Trail particles about 0.2 blocks apart along the last tick's movement.
				class_243 prev = new class_243(
						field_6014, field_6036, field_5969);
				class_243 cur = method_19538();
				// The number of steps is the distance moved divided by 0.2 and rounded up, with a
				// floor of 1. For example, 0.5 blocks gives ceil(2.5) = 3 steps, or six particles,
				// and standing still still gives one step.
				int steps = Math.max(1, (int) Math.ceil(prev.method_1022(cur) / 0.2));
				for (int i = 0; i < steps; i++) {
					// Randomly spread within each step
					class_243 p = prev.method_35590(cur,
							(i + field_5974.method_43057()) / steps);
					method_37908().method_8406(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
							p.field_1352, p.field_1351 + 1.3, p.field_1350, 0, 0, 0);
					method_37908().method_8406(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
							p.field_1352, p.field_1351 + 0.6, p.field_1350, 0, 0, 0);
				}
			}
			// The client returns here and never runs the despawn check, which is left to the
			// server.
			return;
		}
		// Strictly greater than, so the echo lives through tick 200 and is removed on tick 201.
		if (field_6012 > MAX_AGE) method_31472();
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Every damage attempt is refused, whatever its source.
		return false;
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	public boolean method_5810() {
		return false;
	}

	public boolean method_31746() {
		return false;
	}

	public boolean method_5974(double distanceToClosestPlayer) {
		return false;
	}

	public static class_5132.class_5133 createAttributes() {
		// Only one attribute value is set on the base mob builder.
		return class_1308.method_26828().method_26868(class_5134.field_23716, 20);
	}
}
