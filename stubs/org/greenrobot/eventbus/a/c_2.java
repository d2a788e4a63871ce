// Short name for org.greenrobot.eventbus.meta.SubscriberInfo: a() is getSubscriberClass.
package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.meta.SubscriberInfo;

public interface c_2 extends SubscriberInfo {
    default Class<?> a() {
        return getSubscriberClass();
    }
}
