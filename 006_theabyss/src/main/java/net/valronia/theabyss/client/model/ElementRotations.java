/*
 * Parses element "rotation" objects that the built-in angle handling does not cover: single-axis
 * turns by angles other than 0, ±22.5 and ±45, and x/y/z Euler turns. parse builds a JOML matrix
 * for such a rotation and returns a fresh class_789. It stores the matrix in a weak-keyed map
 * under that object, and for other inputs it returns null with no entry. apply later finds the
 * matrix for the same instance and turns a vertex about the stored origin. Guava weak keys compare
 * by identity, so only the exact object returned from parse finds its matrix, and entries go away
 * once that object is unreachable.
 */
package net.valronia.theabyss.client.model;

import com.google.common.collect.MapMaker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2350;
import net.minecraft.class_3518;
import net.minecraft.class_3532;
import net.minecraft.class_789;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Element rotations beyond the vanilla angles: single-axis rotations by any other
 * angle, or x/y/z Euler rotations, kept as matrices keyed by the parsed rotation.
 */
public final class ElementRotations {
	/**
	 * Equals π/180.
	 */
	private static final float DEG_TO_RAD = 0.017453292F;
	private static final Map<class_789, Matrix4fc> TRANSFORMS = new MapMaker().weakKeys().makeMap();

	private ElementRotations() {
	}

	/** Parses and caches an element rotation once, when the model geometry loads. */
	public static @Nullable class_789 parse(JsonObject element) {
		if (!element.has("rotation"))
			return null;
		JsonObject rotation = class_3518.method_15296(element, "rotation");
		Matrix4f transform;
		class_2350.class_2351 axis;
		float angle;
		// Axis and angle must appear together. An object with only one of them yields null.
		if (rotation.has("axis") || rotation.has("angle")) {
			if (!rotation.has("axis") || !rotation.has("angle"))
				return null;
			angle = class_3518.method_15259(rotation, "angle");
			// An angle of 30 goes on to build a matrix, while -45, 0 or NaN return null.
			if (angle == 0 || class_3532.method_15379(angle) == 22.5f || class_3532.method_15379(angle) == 45f || !Float.isFinite(angle))
				return null;
			// The axis name is lowercased first, so "Y" is accepted. An unknown name returns null.
			axis = class_2350.class_2351.method_10177(class_3518.method_15265(rotation, "axis").toLowerCase(Locale.ROOT));
			if (axis == null)
				return null;
			transform = new Matrix4f().rotation(angle * DEG_TO_RAD, unit(axis));
		} else if (rotation.has("x") || rotation.has("y") || rotation.has("z")) {
			float x = class_3518.method_15277(rotation, "x", 0);
			float y = class_3518.method_15277(rotation, "y", 0);
			float z = class_3518.method_15277(rotation, "z", 0);
			// rotationZYX composes Rz·Ry·Rx, so a vertex is turned about x first, then y, then z.
			// A missing component counts as 0.
			transform = new Matrix4f().rotationZYX(z * DEG_TO_RAD, y * DEG_TO_RAD, x * DEG_TO_RAD);
			// For the Euler form the record holds axis field_11052 and angle 0, and apply uses
			// only the matrix and the origin.
			axis = class_2350.class_2351.field_11052;
			angle = 0;
		} else {
			return null;
		}
		// origin is required as three numbers in pixels and is converted to block units at 16 per
		// block, so [8, 8, 8] becomes 0.5 on each axis.
		Vector3f origin = vector(rotation, "origin").mul(0.0625f);
		boolean rescale = class_3518.method_15258(rotation, "rescale", false);
		if (rescale) {
			// scale post-multiplies, so vertices are stretched along their own axes before the
			// rotation. This lets a turned face keep its original extent along the grid.
			transform.scale(rescale(transform));
		}
		class_789 result = new class_789(origin, axis, angle, rescale);
		TRANSFORMS.put(result, transform);
		return result;
	}

	/** Rotates a vertex about the rotation's origin; returns whether a stored transform applied. */
	public static boolean apply(Vector3f vertex, @Nullable class_789 rotation) {
		Matrix4fc transform = rotation == null ? null : TRANSFORMS.get(rotation);
		if (transform == null)
			return false;
		// The vertex moves so that the origin sits at zero, turns, and then moves back.
		vertex.sub(rotation.comp_1118());
		transform.transformPosition(vertex);
		vertex.add(rotation.comp_1118());
		return true;
	}

	private static Vector3f unit(class_2350.class_2351 axis) {
		return new Vector3f(axis == class_2350.class_2351.field_11048 ? 1 : 0, axis == class_2350.class_2351.field_11052 ? 1 : 0,
				axis == class_2350.class_2351.field_11051 ? 1 : 0);
	}

	private static Vector3f rescale(Matrix4fc rotation) {
		return new Vector3f(axisScale(rotation, class_2350.class_2351.field_11048), axisScale(rotation, class_2350.class_2351.field_11052),
				axisScale(rotation, class_2350.class_2351.field_11051));
	}

	private static float axisScale(Matrix4fc rotation, class_2350.class_2351 axis) {
		Vector3f turned = rotation.transformDirection(unit(axis));
		// A unit axis turned 45° about y becomes about (0.707, 0, -0.707). Its largest component
		// is 0.707, so the scale is about 1.414.
		return 1 / Math.max(Math.max(Math.abs(turned.x), Math.abs(turned.y)), Math.abs(turned.z));
	}

	private static Vector3f vector(JsonObject json, String name) {
		JsonArray array = class_3518.method_15261(json, name);
		// Arrays of any other length are rejected, so parse throws instead of building a partial
		// origin.
		if (array.size() != 3)
			throw new JsonParseException("Expected 3 " + name + " values, found: " + array.size());
		float[] values = new float[3];
		for (int i = 0; i < 3; i++)
			values[i] = class_3518.method_15269(array.get(i), name + "[" + i + "]");
		return new Vector3f(values[0], values[1], values[2]);
	}
}
