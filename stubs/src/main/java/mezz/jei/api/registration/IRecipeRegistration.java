// Stand-in for JEI's IRecipeRegistration: only what this mod calls.
package mezz.jei.api.registration;

public class IRecipeRegistration {
}
