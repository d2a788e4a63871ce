/*
 * Dialog click listener that turns Bluetooth off on the given MainActivity through
 * MainActivity.disableBluetooth. It ignores which dialog or button fired it, and instances are
 * made only through create.
 */
package com.lanrania.android;

import android.content.DialogInterface;

@SuppressWarnings("WeakerAccess")
final class BluetoothDisableListener implements DialogInterface.OnClickListener {

    private final MainActivity target;

    private BluetoothDisableListener(MainActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // That method checks for a missing or already disabled adapter itself, so a repeat click
        // does nothing.
        MainActivity.disableBluetooth(target);
    }

    public static DialogInterface.OnClickListener create(MainActivity target) {
        return new BluetoothDisableListener(target);
    }
}
