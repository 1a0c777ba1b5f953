package net.valronia.theabyss.platform.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;
import net.valronia.theabyss.platform.event.Event;
import org.jetbrains.annotations.Nullable;

/** Posted once at start; each loader answers register by adding the placement to its own table. */
public abstract class RegisterSpawnPlacementsEvent extends Event {
	public abstract <T extends class_1297> void register(class_1299<T> entityType, @Nullable class_9168 placementType,
			class_2902.@Nullable class_2903 heightmap, class_1317.class_4306<T> predicate, Operation operation);

	/** How a registered predicate combines with one already present. */
	public enum Operation {
		OR,
		AND,
		REPLACE
	}
}
