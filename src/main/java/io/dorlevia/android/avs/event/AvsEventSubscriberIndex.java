package io.dorlevia.android.avs.event;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.service.AvsService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.a.b_2;
import org.greenrobot.eventbus.a.c_2;
import org.greenrobot.eventbus.a.d_2;
import org.greenrobot.eventbus.a.e;

/**
 * Maps each subscriber class to its handler entries. The name strings must match method names
 * declared in AvsService and AvsController.
 */
public final class AvsEventSubscriberIndex implements d_2 {
    private static final Map<Class<?>, c_2> subscriberIndex;

    static {
        // The map is written only during class initialization, so later reads need no locking.
        subscriberIndex = new HashMap<>();
        putIndex(new b_2(AvsService.class, new e[] {
                new e("onAlexaButtonPressedEventReceived", AlexaButtonPressedEvent.class),
                new e("onAlexaButtonReleasedEventReceived", AlexaButtonReleasedEvent.class),
                new e("onAlexaButtonSyncEventReceived", AlexaButtonSyncEvent.class),
                new e("onAlertPoppedEventReceived", AlertPoppedEvent.class),
                new e("onStopListeningEventReceived", StopListeningEvent.class),
                new e("onStopAvsServiceEventReceived", StopAvsServiceEvent.class),
        }));
        // Only the two AvsController entries name ThreadMode.MAIN; the others use the shorter
        // constructor.
        putIndex(new b_2(AvsController.class, new e[] {
                new e("onAvsEventReceived", AvsEvent.class, ThreadMode.MAIN, (byte) 0),
                new e("onAvsErrorEventReceived", AvsErrorEvent.class, ThreadMode.MAIN, (byte) 0),
                new e("onReauthorizeEventReceived", ReauthorizeEvent.class),
        }));
    }

    /**
     * Keyed by info.a(); a second entry with the same key replaces the first.
     */
    private static void putIndex(c_2 info) {
        subscriberIndex.put(info.a(), info);
    }

    /**
     * Returns null for any class not registered above.
     */
    @Override
    public c_2 a(Class<?> subscriberClass) {
        c_2 info = subscriberIndex.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
