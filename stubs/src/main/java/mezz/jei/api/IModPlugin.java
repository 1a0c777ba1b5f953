// Stand-in for JEI's IModPlugin: only what this mod calls.
package mezz.jei.api;

public interface IModPlugin {
}
