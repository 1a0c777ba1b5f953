package net.valronia.theabyss.platform.event;

/** Drop-in replacement for {@code ICancellableEvent}: marks an event as cancellable. */
public interface ICancellableEvent {}
