// Stand-in for Fragmentation's global settings (me.yokeyword.fragmentation.Fragmentation).
package me.yokeyword.fragmentation;

/**
 * Global settings made once at app start through {@link #builder()}.
 */
public class Fragmentation {
    /** No stack view is shown. */
    public static final int NONE = 0;

    private static volatile Fragmentation instance;

    private final boolean debug;
    private final int mode;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = builder.mode;
    }

    public static Fragmentation getDefault() {
        if (instance == null) {
            instance = new Fragmentation(new FragmentationBuilder());
        }
        return instance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Collects the settings and installs them as the default.
     */
    public static class FragmentationBuilder {
        private boolean debug;
        private int mode = NONE;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
