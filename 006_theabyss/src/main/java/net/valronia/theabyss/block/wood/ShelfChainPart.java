/*
 * Where a powered shelf sits in a row of linked shelves (AbyssShelfBlock's side_chain property).
 * LEFT and RIGHT are the two ends of a row, CENTER is linked on both sides and UNCONNECTED stands
 * alone. The when* methods give the part after a link on one side is made or broken.
 */
package net.valronia.theabyss.block.wood;

import net.minecraft.class_3542;

public enum ShelfChainPart implements class_3542 {
	UNCONNECTED("unconnected"),
	LEFT("left"),
	CENTER("center"),
	RIGHT("right");

	private final String name;

	ShelfChainPart(String name) {
		this.name = name;
	}

	@Override
	public String method_15434() {
		return name;
	}

	public boolean isConnected() {
		return this != UNCONNECTED;
	}

	/** Only a CENTER part lets a walk along the row go on past it. */
	public boolean isChainEnd() {
		return this != CENTER;
	}

	/** Whether this part links on towards the given end of the row. */
	public boolean isConnectionTowards(ShelfChainPart endPart) {
		return this == CENTER || this == endPart;
	}

	/** A link to the left makes this the right end, or the centre if it was the left end. */
	public ShelfChainPart whenConnectedToTheLeft() {
		return switch (this) {
			case UNCONNECTED -> RIGHT;
			case LEFT -> CENTER;
			default -> this;
		};
	}

	public ShelfChainPart whenConnectedToTheRight() {
		return switch (this) {
			case UNCONNECTED -> LEFT;
			case RIGHT -> CENTER;
			default -> this;
		};
	}

	public ShelfChainPart whenDisconnectedFromTheLeft() {
		return switch (this) {
			case RIGHT -> UNCONNECTED;
			case CENTER -> LEFT;
			default -> this;
		};
	}

	public ShelfChainPart whenDisconnectedFromTheRight() {
		return switch (this) {
			case LEFT -> UNCONNECTED;
			case CENTER -> RIGHT;
			default -> this;
		};
	}
}
