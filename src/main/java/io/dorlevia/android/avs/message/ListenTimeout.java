package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * timeoutInMilliseconds is stored as given with no range check, so zero or negative values pass.
 */
public final class ListenTimeout implements Payload {
	public String dialogRequestId;
	public long timeoutInMilliseconds;
	
	public ListenTimeout(String dialogRequestId, long timeoutInMilliseconds) {
		this.dialogRequestId = dialogRequestId;
		this.timeoutInMilliseconds = timeoutInMilliseconds;
	}
	
	@Override
	public final String toString() {
		return c_2.a(this)
				.a("dialogRequestId", dialogRequestId)
				.a("timeoutInMilliseconds", timeoutInMilliseconds)
				.toString();
	}
}
