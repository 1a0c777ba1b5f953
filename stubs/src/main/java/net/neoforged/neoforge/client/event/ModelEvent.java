// Stand-in for NeoForge's ModelEvent: posted while models load (mod bus).
package net.neoforged.neoforge.client.event;

import net.neoforged.fml.event.IModBusEvent;
import java.util.Map;

import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    protected ModelEvent() {
    }

    public static class ModifyBakingResult extends ModelEvent implements IModBusEvent {
        private final Map<class_1091, class_1087> models;
        private final class_1088 modelBakery;

        public ModifyBakingResult(Map<class_1091, class_1087> models, class_1088 modelBakery) {
            this.models = models;
            this.modelBakery = modelBakery;
        }

        public Map<class_1091, class_1087> getModels() {
            return models;
        }

        public class_1088 getModelBakery() {
            return modelBakery;
        }
    }
}
