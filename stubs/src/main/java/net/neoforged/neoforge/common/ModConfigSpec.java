// Stand-in for NeoForge's ModConfigSpec: the declared options (path, comment, default, range); the values are
// read from the TOML file the loader loads for it (night-config) and corrected against the spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;
    private Runnable saver = () -> { };

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public boolean isLoaded() {
        return config != null;
    }

    public List<ConfigValue<?>> values() {
        return values;
    }

    /**
     * Stand-in loader side: corrects the config against the spec (missing or invalid values get their default,
     * every option gets its comment), then serves values from it. Returns how many entries were corrected.
     */
    public int acceptConfig(CommentedConfig loaded, Runnable save) {
        int corrected = 0;
        for (ConfigValue<?> value : values) {
            Object raw = loaded.get(value.path);
            Object fixed = value.correct(raw);
            if (fixed != raw) {
                loaded.set(value.path, fixed);
                corrected++;
            }
            if (value.comment != null) {
                loaded.setComment(value.path, value.comment);
            }
        }
        config = loaded;
        saver = save;
        values.forEach(ConfigValue::clearCache);
        return corrected;
    }

    public void unload() {
        config = null;
        values.forEach(ConfigValue::clearCache);
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * A pending comment is not attached to the section here, so it goes to the next defined
         * value; NeoForge gives it to the section being pushed.
         */
        public Builder push(String path) {
            section.addAll(List.of(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > section.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " sections when only " + section.size() + " are pushed");
            }
            for (int i = 0; i < count; i++) section.remove(section.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<>(path(path), defaultValue, raw -> type.isInstance(raw)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default " + defaultValue + " of " + path + " is outside " + min + ".." + max);
            }
            return add(new IntValue(path(path), defaultValue, min, max));
        }

        public ModConfigSpec build() {
            if (!section.isEmpty()) {
                throw new IllegalStateException("Unclosed sections: " + section);
            }
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(section);
            full.addAll(List.of(path.split("\\.")));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements java.util.function.Supplier<T> {
        final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        String comment;
        ModConfigSpec spec;
        private T cached;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** The value from the loaded file; throws IllegalStateException while the config is not loaded. */
        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            if (cached == null) {
                cached = convert(spec.config.get(path));
            }
            return cached;
        }

        public void set(T value) {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.config.set(path, value);
            cached = null;
        }

        public void save() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot save config value before config is loaded.");
            }
            spec.saver.run();
        }

        void clearCache() {
            cached = null;
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            if (defaultValue instanceof Double && raw instanceof Number number) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (defaultValue instanceof Integer && raw instanceof Number number) {
                return (T) Integer.valueOf(number.intValue());
            }
            return (T) raw;
        }

        /** The value to keep: the raw one when valid, else the default. */
        Object correct(Object raw) {
            if (raw == null) return defaultValue;
            Object converted = convert(raw);
            if (!valid.test(converted)) return defaultValue;
            return converted.equals(raw) ? raw : converted;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            // A value outside min..max fails this check, so correct() replaces it with the
            // default, while NeoForge clamps it: with range 0..100 and default 10, a stored 150
            // becomes 10 here but 100 in NeoForge.
            super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
        }

        public int getAsInt() {
            return get();
        }
    }
}
