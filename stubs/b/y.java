// Short name for okhttp3.Protocol: the two constants the files use; x.a_2 maps them to the real ones by name.
package b;

public enum y {
    HTTP_1_1,
    HTTP_2
}
