package io.dorlevia.android.avs.component;

import android.app.Application;

/**
 * Factory which creates {@link VolumeController} instances from the given provider
 */
public final class VolumeControllerFactory implements a.a.b_2 {

    /**
     * {@link Application}
     */
    private final javax.a.a_2<Application> applicationProvider;

    private VolumeControllerFactory(javax.a.a_2<Application> applicationProvider) {
        // Checked only when assertions are enabled; otherwise a null provider only fails later,
        // inside a().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static a.a.b_2<VolumeController> create(javax.a.a_2<Application> applicationProvider) {
        return new VolumeControllerFactory(applicationProvider);
    }

    @Override
    public final Object a() {
        // Each call builds a new VolumeController from the provider's current Application.
        return new VolumeController(this.applicationProvider.a());
    }
}
