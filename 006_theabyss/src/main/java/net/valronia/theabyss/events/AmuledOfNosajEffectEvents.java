    /*
     * Amuled of Nosaj, carried anywhere in the inventory: health boost, refreshed each tick on the server, and regeneration, added again once it has run out so that it heals.
     */
    package net.valronia.theabyss.events;

    import net.minecraft.class_1293;
    import net.minecraft.class_1294;
    import net.minecraft.class_1297;
    import net.minecraft.class_1309;

    public class AmuledOfNosajEffectEvents {
    	public static void execute(class_1297 entity) {
    		if (entity == null)
    			return;
    		// Runs every tick while carried, so short durations keep the effects going only as long as
    		// the item is held; both trailing flags hide the effect's particles and icon glow.
    		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
    			if (!_entity.method_6059(class_1294.field_5924))
    				_entity.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false));
			_entity.method_6092(new class_1293(class_1294.field_5914, 60, 1, false, false));
    		}
    	}
    }
