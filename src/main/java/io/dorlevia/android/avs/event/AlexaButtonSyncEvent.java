/*
 * Field-less bus event handled by AvsService's onAlexaButtonSyncEventReceived.
 */
package io.dorlevia.android.avs.event;

public class AlexaButtonSyncEvent {
}
