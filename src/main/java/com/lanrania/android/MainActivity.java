/*
 * Main voice screen: on creation it binds its views and copies the AVS auth settings into
 * avsManager, then either sends the user to login or, when launched from the app widget, starts
 * listening. Touching the Alexa button requests record permission, and in hold-to-talk mode
 * releasing it calls postStartRecording. Directives from the service then update the info text,
 * the pulse animation and the meter views. The options menu toggles Bluetooth, opens the settings
 * and about screens and logs out. State such as avsManager, bluetoothAdapter and
 * bluetoothDeviceConnected comes from RecordingActivity, and BluetoothDisableListener and
 * ListeningStarter call back into the static methods here.
 */
package com.lanrania.android;

import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.google.common.base.Strings;
import com.jackpocket.pulse.layouts.PulsingLinearLayout;

import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.api.auth.ClearTokensListener;
import io.dorlevia.android.avs.api.auth.LogoutListener;
import io.dorlevia.android.avs.api.auth.ProductType;
import io.dorlevia.android.avs.api.auth.TokenManager;
import io.dorlevia.android.avs.common.Directive;
import io.dorlevia.android.avs.common.DirectiveSink;
import io.dorlevia.android.avs.util.PkceGenerator;
import io.dorlevia.android.avs.util.SnackbarUtils;
import io.dorlevia.android.avs.event.StopAvsServiceEvent;
import io.dorlevia.android.avs.ui.activity.RecordingActivity;
import io.dorlevia.android.avs.ui.view.WaveformView;

public class MainActivity extends RecordingActivity {

    @BindView(R.id.ubi_header_big)
    TextView mUbiHeaderBig;
    @BindView(R.id.ubi_header_small)
    TextView mUbiHeaderSmall;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wave_form)
    WaveformView mWaveformView;
    @BindView(R.id.amplitude)
    TextView mAmplitude;
    @BindView(R.id.max_amplitude)
    TextView mMaxAmplitude;
    @BindView(R.id.sound_pressure_level)
    TextView mSoundPressureLevel;
    @BindView(R.id.info_text)
    TextView mInfoText;
    @BindView(R.id.pulse_layout)
    PulsingLinearLayout mPulseLayout;
    @BindView(R.id.alexa_button)
    ImageView mAlexaButton;

    /**
     * Confirmation text shown before Bluetooth is turned off.
     */
    @BindString(R.string.disable_bluetooth)
    String strDisableBluetooth;

    /**
     * Set in onCreateOptionsMenu and null before that, so setBluetoothAudioIcon and
     * setBluetoothCallIcon must not run until the menu exists.
     */
    private MenuItem bluetoothMenuItem;

    /**
     * Static so that BluetoothDisableListener can reach it; it does nothing when the device has no
     * adapter or Bluetooth is already off.
     */
    static void disableBluetooth(MainActivity activity) {
        if (activity.bluetoothAdapter != null && activity.bluetoothAdapter.isEnabled()) {
            activity.bluetoothAdapter.disable();
        }
    }

    /**
     * Used by ListeningStarter after a widget launch: it shows the listening text and starts the
     * pulse before requesting record permission.
     */
    static void startListening(MainActivity activity) {
        activity.mInfoText.setText("Listening\u2026");
        activity.startPulseAnimation();
        activity.requestRecordPermission();
    }

    final void startPulseAnimation() {
        mPulseLayout.invalidate();
        mPulseLayout.a(this, mAlexaButton).g().a(android.support.v4.content.ContextCompat.a(this)).h().a(5 * 60 * 1000L).d().e().f().a(new AccelerateInterpolator()).b(new LinearInterpolator());
    }

    private void stopPulseAnimation() {
        mPulseLayout.getPulseController().a(0L);
    }

    /**
     * finish() removes this screen from the back stack, so Back cannot return to it. This is
     * reached when authorization succeeds or fails, and when onCreate finds no access token.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected final void onAuthorized() {
        openLoginActivity();
    }

    @Override
    protected final void onAuthorizationFailed() {
        openLoginActivity();
    }

    @Override
    public final void onDirective(Directive directive, String message) {
        // LISTENING is the only directive that starts the pulse; PROCESSING, SPEAKING and IDLE
        // stop it. IDLE alone also refreshes the waveform and level readouts through
        // updateMeterViews, and every handled case shows the directive's message.
        switch (directive) {
            case LISTENING:
                mInfoText.setText(message);
                startPulseAnimation();
                break;
            case PROCESSING:
                mInfoText.setText(message);
                stopPulseAnimation();
                break;
            case SPEAKING:
                mInfoText.setText(message);
                stopPulseAnimation();
                break;
            case IDLE:
                mInfoText.setText(message);
                stopPulseAnimation();
                updateMeterViews(mWaveformView, mAmplitude, mMaxAmplitude, mSoundPressureLevel);
                break;
        }
    }

    @Override
    protected final void showMessage(String message) {
        // Messages appear as a snackbar anchored on the coordinator layout.
        SnackbarUtils.showSnackbar(mCoordinatorLayout, message);
    }

    @Override
    protected final void setBluetoothAudioIcon() {
        bluetoothMenuItem.setIcon(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_volume_bluetooth_ad2p, null));
    }

    @Override
    protected final void setBluetoothCallIcon() {
        bluetoothMenuItem.setIcon(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_volume_bluetooth_in_call, null));
    }

    @OnTouch(R.id.alexa_button)
    public boolean onTouch(@SuppressWarnings("unused") View view, MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP or
        // ACTION_CANCEL of the same gesture; any other action returns false.
        switch(event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only in hold-to-talk mode does lifting the finger stop the pulse and call
                // postStartRecording; otherwise the release is consumed with no further effect.
                if (avsManager.isHoldToTalk()) {
                    stopPulseAnimation();
                    postStartRecording();
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                mInfoText.setText("Listening\u2026");
                stopSoundMeter();
                requestRecordPermission();
                return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bind must follow setContentView because it looks up views in the layout just set; every
        // @BindView field stays null until then.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // Fonts load from the app's assets folder, and createFromAsset throws if the file is
        // missing, which fails onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        mUbiHeaderBig.setTypeface(typeface);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        mUbiHeaderSmall.setTypeface(typeface);

        // The device serial number is this device's ANDROID_ID secure setting.
        final DirectiveSink config = new DirectiveSink(ProductType.MOBILE_PRODUCT, "your-avs-product-id",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        avsManager.directiveSink = config;

        final AuthManager authManager = avsManager.connection;
        String.format("Configuring AvsAuthorizationManager with config: %s", config);
        // The auth manager takes its product type, product id and serial number from the same
        // config that avsManager holds, so the two agree.
        authManager.productType = config.productType;
        authManager.productId = config.productId;
        authManager.deviceSerialNumber = config.deviceSerialNumber;
        // Keep the generated code verifier unless the config supplies one
        if (!Strings.isNullOrEmpty(config.codeVerifier)) {
            authManager.codeVerifier = config.codeVerifier;
        }
        // The PKCE challenge is derived from whichever verifier is now set, so this line must
        // follow the override above; computed earlier, the challenge would be out of step with the
        // verifier in use.
        authManager.codeChallenge = PkceGenerator.generateCodeChallenge(authManager.codeVerifier);
        // Points the token manager's API client at the config's AVS endpoint.
        avsManager.connection.tokenManager.apiClient.endpoint = config.avsEndpoint;

        // Without an access token the user goes to login and this activity finishes. Otherwise
        // only a widget launch, flagged by the boolean extra app-widget-pressed, triggers the
        // reinit and auto-listen below.
        if (!avsManager.hasAccessToken()) {
            openLoginActivity();
        } else if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("app-widget-pressed", false)
        ) {
            // The flag is cleared on the activity's own intent, so a later onCreate with that same
            // intent, such as after a configuration change, does not repeat the reinit and
            // auto-listen.
            getIntent().putExtra("app-widget-pressed", false);

            avsManager.postReinit();

            // Start listening right away unless hold-to-talk is enabled
            if (!avsManager.isHoldToTalk()) {
                final Handler handler = new Handler();
                // Listening starts 100 ms later through ListeningStarter instead of running inside
                // onCreate.
                handler.postDelayed(ListeningStarter.create(MainActivity.this), 100);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so the icon setters can change it later; when bluetooth-auto-connect is set in
        // preferences, connectBluetooth runs each time the menu is created.
        bluetoothMenuItem = menu.findItem(R.id.action_bluetooth);
        if (avsManager.preferences.getBoolean("bluetooth-auto-connect", false)) {
            connectBluetooth();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_bluetooth:
                // The device counts as connected only when an adapter exists, it is on, and
                // bluetoothDeviceConnected is true; any other state goes to connectBluetooth.
                final boolean bluetoothConnectedToDevice = bluetoothAdapter != null &&
                        bluetoothAdapter.isEnabled() && bluetoothDeviceConnected;

                if (!bluetoothConnectedToDevice) {
                    connectBluetooth();
                } else {
                    final String message = strDisableBluetooth;
                    // Yes runs BluetoothDisableListener, which turns Bluetooth off; No just closes
                    // the dialog.
                    final DialogInterface.OnClickListener positiveListener = BluetoothDisableListener.create(MainActivity.this);
                    final android.support.v7.app.AlertDialog.Builder builder =
                            new android.support.v7.app.AlertDialog.Builder(MainActivity.this, R.style.AlertDialogTheme);
                    builder.setMessage(message)
                            .setPositiveButton("Yes", positiveListener)
                            .setNegativeButton("No", null);
                    builder.create();
                    builder.show();
                }
                return true;
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_about:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                return true;
            case R.id.action_logout:
                final AuthManager.AuthCallback logoutCallback = new RecordingActivity.LogoutCallback(this);
                final AuthManager authManager = avsManager.connection;
                // Only mobile and companion products sign out through Login with Amazon
                if (authManager.productType != ProductType.MOBILE_PRODUCT
                        && authManager.productType != ProductType.COMPANION_APP) {
                    // Other product types log out locally: alerts are deleted, tokens are cleared,
                    // a StopAvsServiceEvent is posted on the event bus, and the logout callback
                    // reports success at once.
                    authManager.alertManager.alertStore.deleteAllAlerts();
                    authManager.tokenManager.clearTokens();
                    authManager.eventBus.post(new StopAvsServiceEvent());
                    logoutCallback.onSuccess();
                    return true;
                }
                // Mobile and companion products sign out through AuthorizationManager.signOut,
                // passing a ClearTokensListener that is built with a LogoutListener, which in turn
                // holds logoutCallback.
                final TokenManager tokenManager = authManager.tokenManager;
                final LogoutListener signOutCallback =
                        new LogoutListener(authManager, logoutCallback);
                AuthorizationManager.signOut(tokenManager.context,
                        new ClearTokensListener(tokenManager, signOutCallback));
                return true;
            default:
                // Items not handled here fall back to the superclass.
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sound meter stops whenever the screen leaves the foreground; onResume refreshes the
        // meter views.
        stopSoundMeter();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon follows the A2DP profile's connection state rather than
        // bluetoothDeviceConnected, so it can differ from the check made when the Bluetooth item
        // is tapped.
        final boolean bluetoothAudioConnected = bluetoothAdapter != null &&
                bluetoothAdapter.isEnabled() &&
                bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
        if (bluetoothAudioConnected) {
            menu.findItem(R.id.action_bluetooth).setIcon(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_volume_bluetooth_ad2p, null));
        } else {
            menu.findItem(R.id.action_bluetooth).setIcon(android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_volume_bluetooth_in_call, null));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMeterViews(mWaveformView, mAmplitude, mMaxAmplitude, mSoundPressureLevel);
    }
}
