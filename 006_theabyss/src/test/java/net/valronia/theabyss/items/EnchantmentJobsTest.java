package net.valronia.theabyss.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The enchantment jobs. The enchantments are data: here they are put into the level's enchantment
 * registry as the data pack would, then the mod's handlers run from the events the host posts.
 */
class EnchantmentJobsTest {
	@BeforeAll
	static void boot() throws Exception {
		ItemsHost.boot();
	}

	static class_6880<class_1887> enchantment(class_5321<class_1887> key, int maxLevel) {
		class_2378<class_1887> registry = ItemsHost.level.method_30349().method_30530(class_7924.field_41265);
		return registry.method_40264(key).map(h -> (class_6880<class_1887>) h)
				.orElseGet(() -> class_2378.method_47985(registry, key, new class_1887(class_2561.method_43470(key.method_29177().method_12832()), maxLevel)));
	}

	static class_1799 enchanted(class_1799 stack, class_5321<class_1887> key, int level) {
		class_9304.class_9305 mutable = new class_9304.class_9305(class_9304.field_49385);
		mutable.method_57547(enchantment(key, 3), level);
		stack.method_57379(class_9334.field_49633, mutable.method_57549());
		return stack;
	}

	/** An arrow shot from a bow with Seeker Shot and Piercing Light is marked for both when it enters the level. */
	@Test
	void bowEnchantmentsMarkTheArrow() {
		class_1799 bow = ItemsHost.hold(TheabyssModItems.NIGHTGROVE_LONGBOW.get());
		enchanted(bow, AbyssEnchantments.SEEKER_SHOT, 1);
		class_9304.class_9305 more = new class_9304.class_9305(bow.method_57824(class_9334.field_49633));
		more.method_57547(enchantment(AbyssEnchantments.PIERCING_LIGHT, 1), 1);
		bow.method_57379(class_9334.field_49633, more.method_57549());
		ItemsHost.player.method_31548().field_7547.set(9, new class_1799(class_1802.field_8107, 2));
		ItemsHost.use();
		ItemsHost.tick(20);
		ItemsHost.player.method_6075();
		net.minecraft.class_1667 arrow = ItemsHost.level.method_18467(net.minecraft.class_1667.class, ItemsHost.player.method_5829().method_1014(6))
				.stream().findFirst().orElseThrow();
		// The join mixin's handler posts this as the arrow enters the level.
		AbyssEventBus.post(new net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent(arrow, ItemsHost.level, false));
		var data = net.valronia.theabyss.platform.PersistentData.get(arrow);
		assertEquals(true, data.method_10577("theabyss_seeker"));
		assertEquals(true, data.method_10577("theabyss_piercing_light"));
		arrow.method_31472();
		ItemsHost.player.method_6122(net.minecraft.class_1268.field_5808, class_1799.field_8037);
	}
}
