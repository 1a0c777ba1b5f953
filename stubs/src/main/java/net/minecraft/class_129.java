// Stand-in for Minecraft's CrashReportCategory (class_129): only what this mod calls.
package net.minecraft;

public class class_129 {
    private final String name;
    private final java.util.Map<String, String> details = new java.util.LinkedHashMap<>();

    public class_129(String name) {
        this.name = name;
    }

    /** setDetail(name, detail): the detail is read at once; a failure is written in its place. */
    public class_129 method_577(String name, java.util.concurrent.Callable<String> detail) {
        String value;
        try {
            value = detail.call();
        } catch (Throwable e) {
            value = "~~ERROR~~ " + e;
        }
        details.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return "-- " + name + " --" + details;
    }
}
