/*
 * Registers the ta2 command for permission level 2, with a somnium branch and a debug skill
 * branch. The somnium branch edits the executing player's stored variables: a level per upgrade
 * kind, a reset of every kind, a Mana percent, or infinite Somnium. The debug branch passes skill
 * reset and unlock-all to Skills. Each handler first resolves the source's player, so non-player
 * sources can end in a CommandSyntaxException. Variable edits run inside updatePlayerVariables and
 * call syncPlayerVariables within the same update. Each handler replies with translatable feedback
 * and returns 1.
 */
package net.valronia.theabyss.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.RegisterCommandsEvent;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.skill.Skills;

/**
 * Op commands (permission level 2): set the Somnium store — percent or
 * infinite — and per-stat levels, plus skill debugging.
 */
@EventBusSubscriber(modid = "theabyss")
public final class Ta2SomniumCommand {
	private Ta2SomniumCommand() {
	}

	@SubscribeEvent
	public static void register(RegisterCommandsEvent event) {
		// Per-stat levels: one literal per upgrade kind.
		LiteralArgumentBuilder<class_2168> level = class_2170.method_9247("level")
				.then(class_2170.method_9247("reset").executes(Ta2SomniumCommand::reset));
		// The subcommands are built from Kind.values(), so adding a kind adds its "level <kind id>
		// <level>" form without further changes.
		for (SomniumUpgrades.Kind kind : SomniumUpgrades.Kind.values())
			level.then(class_2170.method_9247(kind.id)
					.then(class_2170.method_9244("level", IntegerArgumentType.integer(0, 5))
							.executes(ctx -> setLevel(ctx, kind))));
		// Gives paths such as "ta2 somnium level <kind> <0-5>", "ta2 somnium set infinite", "ta2
		// somnium set <0-100>" and "ta2 debug skill unlock all".
		event.getDispatcher().register(
				class_2170.method_9247("ta2").requires(s -> s.method_9259(2))
						.then(class_2170.method_9247("somnium")
								.then(level)
								.then(class_2170.method_9247("set")
								.then(class_2170.method_9247("infinite").executes(Ta2SomniumCommand::infinite))
								.then(class_2170.method_9244("percent", IntegerArgumentType.integer(0, 100))
										.executes(Ta2SomniumCommand::set)))
						).then(class_2170.method_9247("debug")
								.then(class_2170.method_9247("skill")
										.then(class_2170.method_9247("reset").executes(Ta2SomniumCommand::skillReset))
										.then(class_2170.method_9247("unlock")
												.then(class_2170.method_9247("all").executes(Ta2SomniumCommand::skillUnlockAll))))));
	}

	private static int skillReset(CommandContext<class_2168> ctx)
			throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		Skills.debugReset(host);
		ctx.getSource().method_9226(() -> class_2561.method_43471("command.theabyss.skill.reset"), false);
		return 1;
	}

	private static int skillUnlockAll(CommandContext<class_2168> ctx)
			throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		Skills.unlockAll(host);
		ctx.getSource().method_9226(() -> class_2561.method_43471("command.theabyss.skill.unlock"), false);
		return 1;
	}

	private static int setLevel(CommandContext<class_2168> ctx, SomniumUpgrades.Kind kind)
			throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		// The parser has already enforced the range 0 to 5, so values outside it never reach here.
		int level = IntegerArgumentType.getInteger(ctx, "level");
		TheabyssModVariables.updatePlayerVariables(host, v -> {
			SomniumUpgrades.setLevel(v, kind, level);
			SomniumUpgrades.setPotions(v, kind, 0); // potions reset along with the level
			// Synced inside the update, after both fields change, so the client receives the level
			// and the potion reset together.
			v.syncPlayerVariables(host);
		});
		// The stat name key is built from the kind id, so each Kind needs a matching
		// "gauntlet.theabyss.stat.<id>" translation.
		ctx.getSource().method_9226(() -> class_2561.method_43469("command.theabyss.somnium.level", class_2561.method_43471("gauntlet.theabyss.stat." + kind.id), level), false);
		return 1;
	}

	private static int reset(CommandContext<class_2168> ctx)
			throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		TheabyssModVariables.updatePlayerVariables(host, v -> {
			// Every kind goes back to level 0 with potions cleared, the same result as running
			// setLevel with 0 on each kind.
			for (SomniumUpgrades.Kind kind : SomniumUpgrades.Kind.values()) {
				SomniumUpgrades.setLevel(v, kind, 0);
				SomniumUpgrades.setPotions(v, kind, 0);
			}
			v.syncPlayerVariables(host);
		});
		ctx.getSource().method_9226(() -> class_2561.method_43471("command.theabyss.somnium.reset"), false);
		return 1;
	}

	private static int set(CommandContext<class_2168> ctx) throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		int percent = IntegerArgumentType.getInteger(ctx, "percent");
		TheabyssModVariables.updatePlayerVariables(host, v -> {
			// Clearing the infinite flag is needed for the chosen percent to apply. The int
			// percent is stored as-is in Mana.
			v.InfiniteSomnium = false;
			v.Mana = percent;
			v.syncPlayerVariables(host);
		});
		ctx.getSource().method_9226(() -> class_2561.method_43469("command.theabyss.somnium.percent", percent), false);
		return 1;
	}

	private static int infinite(CommandContext<class_2168> ctx) throws CommandSyntaxException {
		class_3222 host = ctx.getSource().method_9207();
		TheabyssModVariables.updatePlayerVariables(host, v -> {
			v.InfiniteSomnium = true;
			// Infinite mode also fills Mana to 100, the top of the range the percent form accepts.
			v.Mana = 100D;
			v.syncPlayerVariables(host);
		});
		ctx.getSource().method_9226(() -> class_2561.method_43471("command.theabyss.somnium.infinite"), false);
		return 1;
	}
}
