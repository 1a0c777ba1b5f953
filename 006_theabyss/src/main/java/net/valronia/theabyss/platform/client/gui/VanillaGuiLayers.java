package net.valronia.theabyss.platform.client.gui;

import net.minecraft.class_2960;

/** Ids of the vanilla HUD layers, for ordering the mod's layers around them. */
public final class VanillaGuiLayers {
	public static final class_2960 CAMERA_OVERLAYS = class_2960.method_60656("camera_overlays");
	public static final class_2960 CROSSHAIR = class_2960.method_60656("crosshair");
	public static final class_2960 PLAYER_HEALTH = class_2960.method_60656("player_health");
	public static final class_2960 VEHICLE_HEALTH = class_2960.method_60656("vehicle_health");
	public static final class_2960 AIR_LEVEL = class_2960.method_60656("air_level");

	private VanillaGuiLayers() {
	}
}
