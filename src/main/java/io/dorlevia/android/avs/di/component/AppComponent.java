/*
 * Lists the member-injection entry points of the dependency graph: each inject overload fills the
 * injectable fields of an object created elsewhere, one overload per receiving type.
 */
package io.dorlevia.android.avs.di.component;

import io.dorlevia.android.avs.handler.EventHandler;
import io.dorlevia.android.avs.receiver.NotificationPublisher;
import io.dorlevia.android.avs.service.AvsService;
import io.dorlevia.android.avs.ui.activity.AvsActivity;
import io.dorlevia.android.avs.ui.activity.RecordingActivity;

public interface AppComponent {
    void inject(EventHandler eventHandler);
    void inject(AvsService avsService);
    void inject(NotificationPublisher publisher);
    void inject(RecordingActivity recordingActivity);
    void inject(AvsActivity avsActivity);
}
