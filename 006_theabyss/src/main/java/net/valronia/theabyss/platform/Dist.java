package net.valronia.theabyss.platform;

/** The physical side the game runs on: a client (which also hosts an integrated server) or a dedicated server. */
public enum Dist {
	CLIENT,
	DEDICATED_SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}

	public boolean isDedicatedServer() {
		return this == DEDICATED_SERVER;
	}
}
