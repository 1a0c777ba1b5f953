/*
 * Registers the mod's two fluids, infused lava and areno, each as a source and a flowing fluid in
 * one DeferredRegister of class_3611. The holders are handed around as suppliers (fluid
 * properties, buckets, drip particles, the fluid blocks), so nothing here is resolved before the
 * registry runs. ClientSideHandler gives both fluids their still and flowing textures on the client.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_7924;
import net.valronia.theabyss.fluid.ArenoFluid;
import net.valronia.theabyss.fluid.InfusedLavaFluid;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterFluidModelsEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public final class TheabyssModFluids {
	public static final DeferredRegister<class_3611> REGISTRY = DeferredRegister.create(class_7924.field_41270, "theabyss");

	public static final DeferredHolder<class_3611, InfusedLavaFluid.Source> INFUSED_LAVA = REGISTRY.register("infused_lava",
			InfusedLavaFluid.Source::new);
	public static final DeferredHolder<class_3611, InfusedLavaFluid.Flowing> FLOWING_INFUSED_LAVA = REGISTRY.register("flowing_infused_lava",
			InfusedLavaFluid.Flowing::new);
	public static final DeferredHolder<class_3611, ArenoFluid.Source> ARENO = REGISTRY.register("areno", ArenoFluid.Source::new);
	public static final DeferredHolder<class_3611, ArenoFluid.Flowing> FLOWING_ARENO = REGISTRY.register("flowing_areno",
			ArenoFluid.Flowing::new);

	private TheabyssModFluids() {
	}

	/** Client side: the fluids' textures. Infused lava is opaque like lava, areno is see-through. */
	@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
	public static class ClientSideHandler {
		@SubscribeEvent
		public static void registerFluidModels(RegisterFluidModelsEvent event) {
			event.register(model("infused_lava", false), INFUSED_LAVA, FLOWING_INFUSED_LAVA);
			event.register(model("areno", true), ARENO, FLOWING_ARENO);
		}

		private static RegisterFluidModelsEvent.FluidModel model(String name, boolean translucent) {
			return new RegisterFluidModelsEvent.FluidModel(class_2960.method_60655("theabyss", "block/" + name + "_still"),
					class_2960.method_60655("theabyss", "block/" + name + "_flow"), null, -1, translucent);
		}
	}
}
