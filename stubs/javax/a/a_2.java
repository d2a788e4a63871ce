// Short name for javax.inject.Provider: a() is get(), and get() hands on to a(), so it meets the real Provider.
package javax.a;

public interface a_2<T> extends javax.inject.Provider<T> {
    T a();

    @Override
    default T get() {
        return a();
    }
}
