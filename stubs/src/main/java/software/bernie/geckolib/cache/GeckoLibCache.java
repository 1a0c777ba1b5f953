// Stand-in for GeckoLib's GeckoLibCache: the models (geo/*.geo.json) and animation files (animations/*.animation.json)
// read from the client's resources by their ids, each on first use; a missing or unreadable file fails as in GeckoLib.
package software.bernie.geckolib.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
	private static final Map<class_2960, BakedGeoModel> MODELS = new HashMap<>();
	private static final Map<class_2960, Set<String>> ANIMATIONS = new HashMap<>();

	private GeckoLibCache() {
	}

	public static BakedGeoModel model(class_2960 id) {
		return MODELS.computeIfAbsent(id, file -> {
			List<GeoBone> bones = new ArrayList<>();
			for (JsonElement geometry : read(file, "model").getAsJsonArray("minecraft:geometry"))
				for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones"))
					bones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
			return new BakedGeoModel(List.copyOf(bones));
		});
	}

	/** The names of the animations an animation file holds. */
	public static Set<String> animations(class_2960 id) {
		return ANIMATIONS.computeIfAbsent(id, file -> Set.copyOf(read(file, "animation file").getAsJsonObject("animations").keySet()));
	}

	private static JsonObject read(class_2960 file, String what) {
		class_3298 resource = class_310.method_1551().method_1478().method_14486(file)
				.orElseThrow(() -> new IllegalStateException(file + ": Unable to find " + what));
		try (Reader reader = resource.method_43039()) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException(file + ": Unable to load " + what, e);
		}
	}
}
