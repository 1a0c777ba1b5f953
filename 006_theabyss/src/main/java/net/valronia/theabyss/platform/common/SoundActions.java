package net.valronia.theabyss.platform.common;

/** The sound actions the mod's fluids use. */
public final class SoundActions {
	public static final SoundAction BUCKET_FILL = SoundAction.get("bucket_fill");
	public static final SoundAction BUCKET_EMPTY = SoundAction.get("bucket_empty");

	private SoundActions() {
	}
}
