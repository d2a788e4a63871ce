/*
 * Field-less bus event handled by AvsService's onAlexaButtonReleasedEventReceived.
 */
package io.dorlevia.android.avs.event;

public class AlexaButtonReleasedEvent {
}
