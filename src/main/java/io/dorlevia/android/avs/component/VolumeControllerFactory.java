package io.dorlevia.android.avs.component;

import android.app.Application;

/**
 * Factory which creates {@link VolumeController} instances from the given provider
 */
public final class VolumeControllerFactory implements dagger.internal.Factory {

    /**
     * {@link Application}
     */
    private final javax.inject.Provider<Application> applicationProvider;

    private VolumeControllerFactory(javax.inject.Provider<Application> applicationProvider) {
        // Checked only when assertions are enabled; otherwise a null provider only fails later,
        // inside get().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<VolumeController> create(javax.inject.Provider<Application> applicationProvider) {
        return new VolumeControllerFactory(applicationProvider);
    }

    @Override
    public final Object get() {
        // Each call builds a new VolumeController from the provider's current Application.
        return new VolumeController(this.applicationProvider.get());
    }
}
