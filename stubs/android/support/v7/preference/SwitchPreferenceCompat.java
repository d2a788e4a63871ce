// Stand-in for the support library's SwitchPreferenceCompat: not the real library (an AAR); a two-state preference whose
// widget layout holds a Switch with id @android:id/checkbox, which CheckBoxPreference checks and stores as a boolean.
package android.support.v7.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * Extends CheckBoxPreference, where the real class extends TwoStatePreference.
 */
public class SwitchPreferenceCompat extends CheckBoxPreference {
    public SwitchPreferenceCompat(Context context) {
        super(context);
    }
}
