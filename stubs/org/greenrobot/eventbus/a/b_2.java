// Short name for org.greenrobot.eventbus.meta.SimpleSubscriberInfo: new b_2(class, methods) checks superclasses, as generated indexes do.
package org.greenrobot.eventbus.a;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

public class b_2 extends SimpleSubscriberInfo implements c_2 {
    public b_2(Class<?> subscriberClass, e[] methodInfos) {
        super(subscriberClass, true, methodInfos);
    }
}
