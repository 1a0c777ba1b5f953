// Stand-in for JEI's IRecipeLayoutBuilder: only what this mod calls.
package mezz.jei.api.gui.builder;

public class IRecipeLayoutBuilder {
}
