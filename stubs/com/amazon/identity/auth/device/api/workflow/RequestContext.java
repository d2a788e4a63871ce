// Stand-in for the Login with Amazon SDK (not the real SDK): the activity's sign-in context.
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class RequestContext {
    /** Where AuthorizationManager.authorize answers. */
    public AuthorizeListener listener;

    private RequestContext() {
    }

    /**
     * The activity is ignored here, though the SDK's context is bound to it.
     */
    public static RequestContext create(Activity activity) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no browser sign-in page to come back from, so there is nothing to resume. */
    public void onResume() {
    }
}
