/*
 * Tests AbyssEventBus's rules for ordering, supertype dispatch, cancellation and annotation
 * registration, using small event classes declared here. Listeners go onto the shared static bus
 * and are never removed, so each test posts its own event type to stay apart from the others.
 */
package net.valronia.theabyss.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.ICancellableEvent;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.junit.jupiter.api.Test;

/** The platform bus rules: priority order, supertype listeners, cancellation and annotated registration. */
class AbyssEventBusTest {
	static class Ping extends Event implements ICancellableEvent {
		/**
		 * Records the names of the listeners in the order they were called.
		 */
		final List<String> seen = new ArrayList<>();
	}

	static class SubPing extends Ping {
	}

	static class Plain extends Event {
	}

	static class Stop extends Event implements ICancellableEvent {
		final List<String> seen = new ArrayList<>();
	}

	static class Subscriber {
		/**
		 * Static, because the subscriber method is static. A count of exactly 1 shows the handler
		 * was added and called once.
		 */
		static int calls;

		@SubscribeEvent(priority = EventPriority.HIGHEST)
		static void onPlain(Plain event) {
			calls++;
		}
	}

	@Test
	void priorityThenExactTypeThenRegistrationOrder() {
		AbyssEventBus.addListener(SubPing.class, EventPriority.LOW, false, e -> e.seen.add("sub-low"));
		AbyssEventBus.addListener(Ping.class, EventPriority.HIGHEST, false, e -> e.seen.add("ping-highest"));
		AbyssEventBus.addListener(SubPing.class, EventPriority.HIGHEST, false, e -> e.seen.add("sub-highest"));
		AbyssEventBus.addListener(SubPing.class, e -> e.seen.add("sub-normal"));

		SubPing event = AbyssEventBus.post(new SubPing());
		// HIGHEST runs first, and within it the listener for the exact type SubPing runs before
		// the one for supertype Ping, though Ping's was added first. The two-argument form comes
		// between HIGHEST and LOW.
		assertEquals(List.of("sub-highest", "ping-highest", "sub-normal", "sub-low"), event.seen);
	}

	@Test
	void canceledEventSkipsListenersThatDoNotAskForIt() {
		AbyssEventBus.addListener(Stop.class, EventPriority.HIGH, false, e -> {
			e.seen.add("canceler");
			e.setCanceled(true);
		});
		AbyssEventBus.addListener(Stop.class, EventPriority.NORMAL, false, e -> e.seen.add("skipped"));
		// The third argument true asks for canceled events too. Once the HIGH listener cancels,
		// the NORMAL listener with false is skipped and this one still runs.
		AbyssEventBus.addListener(Stop.class, EventPriority.LOW, true, e -> e.seen.add("receives-canceled"));

		Stop event = AbyssEventBus.post(new Stop());
		assertTrue(event.isCanceled());
		assertEquals(List.of("canceler", "receives-canceled"), event.seen);
	}

	@Test
	void onlyCancellableEventsCanBeCanceled() {
		// Plain does not implement ICancellableEvent, so setCanceled throws.
		assertThrows(UnsupportedOperationException.class, () -> new Plain().setCanceled(true));
	}

	@Test
	void annotatedStaticMethodsAreRegistered() {
		AbyssEventBus.register(Subscriber.class);
		AbyssEventBus.post(new Plain());
		assertEquals(1, Subscriber.calls);
	}
}
