/*
 * Runnable that calls MainActivity.startListening on the activity it was created for; MainActivity
 * posts one through a Handler shortly after a widget launch.
 */
package com.lanrania.android;

@SuppressWarnings("WeakerAccess")
final class ListeningStarter implements Runnable {

    private final MainActivity target;

    private ListeningStarter(MainActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        MainActivity.startListening(target);
    }

    public static Runnable create(MainActivity target) {
        return new ListeningStarter(target);
    }
}
