/*
 * Declares the mod's armor materials on a deferred register under the "theabyss" namespace. Each
 * constant calls register, which queues a supplier that builds a class_1741 from a defense map,
 * enchantability, sound, toughness, knockback resistance and a repair tag. It then pairs the
 * resulting holder with a durability number kept outside that entry. Armor items call
 * Material.properties to fold the durability into their item properties for a given armor type.
 */
package net.valronia.theabyss.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public final class TheabyssModArmorMaterials {
	private TheabyssModArmorMaterials() {
	}

	/**
	 * register is handed suppliers, so each class_1741 is built lazily rather than during this
	 * class's static initialization.
	 */
	public static final DeferredRegister<class_1741> REGISTRY = DeferredRegister.create(class_7924.field_48977, "theabyss");

	/**
	 * Arguments are given in the same order for every constant: name, durability, defense as
	 * boots, leggings, chestplate and helmet, enchantability, equip sound, toughness, knockback
	 * resistance and repair tag.
	 */
	public static final Material ABERYTHE =
		register(
			"aberythe_armor",
			34,
			defense(4, 6, 7, 4),
			15,
			class_3417.field_15103,
			(float) 3.5D,
			(float) 0.1D,
			TheabyssModItemTags.REPAIRS_ABERYTHE
		);

	public static final Material BONE =
		register(
			"bone_armor",
			15,
			defense(4, 4, 4, 4),
			10,
			class_3417.field_14862,
			(float) 2D,
			(float) 0.1D,
			TheabyssModItemTags.REPAIRS_BONE
		);

	public static final Material FUSION =
		register(
			"fusion_armor",
			70,
			defense(6, 6, 7, 5),
			100,
			class_3417.field_15103,
			(float) 3.5D,
			(float) 0.2D,
			TheabyssModItemTags.REPAIRS_FUSION
		);

	public static final Material GARNITE =
		register(
			"garnite_armor",
			35,
			defense(5, 6, 6, 5),
			15,
			class_3417.field_15103,
			(float) 3.5D,
			(float) 0.4D,
			TheabyssModItemTags.REPAIRS_GARNITE
		);

	public static final Material GLACERYTHE =
		register(
			"glacerythe_armor",
			30,
			defense(5, 5, 6, 3),
			15,
			class_3417.field_14862,
			(float) 4D,
			(float) 0.3D,
			TheabyssModItemTags.REPAIRS_GLACERYTHE
		);

	public static final Material IGNISITHE =
		register(
			"ignisithe_armor",
			32,
			defense(4, 5, 6, 5),
			15,
			class_3417.field_15103,
			(float) 3.5D,
			(float) 0.1D,
			TheabyssModItemTags.REPAIRS_IGNISITHE
		);

	public static final Material INCORYTHE =
		register(
			"incorythe_armor",
			65,
			defense(5, 7, 8, 5),
			45,
			class_3417.field_21866,
			(float) 5D,
			(float) 0.3D,
			TheabyssModItemTags.REPAIRS_INCORYTHE
		);

	public static final Material PHANTOM =
		register(
			"phantom_armor",
			50,
			defense(5, 6, 8, 4),
			20,
			class_3417.field_21866,
			(float) 4D,
			(float) 0.2D,
			TheabyssModItemTags.REPAIRS_PHANTOM
		);

	public static final Material UNORITHE =
		register(
			"unorithe_armor",
			100,
			defense(5, 7, 8, 6),
			40,
			class_3417.field_21866,
			(float) 3D,
			(float) 0.4D,
			TheabyssModItemTags.REPAIRS_UNORITHE
		);

	/**
	 * Has no body. Calling it forces static initialization, which runs every register call above
	 * and queues all entries on REGISTRY.
	 */
	public static void init() {
	}

	/**
	 * durability is not part of the class_1741 built in register, so it travels beside the holder
	 * here.
	 */
	public record Material(class_6880<class_1741> holder, int durability) {
		/**
		 * Passes method_7895 the value that type.method_56690 derives from this material's
		 * durability, so the result depends on both the material and the armor type given.
		 */
		public class_1792.class_1793 properties(class_1792.class_1793 properties, class_1738.class_8051 type) {
			return properties.method_7895(type.method_56690(durability));
		}
	}

	/**
	 * The name is reused as the path of the class_2960 given to class_1741.class_9196, so the
	 * registry name and that identifier always match.
	 */
	private static Material register(
		String name,
		int durability,
		Map<class_1738.class_8051, Integer> defense,
		int enchantability,
		class_6880<class_3414> equipSound,
		float toughness,
		float knockbackResistance,
		class_6862<class_1792> repairItems
	) {
		// The repair ingredient sits in its own nested supplier, so method_8106 resolves the tag
		// only when class_1741 asks for it, not when the material is built.
		DeferredHolder<class_1741, class_1741> holder =
			REGISTRY.register(
				name,
				() ->
					new class_1741(
						defense,
						enchantability,
						equipSound,
						() -> class_1856.method_8106(repairItems),
						List.of(new class_1741.class_9196(class_2960.method_60655("theabyss", name))),
						toughness,
						knockbackResistance
					)
			);

		// Keeps the holder, not a built class_1741, so creating a Material never runs the
		// supplier.
		return new Material(holder.asHolder(), durability);
	}

	/**
	 * Parameter order is boots, leggings, chestplate, helmet, so defense(4, 6, 7, 4) gives boots
	 * 4, leggings 6, chestplate 7 and helmet 4.
	 */
	private static Map<class_1738.class_8051, Integer> defense(int boots, int leggings, int chestplate, int helmet) {
		// Each call makes a new mutable EnumMap, so no map is shared between materials, and
		// iteration follows enum order, not insertion order.
		var map = new EnumMap<class_1738.class_8051, Integer>(class_1738.class_8051.class);
		map.put(class_1738.class_8051.field_41937, boots);
		map.put(class_1738.class_8051.field_41936, leggings);
		map.put(class_1738.class_8051.field_41935, chestplate);
		map.put(class_1738.class_8051.field_41934, helmet);
		return map;
	}
}
