// Short name for retrofit2.Callback: a(call, response) is onResponse, a(call, t) onFailure (d.b_2 calls them).
package d;

public interface d_2<T> {
    void a(b_2<T> call, m<T> response);

    void a(b_2<T> call, Throwable t);
}
