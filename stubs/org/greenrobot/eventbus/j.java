// Short name for org.greenrobot.eventbus.Subscribe (a = threadMode). An annotation cannot extend the real one, so the
// real EventBus finds the methods marked with it through the subscriber index (AvsEventSubscriberIndex), not by reflection.
package org.greenrobot.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface j {
    ThreadMode a() default ThreadMode.POSTING;
}
