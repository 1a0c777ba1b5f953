// Stand-in for GeckoLib's AnimationProcessor: only what this mod calls.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/** Bones of a model by name; a bone exists once the model registered it. */
public class AnimationProcessor {
	private final Map<String, GeoBone> bones = new HashMap<>();

	public @Nullable GeoBone getBone(String boneName) {
		return this.bones.get(boneName);
	}

	public GeoBone registerBone(String boneName) {
		return this.bones.computeIfAbsent(boneName, GeoBone::new);
	}

	/** The bones of the model being animated replace the previous model's. */
	public void setActiveModel(BakedGeoModel model) {
		this.bones.clear();
		for (GeoBone bone : model.bones())
			this.bones.put(bone.getName(), bone);
	}
}
