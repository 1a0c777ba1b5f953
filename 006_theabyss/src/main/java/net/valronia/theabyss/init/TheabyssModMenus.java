/*
 * Registers the mod's menu types in the theabyss namespace. Every station menu is built by the
 * loader's ServerHooks from its three-argument constructor (container id, player inventory and the
 * extra open data, which carries the station's position). The two chest menus are plain vanilla
 * chest menus of three and six rows under the mod's own types, so AbyssChestScreen is opened for
 * them.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_3917;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.network.IContainerFactory;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.world.inventory.ArcaneMenu;
import net.valronia.theabyss.world.inventory.CutterMenu;
import net.valronia.theabyss.world.inventory.ExtractorMenu;
import net.valronia.theabyss.world.inventory.GauntletStationMenu;
import net.valronia.theabyss.world.inventory.InfuserMenu;
import net.valronia.theabyss.world.inventory.MortarMenu;
import net.valronia.theabyss.world.inventory.ResearchMenu;

public class TheabyssModMenus {
	public static final DeferredRegister<class_3917<?>> REGISTRY = DeferredRegister.create(class_7924.field_41207, "theabyss");
	public static final DeferredHolder<class_3917<?>, class_3917<InfuserMenu>> INFUSER = register("infuser", InfuserMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<CutterMenu>> CUTTER = register("cutter", CutterMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<ArcaneMenu>> ARCANE = register("arcane", ArcaneMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<ResearchMenu>> RESEARCH = register("research", ResearchMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<ExtractorMenu>> EXTRACTOR = register("extractor", ExtractorMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<MortarMenu>> MORTAR = register("mortar", MortarMenu::new);
	public static final DeferredHolder<class_3917<?>, class_3917<GauntletStationMenu>> GAUNTLET_STATION = register("gauntlet_station",
			GauntletStationMenu::new);
	/** Single chest: three rows of nine slots. */
	public static final DeferredHolder<class_3917<?>, class_3917<class_1707>> ABYSS_CHEST = REGISTRY.register("abyss_chest",
			() -> ServerHooks.get().createMenuType((id, inventory, data) -> chest(TheabyssModMenus.ABYSS_CHEST.get(), id, inventory, 3), false));
	/** Double chest: six rows of nine slots. */
	public static final DeferredHolder<class_3917<?>, class_3917<class_1707>> ABYSS_CHEST_DOUBLE = REGISTRY.register("abyss_chest_double",
			() -> ServerHooks.get().createMenuType((id, inventory, data) -> chest(TheabyssModMenus.ABYSS_CHEST_DOUBLE.get(), id, inventory, 6), false));

	private static <T extends class_1703> DeferredHolder<class_3917<?>, class_3917<T>> register(String name, IContainerFactory<T> factory) {
		return REGISTRY.register(name, () -> ServerHooks.get().createMenuType(factory, true));
	}

	/** A client-side chest menu over an empty container of the given rows; the server fills it. */
	private static class_1707 chest(class_3917<class_1707> type, int id, class_1661 inventory, int rows) {
		return new class_1707(type, id, inventory, new class_1277(9 * rows), rows);
	}
}
