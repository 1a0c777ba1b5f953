// Stand-in for JEI's IRecipeCategoryRegistration: only what this mod calls.
package mezz.jei.api.registration;

public class IRecipeCategoryRegistration {
}
