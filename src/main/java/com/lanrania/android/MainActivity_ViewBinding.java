/*
 * ButterKnife view binding for MainActivity. The constructor fills every @BindView field of the
 * activity from the given root view, forwards touches on the Alexa button to MainActivity.onTouch
 * and loads the disable-Bluetooth string. unbind reverses this by nulling the view fields and
 * removing the touch listener, and may run only once per binding.
 */
package com.lanrania.android;

import android.annotation.SuppressLint;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jackpocket.pulse.layouts.PulsingLinearLayout;

import io.dorlevia.android.avs.ui.view.WaveformView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MainActivity target;

    /**
     * Kept so that unbind can detach the touch listener from the same view.
     */
    private View alexaButtonView;

    @SuppressLint("ClickableViewAccessibility")
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mUbiHeaderBig = Utils.findRequiredViewAsType(source, R.id.ubi_header_big, "field 'mUbiHeaderBig'", TextView.class);
        target.mUbiHeaderSmall = Utils.findRequiredViewAsType(source, R.id.ubi_header_small, "field 'mUbiHeaderSmall'", TextView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWaveformView = Utils.findRequiredViewAsType(source, R.id.wave_form, "field 'mWaveformView'", WaveformView.class);
        target.mAmplitude = Utils.findRequiredViewAsType(source, R.id.amplitude, "field 'mAmplitude'", TextView.class);
        target.mMaxAmplitude = Utils.findRequiredViewAsType(source, R.id.max_amplitude, "field 'mMaxAmplitude'", TextView.class);
        target.mSoundPressureLevel = Utils.findRequiredViewAsType(source, R.id.sound_pressure_level, "field 'mSoundPressureLevel'", TextView.class);
        target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'mInfoText'", TextView.class);
        target.mPulseLayout = Utils.findRequiredViewAsType(source, R.id.pulse_layout, "field 'mPulseLayout'", PulsingLinearLayout.class);

        // One lookup serves both the field and the touch listener, hence the combined description.
        View view = Utils.findRequiredView(source, R.id.alexa_button, "field 'mAlexaButton' and method 'onTouch'");
        target.mAlexaButton = Utils.castView(view, R.id.alexa_button, "field 'mAlexaButton'", ImageView.class);
        alexaButtonView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // The activity's return value decides whether the rest of the gesture is
                // delivered.
                return target.onTouch(view, event);
            }
        });

        // The string is resolved from resources rather than from a view, and unbind leaves it set.
        target.strDisableBluetooth = source.getContext().getResources().getString(R.string.disable_bluetooth);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUbiHeaderBig = null;
        target.mUbiHeaderSmall = null;
        target.mCoordinatorLayout = null;
        target.mToolbar = null;
        target.mWaveformView = null;
        target.mAmplitude = null;
        target.mMaxAmplitude = null;
        target.mSoundPressureLevel = null;
        target.mInfoText = null;
        target.mPulseLayout = null;
        target.mAlexaButton = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        alexaButtonView.setOnTouchListener(null);
        alexaButtonView = null;
    }
}
