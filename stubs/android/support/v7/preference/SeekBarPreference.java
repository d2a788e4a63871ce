// Stand-in for the support library's SeekBarPreference: not the real library (an AAR); a preference whose widget layout
// holds a SeekBar with id @android:id/progress (0..100) and stores its position as an int.
package android.support.v7.preference;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

public class SeekBarPreference extends Preference {
    public SeekBarPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = view.findViewById(android.R.id.progress);
        if (seekBar == null) return;
        seekBar.setOnSeekBarChangeListener(null);
        // Max is fixed at 100 here; the real preference lets callers set it.
        seekBar.setMax(100);
        seekBar.setProgress(getPersistedInt(0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && callChangeListener(progress)) persistInt(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
