/*
 * Field-less bus event that AvsController's onReauthorizeEventReceived receives on the posting
 * thread.
 */
package io.dorlevia.android.avs.event;

public class ReauthorizeEvent {
}
