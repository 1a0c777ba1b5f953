/*
 * Hands listeners the map of baked models, together with the model bakery, after baking.
 */
package net.valronia.theabyss.platform.client.event;

import java.util.Map;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.valronia.theabyss.platform.event.Event;

/** Model loading events. */
public abstract class ModelEvent extends Event {
	/** Fired after baking; the map of baked models may be changed. */
	public static class ModifyBakingResult extends ModelEvent {
		/**
		 * Stored as given, not copied, so changes made through getModels act on the caller's own
		 * map.
		 */
		private final Map<class_1091, class_1087> models;
		private final class_1088 modelBakery;

		public ModifyBakingResult(Map<class_1091, class_1087> models, class_1088 modelBakery) {
			this.models = models;
			this.modelBakery = modelBakery;
		}

		public Map<class_1091, class_1087> getModels() { return models; }
		public class_1088 getModelBakery() { return modelBakery; }
	}
}
