// Stand-in for Forge (stubs/): config values that return their default until set; no file is kept.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {

    public static class Builder {
        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String comment) { return this; }

        /**
         * The path and range are ignored here; Forge stores the value in a file and replaces
         * loaded values outside the range with the default.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValue) { value = defaultValue; }

        @Override
        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) { super(defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue) { super(defaultValue); }
    }
}
