package io.dorlevia.android.avs;

/**
 * The app's resource ids the library's settings screen uses.
 */
public final class Resources {
    private Resources() {
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int preference_widget_switch_compat = com.lanrania.android.R.layout.preference_widget_switch_compat;
        public static final int preference_widget_seekbar = com.lanrania.android.R.layout.preference_widget_seekbar;
    }
}
