// Stand-in for the ButterKnife runtime's butterknife.ButterKnife: not the real library (an AAR); builds the generated <Class>_ViewBinding.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** Builds <Class>_ViewBinding(target, decor view) for the nearest class that has one. */
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        // No constructor cache, unlike the real ButterKnife, so every bind repeats the reflective
        // lookup.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Constructor<?> constructor = binding.getConstructor(c, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            }
        }
        return () -> { };
    }
}
