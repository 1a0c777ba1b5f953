// Stand-in for Minecraft's ReportedException (class_148): only what this mod calls.
package net.minecraft;

public class class_148 extends RuntimeException {
    private final class_128 report;

    public class_148(class_128 report) {
        super(report.method_561(), report.method_554());
        this.report = report;
    }

    /** getReport. */
    public class_128 method_631() {
        return report;
    }
}
