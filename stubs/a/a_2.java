// Short name for dagger.MembersInjector: a(instance) is injectMembers(instance), and injectMembers hands on to a.
package a;

public interface a_2<T> extends dagger.MembersInjector<T> {
    void a(T instance);

    @Override
    default void injectMembers(T instance) {
        a(instance);
    }
}
