/*
 * Provides an execute method with an empty body, so calling it has no effect.
 */
package net.valronia.theabyss.handleevents;

public class TickHandlerPerformanthandleevent {
	public static void execute() {
	}
}
