// Stand-in for the Fragmentation library (not served here): the global settings builder.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static Fragmentation sDefault = new Fragmentation();

    int mode = BUBBLE;
    boolean debug;
    ExceptionHandler handler;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private final Fragmentation settings = new Fragmentation();

        public FragmentationBuilder stackViewMode(int mode) {
            settings.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            settings.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            settings.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sDefault = settings;
            return settings;
        }
    }
}
