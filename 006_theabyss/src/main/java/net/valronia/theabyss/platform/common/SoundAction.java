package net.valronia.theabyss.platform.common;

/** A named kind of sound a fluid (or other content) plays, e.g. filling or emptying a bucket. */
public record SoundAction(String name) {
	public static SoundAction get(String name) {
		return new SoundAction(name);
	}
}
