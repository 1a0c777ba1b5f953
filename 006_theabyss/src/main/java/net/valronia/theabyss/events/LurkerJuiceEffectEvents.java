    /*
     * Drinking lurker juice gives a minute of night vision and half a minute of speed, the lurker's keen eyes and quick feet.
     */
    package net.valronia.theabyss.events;

    import net.minecraft.class_1293;
    import net.minecraft.class_1294;
    import net.minecraft.class_1309;

    public class LurkerJuiceEffectEvents {
    	public static void execute(class_1309 entity) {
    		if (entity == null)
    			return;
    		// Effects are server state; the client copy arrives through the normal effect sync.
    		if (!entity.method_37908().method_8608()) {
    			entity.method_6092(new class_1293(class_1294.field_5925, 1200, 0));
			entity.method_6092(new class_1293(class_1294.field_5904, 600, 0));
    		}
    	}
    }
