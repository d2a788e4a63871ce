package io.dorlevia.android.avs.common;

/**
 * The states of the voice loop that the screen shows.
 */
public enum Directive {
    LISTENING, PROCESSING, SPEAKING, IDLE
}
