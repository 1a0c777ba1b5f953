// Stand-in for GeckoLib's GeoBone: only what this mod calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

/** A named bone with a rotation; cubes stay empty since no geometry is loaded. */
public class GeoBone {
	private final String name;
	private final List<GeoCube> cubes = new ArrayList<>();
	private float rotX, rotY, rotZ;
	private boolean rotationChanged;

	public GeoBone(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public List<GeoCube> getCubes() {
		return this.cubes;
	}

	public float getRotX() {
		return this.rotX;
	}

	public float getRotY() {
		return this.rotY;
	}

	public float getRotZ() {
		return this.rotZ;
	}

	public void setRotX(float value) {
		this.rotX = value;
		this.rotationChanged = true;
	}

	public void setRotY(float value) {
		this.rotY = value;
		this.rotationChanged = true;
	}

	public void setRotZ(float value) {
		this.rotZ = value;
		this.rotationChanged = true;
	}

	public boolean hasRotationChanged() {
		return this.rotationChanged;
	}

	public void resetStateChanges() {
		this.rotationChanged = false;
	}
}
