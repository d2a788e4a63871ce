/*
 * Empty payload for a resume command; toString gives only the class name.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class ResumeCommand implements Payload {

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).toString();
    }
}
