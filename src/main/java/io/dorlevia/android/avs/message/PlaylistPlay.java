/*
 * Payload for playing a URL under a token, with an optional playlist and metadata map. The
 * constructor sets only token and url, so playlist and metadata start as null.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

import io.dorlevia.android.avs.util.StringUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

public final class PlaylistPlay implements Payload {
    public String token;
    public String url;
    public LinkedList<String> playlist;
    private Map<String, String> metadata;

    public PlaylistPlay(final String token, final String url) {
        this.token = token;
        this.url = url;
    }

    @Override
    public final String toString() {
        // A null playlist or metadata map is printed as null instead of failing; metadata entries
        // appear in the map's own iteration order.
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .add("url", url)
                .add("playlist", playlist != null ? StringUtils.join(playlist) : null)
                .add("metadata", metadata != null ? Arrays.toString(metadata.entrySet().toArray()) : null)
                .toString();
    }
}
