/*
 * Mutable holder for four render values; fade starts at 1.0f and the rest at zero.
 */
package net.valronia.theabyss.client.renderer;

public class InfectedPhantomRenderState
{
	public float fade = 1.0f;
	public byte attack;
	public float attackAge;
	public float lean;
}
