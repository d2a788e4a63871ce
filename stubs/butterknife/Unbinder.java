// Stand-in for the ButterKnife runtime's butterknife.Unbinder: not the real library (an AAR); undoes a view binding.
package butterknife;

/**
 * Lacks the real Unbinder's EMPTY constant.
 */
public interface Unbinder {
    void unbind();
}
