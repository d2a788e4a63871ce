// Stand-in for the support library's PreferenceFragmentCompat: not the real library (an AAR); built on android.preference.PreferenceFragment.
package android.support.v7.preference;

import android.content.Context;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

// The framework base class already has getPreferenceManager, setPreferenceScreen and
// getPreferenceScreen with its own types, so a(), a(root) and b() keep the names the app calls.
public abstract class PreferenceFragmentCompat extends PreferenceFragment {

    /** getPreferenceManager */
    public Manager a() {
        // A new wrapper over the framework PreferenceManager on each call; the real class returns
        // the support PreferenceManager and also declares onCreatePreferences abstract, which this
        // one lacks.
        return new Manager(getPreferenceManager());
    }

    /** setPreferenceScreen */
    public void a(PreferenceScreen root) {
        setPreferenceScreen(root.screen);
    }

    /** getPreferenceScreen */
    public PreferenceScreen b() {
        return new PreferenceScreen(getPreferenceScreen());
    }

    /** The preference manager; it stores values in the default SharedPreferences. */
    public static final class Manager {
        private final PreferenceManager manager;

        Manager(PreferenceManager manager) {
            this.manager = manager;
        }

        public PreferenceScreen createPreferenceScreen(Context context) {
            return new PreferenceScreen(manager.createPreferenceScreen(context));
        }
    }
}
