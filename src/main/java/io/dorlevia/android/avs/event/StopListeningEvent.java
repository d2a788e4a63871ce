/*
 * Field-less bus event handled by AvsService's onStopListeningEventReceived.
 */
package io.dorlevia.android.avs.event;

public class StopListeningEvent {
}
