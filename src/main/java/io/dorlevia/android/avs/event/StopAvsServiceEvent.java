/*
 * Field-less bus event handled by AvsService's onStopAvsServiceEventReceived.
 */
package io.dorlevia.android.avs.event;

public class StopAvsServiceEvent {
}
