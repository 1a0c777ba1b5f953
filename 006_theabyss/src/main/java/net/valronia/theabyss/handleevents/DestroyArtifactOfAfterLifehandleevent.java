/*
 * When the player-variables capability has DestriyAfterLifeItem set, this may damage a held
 * ARTIFACT_OF_AFTER_LIFE stack. It then queues server work with delay 25 that clears the flag
 * again.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;

public class DestroyArtifactOfAfterLifehandleevent {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// If the capability is missing, a fresh default PlayerVariables is read, so the flag's
		// default value decides.
		if (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).DestriyAfterLifeItem == true) {
			if (itemstack.m_41720_() == TheabyssModItems.ARTIFACT_OF_AFTER_LIFE.get()) {
				// m_220157_ is called with 25 and a new random source. Only when it returns true
				// is the stack shrunk by one and m_41721_ given 0.
				if (itemstack.m_220157_(25, RandomSource.m_216327_(), null)) {
					itemstack.m_41774_(1);
					itemstack.m_41721_(0);
				}
			}
			// The reset is queued whether or not the item matched. It writes only if the
			// capability is present when the work runs, and is followed by syncPlayerVariables.
			TheabyssMod.queueServerWork(25, () -> {
				{
					final boolean _tagValue = (boolean) false;
					entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.DestriyAfterLifeItem = _tagValue;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
	}
}
