// Stand-in for Minecraft's MobSpawnType (class_3730): only what this mod calls.
package net.minecraft;

/** Why a mob spawned. */
public enum class_3730 {
    /** NATURAL */
    field_16459,
    /** CHUNK_GENERATION */
    field_16472,
    /** SPAWNER */
    field_16469,
    /** STRUCTURE */
    field_16474,
    /** BREEDING */
    field_16466,
    /** MOB_SUMMONED */
    field_16471,
    /** JOCKEY */
    field_16468,
    /** EVENT */
    field_16467,
    /** CONVERSION */
    field_16473,
    /** REINFORCEMENT */
    field_16463,
    /** TRIGGERED */
    field_16462,
    /** BUCKET */
    field_16470,
    /** SPAWN_EGG */
    field_16465,
    /** COMMAND */
    field_16461,
    /** DISPENSER */
    field_16464,
    /** PATROL */
    field_16527,
    /** TRIAL_SPAWNER */
    field_47245
}
