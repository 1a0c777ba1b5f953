/*
 * Defines a hovering hostile mob whose attack byte is synced from server to client. The server
 * writes the byte through setAttack, and clients restart their animation clock in method_5674, so
 * attackAge counts ticks since the last attack change on both sides. Every AI step forces gravity
 * off and, on the server world only, ticks the shared PhantomHazards instance. Goals put
 * PhantomAttackGoal first, then a wander goal that picks random points within 16 blocks on each
 * axis. Damage is filtered by source before it reaches the superclass.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

// Flying infected phantom. The current attack (NONE, VENOM, MIASMA or REND) is
// synced to clients, where attackAge() times its animation; the hazards are
// ticked on the server only.
public class InfectedPhantomEntity extends class_1588 {
	/**
	 * Attack codes stored in DATA_ATTACK; setAttack accepts any byte, so callers must stick to
	 * these four.
	 */
	public static final byte NONE = 0;
	public static final byte VENOM = 1;
	public static final byte MIASMA = 2;
	public static final byte REND = 3;
	// Attack timeline keyframes, compared against attackAge().
	public static final int VENOM_FIRE = 14, VENOM_END = 24;
	public static final int MIASMA_BURST = 18, MIASMA_END = 30;
	/**
	 * REND has three stages, at 8, 20 and then 30 ticks after its start.
	 */
	public static final int REND_JUMP = 8, REND_LUNGE = 20, REND_END = 30;

	/**
	 * Byte-typed synced key; its default is registered in method_5693, which must run before
	 * attack() can read it.
	 */
	private static final class_2940<Byte> DATA_ATTACK =
			class_2945.method_12791(InfectedPhantomEntity.class, class_2943.field_13319);
	// Server-side hazard state, ticked every AI step.
	final PhantomHazards hazards = new PhantomHazards(this);
	/** Debug override for the attack to use. */
	public byte devAttack;

	/** Debug flag to hold the attack state. */
	public boolean devHold;

    /**
     * Sets field_6194 to 15 and replaces field_6207 with a class_1331 built with 10 and true,
     * matching the class_1407 navigation created in method_5965.
     */
    public InfectedPhantomEntity(class_1299<InfectedPhantomEntity> type, class_1937 world) {
        super(type, world);
        field_6194 = 15;
		field_6207 = new class_1331(this, 10, true);
    }

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// Default NONE, so a new phantom has no attack until setAttack runs.
		builder.method_56912(DATA_ATTACK, NONE);
	}

	/**
	 * Value of field_6012 when the current attack began; it is kept separately on each side, is
	 * not itself synced, and starts at 0.
	 */
	private int attackStart;

	/**
	 * Runs whenever a synced value changes; calling the superclass first keeps its own handling of
	 * other keys.
	 */
	@Override
	public void method_5674(class_2940<?> key) {
		super.method_5674(key);
		// Restart the animation clock whenever the synced attack changes.
		if (DATA_ATTACK.equals(key)) attackStart = field_6012;
	}

	public byte attack() {
		return field_6011.method_12789(DATA_ATTACK);
	}

	/**
	 * Server-side writer: it updates the synced byte and also sets attackStart directly, so the
	 * local clock restarts here without relying on the change callback.
	 */
	void setAttack(byte attack) {
		field_6011.method_12778(DATA_ATTACK, attack);
		attackStart = field_6012;
	}

	/** Ticks since the synced attack started (partialTick-interpolated). */
	public float attackAge(float partialTick) {
		// Example: attackStart 100, field_6012 114 and partialTick 0.5 give 14.5, which has passed
		// VENOM_FIRE. Before any attack, attackStart is 0, so the result is just the entity's age.
		return field_6012 - attackStart + partialTick;
	}

	/** The hand position: 0.8 forward, 0.4 to the side and 1.5 up from the feet,
	 * turned by the body yaw. */
	public static class_243 hand(class_243 feet, float bodyYaw) {
		// Worked example: bodyYaw 0 gives forward (0,0,1) and right (-1,0,0), so feet at (0,64,0)
		// yield (-0.4, 65.5, 0.8).
		double y = java.lang.Math.toRadians(bodyYaw);
		class_243 forward = new class_243(-java.lang.Math.sin(y), 0, java.lang.Math.cos(y));
		class_243 right = new class_243(-java.lang.Math.cos(y), 0, -java.lang.Math.sin(y));
		return feet.method_1019(forward.method_1021(0.8)).method_1019(right.method_1021(0.4)).method_1031(0, 1.5, 0);
	}

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_1407(this, world);
    }

    @Override
    protected void method_5959() {
		super.method_5959();
        // PhantomAttackGoal at priority 0 ranks above every other goal added here.
        this.field_6201.method_6277(0, new PhantomAttackGoal(this));
        // Wander goal with 0.8 and 20 as arguments; it overrides only how the next target point is
        // chosen.
        this.field_6201.method_6277(1, new class_1379(this, 0.8, 20) {
			@Override
			protected class_243 method_6302() {
				class_5819 random = InfectedPhantomEntity.this.method_59922();
				// Each axis is offset by (r*2-1)*16 with r in [0,1), so the target lies within 16
				// blocks of the current position; for example, r = 0.75 gives +8.
				double dx = InfectedPhantomEntity.this.method_23317() + (random.method_43057() * 2 - 1) * 16;
				double dy = InfectedPhantomEntity.this.method_23318() + (random.method_43057() * 2 - 1) * 16;
				double dz = InfectedPhantomEntity.this.method_23321() + (random.method_43057() * 2 - 1) * 16;
				return new class_243(dx, dy, dz);
			}
		});
		// Entries on field_6185 (priorities 2 and 5) choose targets, while entries on field_6201
		// drive movement and attacks.
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1376(this));
        this.field_6201.method_6277(4, new class_1347(this));
        this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
    }

    // Drops a phantom soul on death.
    @Override
    protected void method_6099(class_3218 level, class_1282 damagesource, boolean pHasPlayerKill) {
        super.method_6099(level, damagesource, pHasPlayerKill);
        // Adds one soul item after the superclass drops, on every death regardless of
        // pHasPlayerKill.
        this.method_5775(new class_1799(TheabyssModItems.PHANTOM_SOUL_ITEM.get()));
    }

    @Override
    public class_3414 method_5994() {
		// The sound is looked up by id in the registry on each call; hurt and death both use
		// phantom_hurt.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_ambient"));
	}

    @Override
    public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_hurt"));
	}

    @Override
    public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_hurt"));
	}

    @Override
    public boolean method_5747(float l, float d, class_1282 source) {
		// Returns false without calling the superclass.
		return false;
	}

    @Override
    public boolean method_5643(class_1282 damagesource, float amount) {
		// Only the server world applies damage; on the client, and for any excluded source, the
		// call returns false.
		if (method_37908() instanceof class_3218 level) {
			// Rejects five damage types, plus any source whose direct entity is a class_1686 or
			// class_1295; only the remaining sources reach the superclass.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)
					&& !(damagesource.method_5526() instanceof class_1686)
					&& !(damagesource.method_5526() instanceof class_1295)
					&& !damagesource.method_49708(class_8111.field_42345)
					&& !damagesource.method_49708(class_8111.field_42344)
					&& !damagesource.method_49708(class_8111.field_42342)) {
				return super.method_5643(damagesource, amount);
			}
			return false;
		}
		return false;
    }

    /**
     * Empty override, so the superclass handling for this callback never runs.
     */
    @Override
    protected void method_5623(double y, boolean onGroundIn, class_2680 state, class_2338 pos) {
    }

    // Always flying: gravity stays off whatever is requested.
    @Override
    public void method_5875(boolean ignored) {
        super.method_5875(true);
    }

    @Override
    public void method_6007() {
		super.method_6007();
		// Reasserted every step after the superclass tick, so gravity stays off even if something
		// else changed it.
		this.method_5875(true);
		if (method_37908() instanceof class_3218 level) {
			// Hazards tick only in the server world, after this step's movement.
			hazards.tick(level);
		}
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // Replaces any existing placement: spawning needs a difficulty other than
        // class_1267.field_5801 and both class_1588.method_20679 and class_1308.method_20636 to
        // accept the position.
        event.register(TheabyssModEntities.INFECTED_PHANTOM.get(), class_9169.field_48745,
                class_2902.class_2903.field_13203, (entityType, world, reason, pos, random) ->
                        (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random)
                                && class_1308.method_20636(entityType, world, reason, pos, random)), RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

    public static class_5132.class_5133 createAttributes() {
        // Starts from class_1308's default attribute set and overrides eight base values, for
        // example 40 for field_23716.
        class_5132.class_5133 builder = class_1308.method_26828();
        builder = builder.method_26868(class_5134.field_23719, 0.3);
        builder = builder.method_26868(class_5134.field_23716, 40);
        builder = builder.method_26868(class_5134.field_23724, 2);
        builder = builder.method_26868(class_5134.field_23721, 10);
        builder = builder.method_26868(class_5134.field_23717, 16);
        builder = builder.method_26868(class_5134.field_23718, 2);
        builder = builder.method_26868(class_5134.field_23722, 2);
        builder = builder.method_26868(class_5134.field_23720, 0.3);
        return builder;
	}
}
