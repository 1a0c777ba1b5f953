/*
 * Registers the mod's sound events in the theabyss namespace. Each field is a holder for a sound
 * read through get() or getDelegate(). The names in LOOKED_UP are sounds the code finds by id in
 * the sound registry (ring casts, mob sounds, boss and echo helpers) rather than through a field;
 * they are registered too, so those lookups find them. Every sound event uses the variable range
 * form, so how far it carries follows the volume it is played with.
 */
package net.valronia.theabyss.init;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * Static initialisation runs in textual order: REGISTRY, then each named holder, then LOOKED_UP,
 * then the static block, so every name is queued on REGISTRY before the class finishes loading,
 * the field sounds first.
 */
public class TheabyssModSounds {
	/**
	 * Must stay first: every holder initialiser below calls register, which reads REGISTRY, and a
	 * holder declared above it would meet a null register and fail class loading with a
	 * NullPointerException.
	 */
	public static final DeferredRegister<class_3414> REGISTRY = DeferredRegister.create(class_7924.field_41225, "theabyss");
	/**
	 * Each holder keeps the handle the registry returns; the SoundEvent itself is only built when
	 * the registry calls the supplier made in register, not while this field is initialised.
	 */
	public static final DeferredHolder<class_3414, class_3414> ABYSSAUR_ATTACK = register("abyssaur_attack");
	public static final DeferredHolder<class_3414, class_3414> AMBIENTMUSIC = register("ambientmusic");
	public static final DeferredHolder<class_3414, class_3414> BLADE_SLICES = register("blade_slices");
	public static final DeferredHolder<class_3414, class_3414> DASH = register("dash");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_ATTACK = register("nightblade_attack");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_PHASE_1 = register("nightblade_phase_1");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_PHASE_2 = register("nightblade_phase_2");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_PHASE_3 = register("nightblade_phase_3");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_STORM_CIRCLE = register("nightblade_storm_circle");
	public static final DeferredHolder<class_3414, class_3414> NIGHTBLADE_STORM_STRIKE = register("nightblade_storm_strike");
	public static final DeferredHolder<class_3414, class_3414> NIGHT_NOTICE = register("night_notice");
	public static final DeferredHolder<class_3414, class_3414> NIGHT_STRIKE = register("night_strike");
	public static final DeferredHolder<class_3414, class_3414> PIXEL_SPEECH = register("pixel_speech");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_BLACKHOLE_SPAWN = register("spell_of_blackhole_spawn");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_BLACKSTRIKE_HIT = register("spell_of_blackstrike_hit");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_BLACKSTRIKE_SHOOT = register("spell_of_blackstrike_shoot");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_FIRE_SHOOT = register("spell_of_fire_shoot");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_HEALING_PULSE = register("spell_of_healing_pulse");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_HEX_MARK = register("spell_of_hex_mark");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_NATURE = register("spell_of_nature");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_REGEN = register("spell_of_regen");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_TIME = register("spell_of_time");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_VOID_BOOM = register("spell_of_void_boom");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_VOID_CHARGE = register("spell_of_void_charge");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_VOID_DEPLETE = register("spell_of_void_deplete");
	public static final DeferredHolder<class_3414, class_3414> SPELL_OF_VOID_EXPLODE = register("spell_of_void_explode");
	public static final DeferredHolder<class_3414, class_3414> SPELL_WHEEL_CLOSE = register("spell_wheel_close");
	public static final DeferredHolder<class_3414, class_3414> SPELL_WHEEL_OPEN = register("spell_wheel_open");
	public static final DeferredHolder<class_3414, class_3414> WARP_ENTERED = register("warp_entered");
	/**
	 * The last named holder; sounds without a field go into LOOKED_UP instead, so code reaching
	 * them needs their id, not a holder.
	 */
	public static final DeferredHolder<class_3414, class_3414> WARP_ENTERING = register("warp_entering");
	/** Sounds looked up by id only. */
	private static final List<String> LOOKED_UP = List.of("abyssaur_death", "abyssaur_hurt", "abyssaur_idle", "crystal_break",
			"crystal_golem_die", "crystal_golem_hurt", "crystal_golem_idle", "deer_hurt", "deer_idle", "lizard_idle", "phantom_ambient",
			"phantom_attack", "phantom_hurt", "potion_used", "raptor_die", "raptor_hurt", "raptor_idle", "ring_finisher", "seeker_ambient",
			"spell_of_curse", "spell_of_elec", "spell_of_fire", "spell_of_freeze", "spell_of_invisibility", "spell_of_jugger", "spell_of_misc",
			"spell_of_telekinetic", "spell_of_teleport", "spell_of_water", "versa_whale_idle", "wolf_die", "wolf_hurt", "wolf_idle",
			"zombie_death", "zombie_hurt", "zombie_idle");

	static {
		// LOOKED_UP is declared above this block, so it is already filled when the loop runs. The
		// holders returned are dropped, since these sounds are reached by id. None of these names
		// repeats a field's name; one that did would ask REGISTRY for the same id twice.
		for (String name : LOOKED_UP)
			register(name);
	}

	/**
	 * Shared by the fields and the loop, so every sound lands in the same namespace with the name
	 * given, unchanged: register("dash") asks for the id theabyss:dash and returns its holder.
	 */
	private static DeferredHolder<class_3414, class_3414> register(String name) {
		// The lambda captures name, so each supplier builds the event for its own id whenever the
		// registry calls it, however many holders were queued before it.
		return REGISTRY.register(name, () -> class_3414.method_47908(class_2960.method_60655("theabyss", name)));
	}
}
