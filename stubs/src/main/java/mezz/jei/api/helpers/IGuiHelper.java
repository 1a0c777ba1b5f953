// Stand-in for JEI's IGuiHelper: only what this mod calls.
package mezz.jei.api.helpers;

public class IGuiHelper {
}
