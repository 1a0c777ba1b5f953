// Stand-in for Minecraft's Profiler (class_3695): tracks the section stack only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_3695 {
    private final Deque<String> sections = new ArrayDeque<>();

    public void method_15396(String section) {
        sections.push(section);
    }

    public void method_15407() {
        sections.poll();
    }
}
