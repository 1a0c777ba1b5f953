/*
 * Describes what an abyss totem does when it pops, as a record of one Kind. It can be saved by the
 * kind's string id or sent over the network by enum ordinal. Items opt in through the Totem
 * interface, and of() reads the effect from a stack. On the server, apply() restores full health,
 * spawns particles, then runs the kind's extra action: stopping time, or striking nearby living
 * entities with lightning.
 */
package net.valronia.theabyss.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3542;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.timestop.TimeStop;

import org.jspecify.annotations.Nullable;

/**
 * What an abyss totem does when it pops, selected by its {@link Kind}.
 */
public record AbyssTotemEffect(AbyssTotemEffect.Kind kind) {

	/**
	 * Saved as a "kind" field holding the kind's string id, so reordering enum values does not
	 * affect saved data.
	 */
	public static final MapCodec<AbyssTotemEffect> CODEC = Kind.CODEC.fieldOf("kind").xmap(AbyssTotemEffect::new, AbyssTotemEffect::kind);

	/**
	 * The network form is the enum ordinal, so both sides need the same Kind order. An ordinal
	 * outside values() throws ArrayIndexOutOfBoundsException.
	 */
	public static final class_9139<class_9129, AbyssTotemEffect> STREAM_CODEC = class_9135.field_48550.method_56430()
			.method_56432(ordinal -> new AbyssTotemEffect(Kind.values()[ordinal]), effect -> effect.kind().ordinal());

	public static AbyssTotemEffect protection(Kind kind) {
		return new AbyssTotemEffect(kind);
	}

	/**
	 * The effect an item confers, or {@code null} when it confers none.
	 */
	@Nullable
	public static AbyssTotemEffect of(class_1799 stack) {
		// Only items that implement Totem yield an effect; every other stack gives null.
		if (stack.method_7909() instanceof Totem item)
			return item.totemEffect();
		return null;
	}

	/** What the totem does when it pops; returns false on the client, where nothing is applied. */
	public boolean apply(class_1937 level, class_1799 stack, class_1309 user) {
		// Clients return false at once, so healing, particles and kind effects happen only on the
		// server.
		if (!(level instanceof class_3218 server))
			return false;
		// Sets health to the maximum, replacing any lower value set before this call.
		user.method_6033(user.method_6063());
		// Three bursts at the user's position, with counts 10, 1 and 2, all with 0.5 spread.
		server.method_14199(TheabyssModParticleTypes.END_SWORD_PT.get(), user.method_23317(), user.method_23318(), user.method_23321(), 10, 0.5, 0.5, 0.5, 1.0);
		server.method_14199(class_2398.field_17431, user.method_23317(), user.method_23318(), user.method_23321(), 1, 0.5, 0.5, 0.5, 1.0);
		server.method_14199(class_2398.field_17430, user.method_23317(), user.method_23318(), user.method_23321(), 2, 0.5, 0.5, 0.5, 1.0);
		switch (kind) {
			case TIME -> TimeStop.totemActivated(user);
			case THUNDER -> strike(server, user);
			case ABYSS -> {} // no effect beyond the shared heal and particles
		}
		return true;
	}

	/** Every other living entity within 10 blocks is struck by lightning and takes 10 damage. */
	private static void strike(class_3218 level, class_1309 user) {
		class_243 centre = user.method_19538();
		// The box is the user's point grown by THUNDER_RADIUS on every axis, a 20-block cube
		// rather than a sphere. The user and dead entities are filtered out.
		for (class_1309 target : level.method_8390(class_1309.class, new class_238(centre, centre).method_1014(THUNDER_RADIUS), e -> e != user && e.method_5805())) {
			class_1538 bolt = class_1299.field_6112.method_5883(level);
			// If no bolt can be created, the target still takes the damage below.
			if (bolt != null) {
				// The bolt is moved to the target's floored block position.
				bolt.method_29495(class_243.method_24955(class_2338.method_49638(target.method_19538())));
				bolt.method_29498(true); // visual only — the damage below is the blow, not the bolt
				level.method_8649(bolt);
			}
			// The damage source comes from the level's damage sources.
			target.method_5643(level.method_48963().method_48830(), THUNDER_DAMAGE);
		}
	}

	/**
	 * Both constants are used only by strike().
	 */
	private static final double THUNDER_RADIUS = 10.0;
	private static final float THUNDER_DAMAGE = 10.0f;

	/**
	 * Implemented by items that grant an {@link AbyssTotemEffect}.
	 */
	public interface Totem {

		/**
		 * Read by of() to find the effect a totem item grants.
		 */
		AbyssTotemEffect totemEffect();

	}

	public enum Kind implements class_3542 {
		ABYSS("abyss"),
		TIME("time"),
		THUNDER("thunder");

		/**
		 * Decodes by the string method_15434 returns, so changing an id breaks data saved with the
		 * old one.
		 */
		public static final Codec<Kind> CODEC = class_3542.method_28140(Kind::values);

		private final String id;

		Kind(String id) {
			this.id = id;
		}

		public String method_15434() {
			return this.id;
		}

	}

}
