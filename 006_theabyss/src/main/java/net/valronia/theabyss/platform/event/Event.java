package net.valronia.theabyss.platform.event;

/**
 * Base of every event posted on {@link AbyssEventBus}. An event that implements
 * {@link ICancellableEvent} can be canceled; the bus then skips listeners that did not ask to
 * receive canceled events.
 */
public abstract class Event {
	private boolean canceled;

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		if (canceled && !(this instanceof ICancellableEvent))
			throw new UnsupportedOperationException("Attempted to cancel a non-cancellable event " + getClass().getName());
		this.canceled = canceled;
	}
}
