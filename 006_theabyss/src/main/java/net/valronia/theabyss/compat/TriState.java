package net.valronia.theabyss.compat;

/** A yes / no / no-opinion answer; DEFAULT leaves the decision to vanilla. */
public enum TriState {
	TRUE,
	FALSE,
	DEFAULT;

	public boolean isTrue() {
		return this == TRUE;
	}

	public boolean isFalse() {
		return this == FALSE;
	}

	public boolean isDefault() {
		return this == DEFAULT;
	}
}
