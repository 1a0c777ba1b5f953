package net.valronia.theabyss.platform.event;

/** Drop-in replacement for {@code TagsUpdatedEvent}. */
public class TagsUpdatedEvent extends Event {}
