// Short name for org.greenrobot.eventbus.meta.SubscriberInfoIndex: a(class) is getSubscriberInfo, which hands on to it.
package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public interface d_2 extends SubscriberInfoIndex {
    c_2 a(Class<?> subscriberClass);

    @Override
    default SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return a(subscriberClass);
    }
}
