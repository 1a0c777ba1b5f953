// Stand-in for JEI's JeiPlugin: only what this mod calls.
package mezz.jei.api;

public @interface JeiPlugin {
}
