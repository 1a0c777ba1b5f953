// Stand-in for Minecraft's Stat (class_3445): only what this mod calls.
package net.minecraft;

/** One counted statistic: a stat type and what it counts. */
public record class_3445<T>(class_3448<T> type, T value) {
}
