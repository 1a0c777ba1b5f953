/*
 * Opens PatreonScreenMenu for a server player whose capability has any of P3, PX, P4 or P5 set.
 * Otherwise it sends a chat line saying Tier 3-5 is needed. The menu is opened through
 * NetworkHooks.openScreen with an anonymous MenuProvider. The block position built from the
 * caller's coordinates is written into the buffer given to the menu and is also passed as the
 * extra argument of openScreen.
 */
package net.valronia.theabyss.handleevents;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.world.inventory.PatreonScreenMenu;

public class ExecutePatreonCommandhandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The refusal path runs only when all four flags are false. A missing capability falls
		// back to default PlayerVariables values.
		if ((!entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).P3)
				&& (!entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).PX)
				&& (!entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).P4)
				&& (!entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).P5)) {
			// The literal text is sent with false as the second argument, and only where m_5776_
			// is false.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_("§b[THE ABYSS]§b You need to be Tier 3-5 to open this menu!"), (false));
		} else {
			// An entity with a tier flag that is not a ServerPlayer gets neither the message nor
			// the screen.
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = new BlockPos(x, y, z);
				NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						// The title is the literal text PatreonScreen, not a translation key.
						return Component.m_237113_("PatreonScreen");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// A fresh unpooled buffer is created, and m_130064_ writes only _bpos into
						// it.
						return new PatreonScreenMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		}
	}
}
