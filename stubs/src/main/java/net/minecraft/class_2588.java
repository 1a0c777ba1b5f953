// Stand-in for Minecraft's TranslatableTextContent (class_2588): a translation key with fallback and arguments.
package net.minecraft;

public class class_2588 implements class_7417 {
    private final String key;
    private final String fallback;
    private final Object[] args;

    public class_2588(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String method_11022() { return key; }
    public String method_48323() { return fallback; }
    public Object[] method_11023() { return args; }

    /** The translated text: the language's pattern (else the fallback, else the key) with %s / %1$s filled in. */
    @Override
    public String theabyss$string() {
        String pattern = class_2477.method_10517().method_48307(key, fallback != null ? fallback : key);
        Object[] plain = new Object[args.length];
        for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        try {
            return args.length == 0 ? pattern : String.format(pattern, plain);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2588 t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && java.util.Arrays.equals(t.args, args);
    }
    @Override public int hashCode() { return key.hashCode(); }
}
