// Stand-in for Minecraft's Text / Component (class_2561): a literal or a translation key with arguments, plus siblings.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message, class_5348 {
    /** The plain string: literals as written, translations as their key with arguments appended. */
    @Override
    String getString();

    class_2583 method_10866();
    /** getContent. */
    class_7417 method_10851();
    List<class_2561> method_10855();

    /** asOrderedText(): the plain string as styled code points. */
    default class_5481 method_30937() { return class_5481.method_30747(getString(), method_10866()); }

    /** copy(). */
    default class_5250 method_27661() { return class_5250.copyOf(this); }
    /** copyContentOnly(). */
    default class_5250 method_27662() { return class_5250.copyOf(this); }

    /** literal(text). */
    static class_5250 method_43470(String text) { return class_5250.literal(text); }
    /** translatable(key). */
    static class_5250 method_43471(String key) { return class_5250.translatable(key, null, new Object[0]); }
    /** translatable(key, args). */
    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, null, args); }
    /** translatableWithFallback(key, fallback). */
    static class_5250 method_48321(String key, String fallback) { return class_5250.translatable(key, fallback, new Object[0]); }
    /** empty(). */
    static class_5250 method_43473() { return class_5250.literal(""); }
    /** of(string). */
    static class_2561 method_30163(String text) { return class_5250.literal(text == null ? "" : text); }
    /** keybind(key). */
    static class_5250 method_43472(String key) { return class_5250.literal(key); }
}
