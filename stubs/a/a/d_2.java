// Short name for dagger.internal.Preconditions: hands each called member on to it.
package a.a;

public final class d_2 {
    private d_2() {
    }

    public static <T> T a(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
