/*
 * Keeps tooltip appenders in an EnumMap from location to list. add registers under the class lock,
 * and append runs each appender for one location in insertion order, all writing to the same
 * builder. A location with nothing registered costs only a map lookup.
 */
package net.valronia.theabyss.fabric.blocks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.valronia.theabyss.platform.common.tooltip.TooltipAppender;
import net.valronia.theabyss.platform.common.tooltip.TooltipLocation;

import org.jspecify.annotations.Nullable;

/// Item tooltip appenders on Fabric, grouped by location and applied in registration order.
public final class FabricTooltipAppenders {
	private static final Map<TooltipLocation, List<TooltipAppender>> APPENDERS = new EnumMap<>(TooltipLocation.class);

	private FabricTooltipAppenders() {
	}

	static synchronized void add(TooltipLocation location, TooltipAppender appender) {
		// The list is created on the first add for a location. Adding the same appender twice
		// makes it run twice.
		APPENDERS.computeIfAbsent(location, k -> new ArrayList<>()).add(appender);
	}

	public static void append(TooltipLocation location, ItemStack stack, Item.TooltipContext context,
			TooltipDisplay display, @Nullable Player player, TooltipFlag flag, Consumer<Component> builder) {
		List<TooltipAppender> appenders = APPENDERS.get(location);
		// Null means no appender was ever added for this location.
		if (appenders == null)
			return;
		for (TooltipAppender appender : appenders)
			appender.append(stack, context, display, player, flag, builder);
	}
}
