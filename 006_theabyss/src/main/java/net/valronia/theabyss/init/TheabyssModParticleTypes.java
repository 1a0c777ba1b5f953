/*
 * Declares the mod's particle types and adds every one of them to a single DeferredRegister,
 * keeping each returned DeferredHolder in a public static field for other code to look up. Most
 * entries are plain types built by simple, many share FxOptions.Type, and
 * GlowParticleOptions.Type, GravityMoteOptions.Type and the colored factory each supply one. All
 * of the work happens in the static initializer, so the first use of the class builds REGISTRY and
 * then fills it. The second type argument of each holder records the concrete class, so callers
 * get the specific options type without a cast.
 */
package net.valronia.theabyss.init;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9381;
import net.valronia.theabyss.gravity.GravityMoteOptions;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;

public class TheabyssModParticleTypes {
   /**
    * Shared by every field below. It is assigned first in the static block because each register
    * call goes through it, and a null here would throw during class initialization.
    */
   public static final DeferredRegister<class_2396<?>> REGISTRY;
   /**
    * Holders typed with class_2400 come from simple and carry no extra options data. The boolean
    * chosen at registration is the only thing that sets them apart.
    */
   public static final DeferredHolder<class_2396<?>, class_2400> END_SWORD_PT;
   public static final DeferredHolder<class_2396<?>, class_2400> NODE_PARTICLE;
   public static final DeferredHolder<class_2396<?>, class_2400> KNIGHT_SWORD_PT;
   public static final DeferredHolder<class_2396<?>, class_2400> NIGHTBLADE_TRAIL;
   /**
    * The only entry whose factory is GlowParticleOptions.Type, so its options carry whatever data
    * that class defines rather than the FxOptions layout.
    */
   public static final DeferredHolder<class_2396<?>, GlowParticleOptions.Type> GLOW;
   /**
    * Every FxOptions.Type holder is built by the same no-argument constructor reference. They
    * differ only by registered name, so any per-effect look must come from the options or the
    * client side and not from the type object.
    */
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FLAME_ORB;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_METEOR_EMBER;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_VOID_CORE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_RIFT_WISP;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_CURSE_SEAL;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_HEX_FLAME;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FROST_FLAKE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_ICE_SHARD;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_WATER_GLOB;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_THUNDER_ORB;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_HEAL_MOTE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_CLOCK_MARK;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_STEP_SMOKE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_SWAP_SPARK;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_SOUL_PEARL;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_NATURE_BLOOM;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_SPEED_ZAP;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_NIGHT_CRESCENT;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_RECALL_RUNE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FX_PIXEL_PUFF;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FX_SQUARE_MOTE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FX_CROSS_MOTE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FX_RECT_SPARK;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_FX_RING_BUBBLE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_AURORA_MOTE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_SKY_STAR;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_VOID_FLAME;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_VOID_SHARD;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> SP_TRAIL_SPARK;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_FLAME;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_WISP;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_SPARKLE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_ZAP;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_ORB;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_SMOKE;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_RING;
   public static final DeferredHolder<class_2396<?>, FxOptions.Type> FX_DOT;
   /**
    * These plain types use a mix of true and false flags. See the static block for which ones get
    * true.
    */
   public static final DeferredHolder<class_2396<?>, class_2400> AMBIENT_SMOKE;
   public static final DeferredHolder<class_2396<?>, class_2400> GROUND_FOG;
   public static final DeferredHolder<class_2396<?>, class_2400> BLIZZARD_FLAKE;
   public static final DeferredHolder<class_2396<?>, class_2400> CRYSTAL_DROP;
   public static final DeferredHolder<class_2396<?>, class_2400> CRYSTAL_GROUND;
   public static final DeferredHolder<class_2396<?>, class_2400> RENDER_CYAN;
   public static final DeferredHolder<class_2396<?>, class_2400> RENDER_LIGHT_CYAN;
   public static final DeferredHolder<class_2396<?>, class_2400> RENDER_BRIGHT_CYAN;
   public static final DeferredHolder<class_2396<?>, class_2400> FIRE_FX;
   public static final DeferredHolder<class_2396<?>, class_2400> PHANTOM_FX;
   public static final DeferredHolder<class_2396<?>, class_2400> SHOCK_FX;
   public static final DeferredHolder<class_2396<?>, class_2400> SPURS_FX;
   /**
    * The only holder built from GravityMoteOptions.Type, so spawning it needs that options class
    * rather than FxOptions.
    */
   public static final DeferredHolder<class_2396<?>, GravityMoteOptions.Type> GRAVITY_MOTE;
   /**
    * The areno and infused lava groups mirror each other one for one: ember, splash, smoke,
    * dripping, falling and landing. All twelve are registered with false.
    */
   public static final DeferredHolder<class_2396<?>, class_2400> ARENO_EMBER;
   public static final DeferredHolder<class_2396<?>, class_2400> ARENO_SPLASH;
   public static final DeferredHolder<class_2396<?>, class_2400> ARENO_SMOKE;
   public static final DeferredHolder<class_2396<?>, class_2400> DRIPPING_ARENO;
   public static final DeferredHolder<class_2396<?>, class_2400> FALLING_ARENO;
   public static final DeferredHolder<class_2396<?>, class_2400> LANDING_ARENO;
   public static final DeferredHolder<class_2396<?>, class_2400> INFUSED_LAVA_EMBER;
   public static final DeferredHolder<class_2396<?>, class_2400> INFUSED_LAVA_SPLASH;
   public static final DeferredHolder<class_2396<?>, class_2400> INFUSED_LAVA_SMOKE;
   public static final DeferredHolder<class_2396<?>, class_2400> DRIPPING_INFUSED_LAVA;
   public static final DeferredHolder<class_2396<?>, class_2400> FALLING_INFUSED_LAVA;
   public static final DeferredHolder<class_2396<?>, class_2400> LANDING_INFUSED_LAVA;
   /**
    * Unlike the rest, the value type here is the raw class_2396 parameterized by class_9381,
    * because colored returns an anonymous subclass with no named type of its own.
    */
   public static final DeferredHolder<class_2396<?>, class_2396<class_9381>> TINTED_LEAVES;

   /**
    * Returns a new anonymous class_2400 each time it is called, so every supplier that calls it
    * yields its own distinct instance. The alwaysShow flag is handed unchanged to the superclass
    * constructor.
    */
   private static class_2400 simple(final boolean alwaysShow) {
      return new class_2400(alwaysShow) {
         // Overrides method_10295 to return the result of the superclass's method_29140, cast to
         // the raw class_2396. The raw cast is needed because the anonymous subclass cannot name
         // its own generic type.
         public class_2396 method_10295() {
            return (class_2396)super.method_29140();
         }
      };
   }

   /**
    * Builds a particle type whose options are class_9381 values. It caches both codecs per
    * instance instead of building them on each request.
    */
   private static class_2396<class_9381> colored(final boolean alwaysShow) {
      return new class_2396<class_9381>(alwaysShow) {
         // Passes this so the codec is bound to the very type being built. Field initializers run
         // after the superclass constructor, so this is already set when the codec is made.
         private final MapCodec<class_9381> codec = class_9381.method_58254(this);
         // Built the same way as codec but for network streams. It also holds a reference back to
         // this instance, so the two codecs always agree on their type.
         private final class_9139<? super class_9129, class_9381> streamCodec = class_9381.method_58261(this);

         // Returns the cached codec. Repeated calls hand back the same object rather than
         // allocating a new one.
         public MapCodec<class_9381> method_29138() {
            return this.codec;
         }

         // Returns the cached stream codec. Like the map codec, it is fixed once the instance has
         // finished constructing.
         public class_9139<? super class_9129, class_9381> method_56179() {
            return this.streamCodec;
         }
      };
   }

   static {
      // Creates the register for the registry field_41180 with the string theabyss. Every name
      // passed to register below goes under that string, for example end_sword_pt.
      REGISTRY = DeferredRegister.create(class_7923.field_41180, "theabyss");
      // Each register call takes a name and a supplier. The lambdas only call simple or colored,
      // so the instance is built whenever the register runs the supplier, not on this line.
      END_SWORD_PT = REGISTRY.register("end_sword_pt", () -> {
         return simple(false);
      });
      NODE_PARTICLE = REGISTRY.register("node_particle", () -> {
         return simple(false);
      });
      KNIGHT_SWORD_PT = REGISTRY.register("knight_sword_pt", () -> {
         return simple(false);
      });
      // nightblade_trail is the only sword-related entry given true. The three before it use
      // false.
      NIGHTBLADE_TRAIL = REGISTRY.register("nightblade_trail", () -> {
         return simple(true);
      });
      // A constructor reference stands in for a lambda here. Both forms hand register a supplier
      // that builds a new instance when invoked.
      GLOW = REGISTRY.register("glow", GlowParticleOptions.Type::new);
      // The sp_ names run in one long block. Their order only affects the order of register calls,
      // because each holder is stored in its own field.
      SP_FLAME_ORB = REGISTRY.register("sp_flame_orb", FxOptions.Type::new);
      SP_METEOR_EMBER = REGISTRY.register("sp_meteor_ember", FxOptions.Type::new);
      SP_VOID_CORE = REGISTRY.register("sp_void_core", FxOptions.Type::new);
      SP_RIFT_WISP = REGISTRY.register("sp_rift_wisp", FxOptions.Type::new);
      SP_CURSE_SEAL = REGISTRY.register("sp_curse_seal", FxOptions.Type::new);
      SP_HEX_FLAME = REGISTRY.register("sp_hex_flame", FxOptions.Type::new);
      SP_FROST_FLAKE = REGISTRY.register("sp_frost_flake", FxOptions.Type::new);
      SP_ICE_SHARD = REGISTRY.register("sp_ice_shard", FxOptions.Type::new);
      SP_WATER_GLOB = REGISTRY.register("sp_water_glob", FxOptions.Type::new);
      SP_THUNDER_ORB = REGISTRY.register("sp_thunder_orb", FxOptions.Type::new);
      SP_HEAL_MOTE = REGISTRY.register("sp_heal_mote", FxOptions.Type::new);
      SP_CLOCK_MARK = REGISTRY.register("sp_clock_mark", FxOptions.Type::new);
      SP_STEP_SMOKE = REGISTRY.register("sp_step_smoke", FxOptions.Type::new);
      SP_SWAP_SPARK = REGISTRY.register("sp_swap_spark", FxOptions.Type::new);
      SP_SOUL_PEARL = REGISTRY.register("sp_soul_pearl", FxOptions.Type::new);
      SP_NATURE_BLOOM = REGISTRY.register("sp_nature_bloom", FxOptions.Type::new);
      SP_SPEED_ZAP = REGISTRY.register("sp_speed_zap", FxOptions.Type::new);
      SP_NIGHT_CRESCENT = REGISTRY.register("sp_night_crescent", FxOptions.Type::new);
      SP_RECALL_RUNE = REGISTRY.register("sp_recall_rune", FxOptions.Type::new);
      SP_FX_PIXEL_PUFF = REGISTRY.register("sp_fx_pixel_puff", FxOptions.Type::new);
      SP_FX_SQUARE_MOTE = REGISTRY.register("sp_fx_square_mote", FxOptions.Type::new);
      SP_FX_CROSS_MOTE = REGISTRY.register("sp_fx_cross_mote", FxOptions.Type::new);
      SP_FX_RECT_SPARK = REGISTRY.register("sp_fx_rect_spark", FxOptions.Type::new);
      SP_FX_RING_BUBBLE = REGISTRY.register("sp_fx_ring_bubble", FxOptions.Type::new);
      SP_AURORA_MOTE = REGISTRY.register("sp_aurora_mote", FxOptions.Type::new);
      SP_SKY_STAR = REGISTRY.register("sp_sky_star", FxOptions.Type::new);
      SP_VOID_FLAME = REGISTRY.register("sp_void_flame", FxOptions.Type::new);
      SP_VOID_SHARD = REGISTRY.register("sp_void_shard", FxOptions.Type::new);
      SP_TRAIL_SPARK = REGISTRY.register("sp_trail_spark", FxOptions.Type::new);
      // The fx_ group uses the same factory as the sp_ group, so the two differ by name alone.
      FX_FLAME = REGISTRY.register("fx_flame", FxOptions.Type::new);
      FX_WISP = REGISTRY.register("fx_wisp", FxOptions.Type::new);
      FX_SPARKLE = REGISTRY.register("fx_sparkle", FxOptions.Type::new);
      FX_ZAP = REGISTRY.register("fx_zap", FxOptions.Type::new);
      FX_ORB = REGISTRY.register("fx_orb", FxOptions.Type::new);
      FX_SMOKE = REGISTRY.register("fx_smoke", FxOptions.Type::new);
      FX_RING = REGISTRY.register("fx_ring", FxOptions.Type::new);
      FX_DOT = REGISTRY.register("fx_dot", FxOptions.Type::new);
      // The ambient, crystal drop and four _fx entries below all pass true, while ground level
      // crystal and the render_ colors pass false. Changing a flag alters only the boolean given
      // to the class_2400 constructor.
      AMBIENT_SMOKE = REGISTRY.register("ambient_smoke", () -> {
         return simple(true);
      });
      GROUND_FOG = REGISTRY.register("ground_fog", () -> {
         return simple(true);
      });
      BLIZZARD_FLAKE = REGISTRY.register("blizzard_flake", () -> {
         return simple(false);
      });
      CRYSTAL_DROP = REGISTRY.register("crystal_drop", () -> {
         return simple(true);
      });
      CRYSTAL_GROUND = REGISTRY.register("crystal_ground", () -> {
         return simple(false);
      });
      RENDER_CYAN = REGISTRY.register("render_cyan", () -> {
         return simple(false);
      });
      RENDER_LIGHT_CYAN = REGISTRY.register("render_light_cyan", () -> {
         return simple(false);
      });
      RENDER_BRIGHT_CYAN = REGISTRY.register("render_bright_cyan", () -> {
         return simple(false);
      });
      FIRE_FX = REGISTRY.register("fire_fx", () -> {
         return simple(true);
      });
      PHANTOM_FX = REGISTRY.register("phantom_fx", () -> {
         return simple(true);
      });
      SHOCK_FX = REGISTRY.register("shock_fx", () -> {
         return simple(true);
      });
      SPURS_FX = REGISTRY.register("spurs_fx", () -> {
         return simple(true);
      });
      // Registered between the _fx group and the areno group. Moving it would only change the
      // registration order, since nothing here reads one holder from another.
      GRAVITY_MOTE = REGISTRY.register("gravity_mote", GravityMoteOptions.Type::new);
      ARENO_EMBER = REGISTRY.register("areno_ember", () -> {
         return simple(false);
      });
      ARENO_SPLASH = REGISTRY.register("areno_splash", () -> {
         return simple(false);
      });
      ARENO_SMOKE = REGISTRY.register("areno_smoke", () -> {
         return simple(false);
      });
      // The dripping, falling and landing entries for each fluid are registered in that order,
      // right after its ember, splash and smoke entries.
      DRIPPING_ARENO = REGISTRY.register("dripping_areno", () -> {
         return simple(false);
      });
      FALLING_ARENO = REGISTRY.register("falling_areno", () -> {
         return simple(false);
      });
      LANDING_ARENO = REGISTRY.register("landing_areno", () -> {
         return simple(false);
      });
      INFUSED_LAVA_EMBER = REGISTRY.register("infused_lava_ember", () -> {
         return simple(false);
      });
      INFUSED_LAVA_SPLASH = REGISTRY.register("infused_lava_splash", () -> {
         return simple(false);
      });
      INFUSED_LAVA_SMOKE = REGISTRY.register("infused_lava_smoke", () -> {
         return simple(false);
      });
      DRIPPING_INFUSED_LAVA = REGISTRY.register("dripping_infused_lava", () -> {
         return simple(false);
      });
      FALLING_INFUSED_LAVA = REGISTRY.register("falling_infused_lava", () -> {
         return simple(false);
      });
      LANDING_INFUSED_LAVA = REGISTRY.register("landing_infused_lava", () -> {
         return simple(false);
      });
      // The last entry is the only one made through colored, so its options must be class_9381
      // values encoded by the cached codecs above.
      TINTED_LEAVES = REGISTRY.register("tinted_leaves", () -> {
         return colored(false);
      });
   }
}
