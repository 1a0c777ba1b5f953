/*
 * Passes GeckoLib model data through the shared head rules in GravityClient. It returns the
 * original object whenever the angles come out unchanged.
 */
package net.valronia.theabyss.client.gravity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * The GeckoLib face of {@link GravityClient#headYaw}/{@link GravityClient#headPitch}
 * — the frame test itself lives there once; this class only supplies GeckoLib's
 * view of the renderer state.
 */
public final class GravityGeoHead {
	private GravityGeoHead() {}

	/** Returns the model data with the head adjusted for gravity, or the value unchanged. */
	public static Object adjust(DataTicket<?> ticket, Object value, class_1297 entity) {
		// Any other ticket, value type or non-living entity passes through untouched.
		if (ticket != DataTickets.ENTITY_MODEL_DATA || !(value instanceof EntityModelData data)
				|| !(entity instanceof class_1309 living)) return value;
		// both negated here around the one accessor, nothing beyond the frame
		// test duplicated
		float yaw = -GravityClient.headYaw(living, -data.netHeadYaw());
		float pitch = -GravityClient.headPitch(living, -data.headPitch());
		// no allocation when nothing changed
		if (Float.compare(yaw, data.netHeadYaw()) == 0 && Float.compare(pitch, data.headPitch()) == 0) {
			return value;
		}
		return new EntityModelData(data.isSitting(), data.isChild(), yaw, pitch);
	}
}
