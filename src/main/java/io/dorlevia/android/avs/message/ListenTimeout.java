/*
 * Payload pairing a dialog request id with a timeout in milliseconds. Both fields are public and
 * set by the constructor, and toString lists each one by name.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class ListenTimeout implements Payload {
	public String dialogRequestId;
	public long timeoutInMilliseconds;
	
	public ListenTimeout(String dialogRequestId, long timeoutInMilliseconds) {
		this.dialogRequestId = dialogRequestId;
		this.timeoutInMilliseconds = timeoutInMilliseconds;
	}
	
	@Override
	public final String toString() {
		return MoreObjects.toStringHelper(this)
				.add("dialogRequestId", dialogRequestId)
				.add("timeoutInMilliseconds", timeoutInMilliseconds)
				.toString();
	}
}
