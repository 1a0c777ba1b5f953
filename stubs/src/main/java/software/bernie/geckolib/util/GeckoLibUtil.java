// Stand-in for GeckoLib's GeckoLibUtil: only what this mod calls.
package software.bernie.geckolib.util;

public class GeckoLibUtil {
}
