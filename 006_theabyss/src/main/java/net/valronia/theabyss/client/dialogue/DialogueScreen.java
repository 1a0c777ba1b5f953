/*
 * A client screen that passes mouse hover, left clicks, scrolling and key presses on to
 * DialogueClient, which holds the dialogue state, and tells it to cancel when the screen closes.
 * It keeps the game running and draws no background of its own.
 */
package net.valronia.theabyss.client.dialogue;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.valronia.theabyss.init.TheabyssModKeyMappings;

import org.lwjgl.glfw.GLFW;

public class DialogueScreen extends class_437 {
	public DialogueScreen() { super(class_2561.method_43473()); }

	@Override
	public boolean method_25421() { return false; }

	@Override
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		// Hover is reported on every frame before the parent draws.
		DialogueClient.hover(mouseX, mouseY);
		super.method_25394(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			DialogueClient.click(mouseX, mouseY);
			return true;
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double x, double y, double scrollX, double scrollY) {
		DialogueClient.scroll(scrollY);
		return true;
	}

	@Override
	public boolean method_25404(int key, int scanCode, int modifiers) {
		if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_4) {
			// Keys 1 to 4 become choice indexes 0 to 3, e.g. key 3 gives index 2.
			DialogueClient.keyChoice(key - GLFW.GLFW_KEY_1);
			return true;
		}
		// The first four hotbar keybinds also select choices.
		for (int slot = 0; slot < 4; slot++) {
			if (class_310.method_1551().field_1690.field_1852[slot].method_1417(key, scanCode)) {
				DialogueClient.keyChoice(slot);
				return true;
			}
		}
		// The custom continue mapping, Enter and Space all advance the dialogue.
		if (TheabyssModKeyMappings.DIALOG_CONTINUE.method_1417(key, scanCode) || key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_SPACE) {
			DialogueClient.continueKey();
			return true;
		}
		return super.method_25404(key, scanCode, modifiers);
	}

	@Override
	public void method_25419() {
		// DialogueClient is cancelled before the parent closes the screen, so every close path
		// ends the dialogue.
		DialogueClient.cancel();
		super.method_25419();
	}
}
