/*
 * Translates NeoForge client events into the mod's platform-neutral client events and copies any
 * changes back. For each platform priority that AbyssEventBus reports for an event type, register
 * installs one NeoForge listener at the matching NeoForge priority. That listener builds a
 * platform event from the NeoForge one, posts it to AbyssEventBus at that same priority, and then
 * writes changed fields or the cancel flag back. Rendering, GUI, camera and input events go on the
 * global NeoForge.EVENT_BUS. Registration events go on the mod bus passed in, and their platform
 * listeners receive adapter objects whose methods forward straight into the NeoForge event.
 */
package net.valronia.theabyss.neoforge.client;

import net.minecraft.class_4587;
import net.minecraft.class_293;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_322;
import net.minecraft.class_324;
import net.minecraft.class_326;
import net.minecraft.class_325;
import net.minecraft.class_756;
import net.minecraft.class_5294;
import net.minecraft.class_4597;
import net.minecraft.class_5944;
import net.minecraft.class_6395;
import net.minecraft.class_5272;
import net.minecraft.class_2960;
import net.minecraft.class_811;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.valronia.theabyss.neoforge.mixin.client.BlockColorsAccessor;
import net.valronia.theabyss.platform.client.event.CustomizeGuiOverlayEvent;
import net.valronia.theabyss.platform.client.event.ModelEvent;
import net.valronia.theabyss.platform.client.event.MovementInputUpdateEvent;
import net.valronia.theabyss.platform.client.event.RecipesReceivedEvent;
import net.valronia.theabyss.platform.client.event.RegisterColorHandlersEvent;
import net.valronia.theabyss.platform.client.event.RegisterDimensionSpecialEffectsEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemPropertiesEvent;
import net.valronia.theabyss.platform.client.event.RegisterItemRenderersEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.client.event.RenderGuiEvent;
import net.valronia.theabyss.platform.client.event.RenderGuiLayerEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.client.event.RenderLivingEvent;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

import org.jspecify.annotations.Nullable;

/** Client-side NeoForge bridge methods behind installable listeners. */
public final class NeoForgeClientEventBridge {
	/**
	 * Holds only static methods and is never instantiated.
	 */
	private NeoForgeClientEventBridge() {
	}

	/**
	 * Maps the platform priority enum one-to-one onto NeoForge's, so a platform listener keeps its
	 * relative order among NeoForge listeners. The switch expression has no default, so it must
	 * name every platform constant to compile.
	 */
	private static EventPriority priority(net.valronia.theabyss.platform.event.EventPriority priority) {
		return switch (priority) {
			case HIGHEST -> EventPriority.HIGHEST;
			case HIGH -> EventPriority.HIGH;
			case NORMAL -> EventPriority.NORMAL;
			case LOW -> EventPriority.LOW;
			case LOWEST -> EventPriority.LOWEST;
		};
	}

	/**
	 * Only priorities that AbyssEventBus.priorities returns at the moment of this call get a
	 * NeoForge listener. Each call adds a complete new set of listeners, so calling it twice would
	 * post every platform event twice.
	 */
	public static void register(IEventBus modBus) {
		// Client rendering and input events are game events, not mod-lifecycle events.
		registerViewport();
		registerEntityRendering();
		registerGui();
		registerLevel();

		// Resource/model/registry hooks that use the mod bus.
		registerRegistration(modBus);
	}

	private static void registerViewport() {
		// Viewport
		for (var platformPriority : AbyssEventBus.priorities(ViewportEvent.ComputeCameraAngles.class)) {
			// The true argument makes NeoForge deliver the event even when it is already
			// cancelled. Yaw, pitch and roll are copied back unconditionally, so values the
			// platform listeners left alone are simply rewritten with themselves.
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ViewportEvent.ComputeCameraAngles.class, neoEvent -> {
				// The cast narrows NeoForge's partial tick to the float that the platform event
				// takes. The other viewport events below do the same.
				ViewportEvent.ComputeCameraAngles event = AbyssEventBus.post(platformPriority, new ViewportEvent.ComputeCameraAngles(neoEvent.getCamera(), (float) neoEvent.getPartialTick(), neoEvent.getYaw(), neoEvent.getPitch(), neoEvent.getRoll()));
				neoEvent.setYaw(event.getYaw());
				neoEvent.setPitch(event.getPitch());
				neoEvent.setRoll(event.getRoll());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(ViewportEvent.ComputeFov.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ViewportEvent.ComputeFov.class, neoEvent -> {
				float original = (float) neoEvent.getFOV();
				ViewportEvent.ComputeFov event = AbyssEventBus.post(platformPriority, new ViewportEvent.ComputeFov(neoEvent.getCamera(), (float) neoEvent.getPartialTick(), original, neoEvent.usedConfiguredFov()));
				// FOV is written back only when a platform listener actually changed it, compared
				// against the float-narrowed original. For example, a FOV of 70.0 read as 70.0f
				// and left unchanged leads to no setFOV call, so NeoForge keeps its own value
				// untouched.
				if (event.getFOV() != original)
					neoEvent.setFOV(event.getFOV());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(ViewportEvent.ComputeFogColor.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ViewportEvent.ComputeFogColor.class, neoEvent -> {
				// All three fog colour channels are copied back after posting, whether or not they
				// changed.
				ViewportEvent.ComputeFogColor event = AbyssEventBus.post(platformPriority, new ViewportEvent.ComputeFogColor(neoEvent.getCamera(), (float) neoEvent.getPartialTick(), neoEvent.getRed(), neoEvent.getGreen(), neoEvent.getBlue()));
				neoEvent.setRed(event.getRed());
				neoEvent.setGreen(event.getGreen());
				neoEvent.setBlue(event.getBlue());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(ViewportEvent.RenderFog.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ViewportEvent.RenderFog.class, neoEvent -> {
				ViewportEvent.RenderFog event = AbyssEventBus.post(platformPriority, new ViewportEvent.RenderFog(neoEvent.getMode(), neoEvent.getType(), neoEvent.getCamera(), (float) neoEvent.getPartialTick(), neoEvent.getNearPlaneDistance(), neoEvent.getFarPlaneDistance(), neoEvent.getFogShape()));
				// Near distance, far distance and shape are copied only when a platform listener
				// flagged the fog as changed. Cancelling the NeoForge event is what makes NeoForge
				// use the values set here; without it, the new distances would be ignored.
				if (event.isChanged()) {
					neoEvent.setNearPlaneDistance(event.getNearPlaneDistance());
					neoEvent.setFarPlaneDistance(event.getFarPlaneDistance());
					neoEvent.setFogShape(event.getFogShape());
					neoEvent.setCanceled(true);
				}
			});
		}

	}

	private static void registerEntityRendering() {
		// Entity rendering
		for (var platformPriority : AbyssEventBus.priorities(RenderLivingEvent.Pre.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderLivingEvent.Pre.class, neoEvent -> {
				// Cancellation flows both ways. The platform event starts with NeoForge's current
				// cancel state, so a cancel from an earlier NeoForge listener is visible to
				// platform listeners. The platform result, including an un-cancel, is then written
				// back.
				RenderLivingEvent.Pre event = new RenderLivingEvent.Pre(neoEvent.getEntity(), neoEvent.getRenderer(), neoEvent.getPartialTick(), neoEvent.getPoseStack(), neoEvent.getMultiBufferSource(), neoEvent.getPackedLight());
				event.setCanceled(neoEvent.isCanceled());
				AbyssEventBus.post(platformPriority, event);
				neoEvent.setCanceled(event.isCanceled());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderLivingEvent.Post.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderLivingEvent.Post.class, neoEvent -> {
				// Post events are forwarded one way only; nothing is read back after posting.
				AbyssEventBus.post(platformPriority, new RenderLivingEvent.Post(neoEvent.getEntity(), neoEvent.getRenderer(), neoEvent.getPartialTick(), neoEvent.getPoseStack(), neoEvent.getMultiBufferSource(), neoEvent.getPackedLight()));
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderPlayerEvent.Pre.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderPlayerEvent.Pre.class, neoEvent -> {
				// Uses the same two-way cancel handling as the living-entity Pre event above.
				RenderPlayerEvent.Pre event = new RenderPlayerEvent.Pre(neoEvent.getEntity(), neoEvent.getRenderer(), neoEvent.getPartialTick(), neoEvent.getPoseStack(), neoEvent.getMultiBufferSource(), neoEvent.getPackedLight());
				event.setCanceled(neoEvent.isCanceled());
				AbyssEventBus.post(platformPriority, event);
				neoEvent.setCanceled(event.isCanceled());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderPlayerEvent.Post.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderPlayerEvent.Post.class, neoEvent -> {
				AbyssEventBus.post(platformPriority, new RenderPlayerEvent.Post(neoEvent.getEntity(), neoEvent.getRenderer(), neoEvent.getPartialTick(), neoEvent.getPoseStack(), neoEvent.getMultiBufferSource(), neoEvent.getPackedLight()));
			});
		}

	}

	private static void registerGui() {
		// GUI
		for (var platformPriority : AbyssEventBus.priorities(CustomizeGuiOverlayEvent.BossEventProgress.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent.BossEventProgress.class, neoEvent -> {
				// The bar spacing increment and the cancel flag both start from NeoForge's values.
				// Both are written back after posting, so platform listeners can change the gap
				// between boss bars or hide a bar.
				CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(neoEvent.getGuiGraphics(), neoEvent.getPartialTick(), neoEvent.getBossEvent(), neoEvent.getX(), neoEvent.getY(), neoEvent.getIncrement());
				event.setCanceled(neoEvent.isCanceled());
				AbyssEventBus.post(platformPriority, event);
				neoEvent.setIncrement(event.getIncrement());
				neoEvent.setCanceled(event.isCanceled());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderGuiEvent.Pre.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderGuiEvent.Pre.class, neoEvent -> {
				// Pre events share one pattern: copy the cancel flag in, post, copy it out.
				RenderGuiEvent.Pre event = new RenderGuiEvent.Pre(neoEvent.getGuiGraphics(), neoEvent.getPartialTick());
				event.setCanceled(neoEvent.isCanceled());
				AbyssEventBus.post(platformPriority, event);
				neoEvent.setCanceled(event.isCanceled());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderGuiEvent.Post.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderGuiEvent.Post.class, neoEvent -> {
				AbyssEventBus.post(platformPriority, new RenderGuiEvent.Post(neoEvent.getGuiGraphics(), neoEvent.getPartialTick()));
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderGuiLayerEvent.Pre.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderGuiLayerEvent.Pre.class, neoEvent -> {
				// The layer name is passed through so that platform listeners can choose which GUI
				// layer to cancel.
				RenderGuiLayerEvent.Pre event = new RenderGuiLayerEvent.Pre(neoEvent.getGuiGraphics(), neoEvent.getPartialTick(), neoEvent.getName());
				event.setCanceled(neoEvent.isCanceled());
				AbyssEventBus.post(platformPriority, event);
				neoEvent.setCanceled(event.isCanceled());
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RenderGuiLayerEvent.Post.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderGuiLayerEvent.Post.class, neoEvent -> {
				AbyssEventBus.post(platformPriority, new RenderGuiLayerEvent.Post(neoEvent.getGuiGraphics(), neoEvent.getPartialTick(), neoEvent.getName()));
			});
		}

		// Only the Post phase of screen rendering is bridged; no listener is installed for any
		// other screen event.
		for (var platformPriority : AbyssEventBus.priorities(ScreenEvent.Render.Post.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ScreenEvent.Render.Post.class, neoEvent -> {
				AbyssEventBus.post(platformPriority, new ScreenEvent.Render.Post(neoEvent.getScreen(), neoEvent.getGuiGraphics(), neoEvent.getMouseX(), neoEvent.getMouseY(), neoEvent.getPartialTick()));
			});
		}

	}

	private static void registerLevel() {
		// Level
		for (var platformPriority : AbyssEventBus.priorities(RenderLevelStageEvent.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RenderLevelStageEvent.class, neoEvent -> {
				// The stage is matched by its string name. NeoForge stages with no platform
				// counterpart give null here and are not forwarded at all.
				RenderLevelStageEvent.Stage stage = RenderLevelStageEvent.Stage.byName(neoEvent.getStage().toString());
				if (stage == null)
					return;
				AbyssEventBus.post(platformPriority, new RenderLevelStageEvent(stage, neoEvent.getLevelRenderer(), neoEvent.getPoseStack(), neoEvent.getModelViewMatrix(), neoEvent.getProjectionMatrix(), neoEvent.getRenderTick(), neoEvent.getPartialTick(), neoEvent.getCamera(), neoEvent.getFrustum()));
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(MovementInputUpdateEvent.class)) {
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.MovementInputUpdateEvent.class, neoEvent -> {
				// Posts the entity and its input object; nothing is copied back to the NeoForge
				// event after posting.
				AbyssEventBus.post(platformPriority, new MovementInputUpdateEvent(neoEvent.getEntity(), neoEvent.getInput()));
			});
		}

		for (var platformPriority : AbyssEventBus.priorities(RecipesReceivedEvent.class)) {
			// NeoForge's RecipesUpdatedEvent is presented to platform listeners as
			// RecipesReceivedEvent, carrying the client recipe manager.
			NeoForge.EVENT_BUS.addListener(priority(platformPriority), true, RecipesUpdatedEvent.class, neoEvent -> {
				AbyssEventBus.post(platformPriority, new RecipesReceivedEvent(neoEvent.getRecipeManager()));
			});
		}

	}

	private static void registerRegistration(IEventBus modBus) {
		// Resources and registries
		for (var platformPriority : AbyssEventBus.priorities(ModelEvent.ModifyBakingResult.class)) {
			// Passes the NeoForge models collection and model bakery straight into the platform
			// event.
			modBus.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.ModelEvent.ModifyBakingResult.class, neoEvent ->
					AbyssEventBus.post(platformPriority, new ModelEvent.ModifyBakingResult(neoEvent.getModels(), neoEvent.getModelBakery())));
		}

		for (var platformPriority : AbyssEventBus.priorities(RegisterShadersEvent.class)) {
			modBus.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RegisterShadersEvent.class, neoEvent ->
					AbyssEventBus.post(platformPriority, new RegisterShadersEvent() {
						// Builds the ShaderInstance at once from NeoForge's resource provider and
						// hands it, together with the load callback, to NeoForge. A read failure
						// becomes an UncheckedIOException naming the id, because the platform
						// method declares no checked exception.
						@Override public void registerShader(class_2960 id, class_293 format, Consumer<class_5944> onLoad) {
							try {
								neoEvent.registerShader(new class_5944(neoEvent.getResourceProvider(), id, format), onLoad);
							} catch (IOException exception) {
								throw new UncheckedIOException("Failed to load shader " + id, exception);
							}
						}
					}));
		}

		for (var platformPriority : AbyssEventBus.priorities(RegisterDimensionSpecialEffectsEvent.class)) {
			modBus.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent.class, neoEvent ->
					AbyssEventBus.post(platformPriority, new RegisterDimensionSpecialEffectsEvent() {
						@Override public void register(class_2960 effectsId, class_5294 effects) {
							// Forwards directly, so the effects are registered under exactly the
							// id the platform listener gave.
							neoEvent.register(effectsId, effects);
						}
					}));
		}

		for (var platformPriority : AbyssEventBus.priorities(RegisterColorHandlersEvent.Block.class)) {
			modBus.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RegisterColorHandlersEvent.Block.class, neoEvent ->
					AbyssEventBus.post(platformPriority, new RegisterColorHandlersEvent.Block() {
						@Override public class_324 getBlockColors() {
							return neoEvent.getBlockColors();
						}

						// The varargs array goes to NeoForge unchanged, so one colour handler is
						// registered for every block listed.
						@Override public void register(class_322 color, net.minecraft.class_2248... blocks) {
							neoEvent.register(color, blocks);
						}

						@Override public @Nullable class_322 getColor(net.minecraft.class_2248 block) {
							// Reads the handler from BlockColors' internal storage through the
							// mixin accessor, since no public getter is used here. The result may
							// be null, as the return annotation allows.
							return ((BlockColorsAccessor) neoEvent.getBlockColors()).theabyss$blockColors().get(block);
						}
					}));
		}

		for (var platformPriority : AbyssEventBus.priorities(RegisterColorHandlersEvent.Item.class)) {
			modBus.addListener(priority(platformPriority), true, net.neoforged.neoforge.client.event.RegisterColorHandlersEvent.Item.class, neoEvent ->
					AbyssEventBus.post(platformPriority, new RegisterColorHandlersEvent.Item() {
						@Override public class_325 getItemColors() {
							return neoEvent.getItemColors();
						}

						@Override public class_324 getBlockColors() {
							return neoEvent.getBlockColors();
						}

						// The varargs array of items is passed on unchanged.
						@Override public void register(class_326 color, class_1935... items) {
							neoEvent.register(color, items);
						}
					}));
		}

		// Item properties are registered during client setup, and only if a platform listener for
		// them exists; the event is posted without a priority. enqueueWork defers the body so that
		// it runs serially on the main thread rather than inside the parallel setup dispatch.
		if (AbyssEventBus.hasListeners(RegisterItemPropertiesEvent.class)) {
			modBus.addListener(FMLClientSetupEvent.class, setup -> setup.enqueueWork(() -> {
				// Forwards to the vanilla ItemProperties static registry. It takes effect only
				// when run inside the queued setup work above.
				class ItemPropertiesRegistration extends RegisterItemPropertiesEvent {
					@Override public void register(net.minecraft.class_1792 item, class_2960 property, class_6395 function) {
						class_5272.method_27879(item, property, function);
					}

					@Override public void registerGeneric(class_2960 property, class_6395 function) {
						class_5272.method_27881(property, function);
					}
				}
				AbyssEventBus.post(new ItemPropertiesRegistration());
			}));
		}

		if (AbyssEventBus.hasListeners(RegisterItemRenderersEvent.class)) {
			// Installed only when platform listeners exist. Each platform renderer registration
			// becomes a NeoForge client item extension attached to the given items.
			modBus.addListener(RegisterClientExtensionsEvent.class, neoEvent ->
					AbyssEventBus.post(new RegisterItemRenderersEvent() {
						@Override public void register(RegisterItemRenderersEvent.ItemRenderer renderer, class_1935... items) {
							// registerItem takes Item values, so each ItemLike is converted
							// through asItem. For example, a block passed in becomes its item
							// form.
							List<net.minecraft.class_1792> neoItems = new ArrayList<>(items.length);
							for (class_1935 item : items)
								neoItems.add(item.method_8389());
							// A new extensions object is created for each register call, so items
							// registered together in one call share one lazily built renderer.
							neoEvent.registerItem(new ItemRendererExtensions(renderer), neoItems.toArray(net.minecraft.class_1792[]::new));
						}
					}));
		}

	}

	/**
	 * Adapts a platform ItemRenderer to NeoForge's per-item client extension by supplying a
	 * BlockEntityWithoutLevelRenderer whose renderByItem delegates to that renderer.
	 */
	private static final class ItemRendererExtensions implements IClientItemExtensions {
		private final RegisterItemRenderersEvent.ItemRenderer renderer;
		/**
		 * Cached renderer, null until the first getCustomRenderer call builds it.
		 */
		private @Nullable class_756 bewlr;

		private ItemRendererExtensions(RegisterItemRenderersEvent.ItemRenderer renderer) {
			this.renderer = renderer;
		}

		@Override public class_756 getCustomRenderer() {
			class_756 result = bewlr;
			// Built lazily, so Minecraft's block entity render dispatcher and entity models are
			// read at first use rather than when the extensions are registered. Later calls return
			// the same instance.
			if (result == null) {
				class_310 mc = class_310.method_1551();
				RegisterItemRenderersEvent.ItemRenderer target = renderer;
				bewlr = result = new class_756(mc.method_31975(), mc.method_31974()) {
					// Every parameter is passed through unchanged, so the platform renderer draws
					// into the caller's pose stack and buffers with the given light and overlay.
					@Override public void method_3166(class_1799 stack, class_811 context, class_4587 poseStack, class_4597 buffers, int packedLight, int packedOverlay) {
						target.render(stack, context, poseStack, buffers, packedLight, packedOverlay);
					}
				};
			}
			return result;
		}
	}
}
