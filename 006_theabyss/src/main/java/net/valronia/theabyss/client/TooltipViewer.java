/*
 * At client setup, gives AbyssTooltip a lookup that returns the local player's stored variables,
 * or null while no player exists.
 */
package net.valronia.theabyss.client;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.fml.event.lifecycle.FMLClientSetupEvent;
import net.valronia.theabyss.util.AbyssTooltip;

@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class TooltipViewer {
	private TooltipViewer() {}

	@SubscribeEvent
	public static void setup(FMLClientSetupEvent event) {
		// The lambda reads the current player on each call, so it follows world joins and leaves
		// instead of capturing one player at setup.
		AbyssTooltip.viewer = () -> {
			class_746 p = class_310.method_1551().field_1724;
			return p == null ? null : TheabyssModVariables.getPlayerVariables(p);
		};
	}
}
