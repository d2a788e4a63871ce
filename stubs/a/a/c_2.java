// Short name for dagger.internal.MembersInjectors: a() is noOp(), a(injector, instance) is injectMembers.
package a.a;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class c_2 {
    private c_2() {
    }

    public static <T> a.a_2<T> a() {
        MembersInjector<T> noOp = MembersInjectors.noOp();
        return noOp::injectMembers;
    }

    public static <T> T a(a.a_2<T> injector, T instance) {
        return MembersInjectors.injectMembers(injector, instance);
    }
}
