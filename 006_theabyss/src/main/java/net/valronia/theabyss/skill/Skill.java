/*
 * Defines a fixed skill tree. REFLECTION is the root, with branch -1, slot 0 and cost 0. The other
 * skills sit in branches 0 to 2, whose names are in BRANCHES, and each has a slot from 1 to 5.
 * Each skill lists the skills that lead to it, so slot 4 joins the two slot 3 skills of its
 * branch. Slot 5 marks the keystone. byId finds a skill by its string id with a linear scan.
 */
package net.valronia.theabyss.skill;

import java.util.List;

import org.jspecify.annotations.Nullable;

public enum Skill {
	REFLECTION("reflection", -1, 0, 0),

	CLEAR_EYES("clear_eyes", 0, 1, 5, REFLECTION),
	HUNGRY_MIND("hungry_mind", 0, 2, 10, CLEAR_EYES),
	CALM_MIND("calm_mind", 0, 3, 10, CLEAR_EYES),
	IRON_WILL("iron_will", 0, 4, 15, HUNGRY_MIND, CALM_MIND),
	FORESIGHT("foresight", 0, 5, 30, IRON_WILL),

	LIGHT_FEET("light_feet", 1, 1, 5, REFLECTION),
	SHADOW_DASH("shadow_dash", 1, 2, 10, LIGHT_FEET),
	BLEEDING_EDGE("bleeding_edge", 1, 3, 10, LIGHT_FEET),
	FEAST("feast", 1, 4, 15, SHADOW_DASH, BLEEDING_EDGE),
	WRAITH_FORM("wraith_form", 1, 5, 30, FEAST),

	HARDENED_SKIN("hardened_skin", 2, 1, 5, REFLECTION),
	DEEP_LUNGS("deep_lungs", 2, 2, 10, HARDENED_SKIN),
	ROOT_GRIP("root_grip", 2, 3, 10, HARDENED_SKIN),
	UNBROKEN("unbroken", 2, 4, 15, DEEP_LUNGS, ROOT_GRIP),
	ABYSS_HEART("abyss_heart", 2, 5, 30, UNBROKEN);

	private final String id;
	private final int branch;
	private final int slot;
	private final int cost;
	private final List<Skill> parents;

	Skill(String id, int branch, int slot, int cost, Skill... parents) {
		this.id = id;
		this.branch = branch;
		this.slot = slot;
		this.cost = cost;
		// List.of makes an unmodifiable list. A parent must be declared earlier in the enum, since
		// naming a later constant here is an illegal forward reference.
		this.parents = List.of(parents);
	}

	public String id() {
		return id;
	}

	public int branch() {
		return branch;
	}

	public int slot() {
		return slot;
	}

	public int cost() {
		return cost;
	}

	public List<Skill> parents() {
		return parents;
	}

	public boolean keystone() {
		return slot == 5;
	}

	public static @Nullable Skill byId(String id) {
		for (Skill skill : values())
			if (skill.id.equals(id))
				return skill;
		// Unknown ids, including null, give null, so callers must check for it.
		return null;
	}

	/**
	 * Indexed by branch(); REFLECTION's -1 has no entry here.
	 */
	public static final String[] BRANCHES = {"senses", "shadow", "body"};
}
