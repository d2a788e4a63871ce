/*
 * Field-less bus event handled by AvsService's onAlexaButtonPressedEventReceived.
 */
package io.dorlevia.android.avs.event;

public class AlexaButtonPressedEvent {
}
