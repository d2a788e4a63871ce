// Short name for org.greenrobot.eventbus.meta.SubscriberMethodInfo: (name, eventType) and (name, eventType, threadMode, priority).
package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class e extends SubscriberMethodInfo {
    public e(String methodName, Class<?> eventType) {
        super(methodName, eventType);
    }

    public e(String methodName, Class<?> eventType, ThreadMode threadMode, byte priority) {
        super(methodName, eventType, threadMode, priority, false);
    }
}
