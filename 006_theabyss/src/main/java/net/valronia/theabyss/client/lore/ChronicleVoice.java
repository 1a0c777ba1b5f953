/*
 * Queues narration pages and plays them one at a time, starting each page's captions alongside its
 * sound. noted plays a page-turn sound and enqueues the page. onTick waits while the current
 * narration is still active, then pops pages until it finds one with a recorded sound. Leaving the
 * world clears the queue, the current sound and the captions.
 */
package net.valronia.theabyss.client.lore;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/** Plays a page's narration through the ordinary sound engine on voice. */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ChronicleVoice {
	private static final Deque<Integer> QUEUE = new ArrayDeque<>();
	private static class_1113 playing;

	private ChronicleVoice() {
	}

	public static boolean speaking() {
		// True while a narration is playing or pages are still waiting, including pages that will
		// later be skipped for lacking a sound.
		return playing != null || !QUEUE.isEmpty();
	}

	public static class_2960 sound(int page) {
		return class_2960.method_60655("theabyss", String.format("chronicle.page_%02d", page));
	}

	/** Turns the page and queues its narration, which starts once nothing else is playing. */
	public static void noted(int page) {
		class_310 mc = class_310.method_1551();
		mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_17481, 0.9f, 0.8f));
		QUEUE.addLast(page);
	}

	private static boolean recorded(class_1144 sounds, class_2960 id) {
		class_1146 event = sounds.method_4869(id);
		// The sound counts only when its event exists and a random pick from it is not
		// class_1144.field_5592.
		return event != null && event.method_4887(class_5819.method_43047()) != class_1144.field_5592;
	}

	@SubscribeEvent
	public static void onTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) {
			QUEUE.clear();
			playing = null;
			ChronicleSubtitles.stop();
			return;
		}
		class_1144 sounds = mc.method_1483();
		// While method_4877 still reports the current sound, nothing else starts.
		if (playing != null && sounds.method_4877(playing))
			return;
		if (playing != null)
			ChronicleSubtitles.stop();
		playing = null;
		// Pages without a recorded sound are dropped silently, and the loop moves on to the next
		// queued page.
		while (!QUEUE.isEmpty()) {
			int page = QUEUE.pollFirst();
			class_2960 id = sound(page);
			if (recorded(sounds, id)) {
				playing = new class_1109(id, class_3419.field_15246, 1f, 1f,
						class_5819.method_43047(), false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true) {
			@Override
			public boolean method_4785() {
				return true;
			}
		};
				sounds.method_4873(playing);
				// Captions start in the same tick as the sound, so both clocks begin together.
				ChronicleSubtitles.start(page);
				return;
			}
		}
	}
}
