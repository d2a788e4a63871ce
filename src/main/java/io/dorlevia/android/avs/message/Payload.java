package io.dorlevia.android.avs.message;

/**
 * Marker interface for message payloads.
 */
public interface Payload {
}
