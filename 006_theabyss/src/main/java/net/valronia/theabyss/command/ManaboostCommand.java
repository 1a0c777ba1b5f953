/*
 * Registers the manaboost command for sources with permission level 4 and hands the executing
 * entity to ManaboostCommandEvents.execute. The command runs with or without a trailing greedy
 * string. Both branches share execute, which never reads that string.
 */
package net.valronia.theabyss.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.valronia.theabyss.events.ManaboostCommandEvents;
import net.valronia.theabyss.platform.Platform;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.RegisterCommandsEvent;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss")
public class ManaboostCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(
						LiteralArgumentBuilder.<class_2168>literal("manaboost")
								.requires(s -> s.method_9259(4))
								.then(class_2170
										.method_9244("arguments", StringArgumentType.greedyString())
										.executes(ManaboostCommand::execute))
								.executes(ManaboostCommand::execute));
	}

	private static int execute(CommandContext<class_2168> arguments) {
		class_2168 source = arguments.getSource();
		class_1297 entity = source.method_9228();
		// A source with no entity gets a fake player from the Platform, built from the source's
		// method_9225() value, so the handler always receives an entity.
		if (entity == null)
			entity = Platform.get().fakePlayer(source.method_9225());
		ManaboostCommandEvents.execute(entity);
		// Brigadier is given 0 as the result whatever the handler does.
		return 0;
	}
}
