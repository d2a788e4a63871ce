/*
 * Gives EventBus precomputed subscriber metadata, so handler methods are found by name from this
 * table rather than by scanning classes. The static block fills one map from subscriber class to
 * its handler list, and getSubscriberInfo answers EventBus's per-class lookups from that map.
 */
package io.dorlevia.android.avs.event;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.service.AvsService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class AvsEventSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriberIndex;

    static {
        subscriberIndex = new HashMap<>();
        // Handler names must match AvsService's method names exactly; entries given only a name
        // and event type use the library defaults: posting thread, priority 0, not sticky.
        putIndex(new SimpleSubscriberInfo(AvsService.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAlexaButtonPressedEventReceived", AlexaButtonPressedEvent.class),
                new SubscriberMethodInfo("onAlexaButtonReleasedEventReceived", AlexaButtonReleasedEvent.class),
                new SubscriberMethodInfo("onAlexaButtonSyncEventReceived", AlexaButtonSyncEvent.class),
                new SubscriberMethodInfo("onAlertPoppedEventReceived", AlertPoppedEvent.class),
                new SubscriberMethodInfo("onStopListeningEventReceived", StopListeningEvent.class),
                new SubscriberMethodInfo("onStopAvsServiceEventReceived", StopAvsServiceEvent.class),
        }));
        // AvsEvent and AvsErrorEvent reach AvsController on the main thread with priority 0 and no
        // sticky delivery; ReauthorizeEvent takes the defaults.
        putIndex(new SimpleSubscriberInfo(AvsController.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAvsEventReceived", AvsEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onAvsErrorEventReceived", AvsErrorEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onReauthorizeEventReceived", ReauthorizeEvent.class),
        }));
    }

    /**
     * Keyed by info.getSubscriberClass(); a second entry with the same key replaces the first.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberIndex.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns null for any class not in the map, telling EventBus this index holds no entry for
     * it.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberIndex.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
