package io.dorlevia.android.avs;

import android.content.SharedPreferences;

import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.component.AlertManager;

/**
 * 工厂类, 生产 avs 控制器.
 */

public final class AvsControllerFactory implements dagger.internal.Factory<AvsController> {

    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposables;
    private final javax.inject.Provider<SharedPreferences> preferences;
    private final javax.inject.Provider<AuthManager> connection;
    private final javax.inject.Provider<AlertManager> alertManager;
    private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBus;

    /**
     * The constructor is private, so create is the only entry point. The asserts check only when
     * assertions are enabled. Otherwise null fields are accepted and throw a NullPointerException
     * later in get().
     */
    private AvsControllerFactory(
            final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposables,
            final javax.inject.Provider<SharedPreferences> preferences,
            final javax.inject.Provider<AuthManager> connection,
            final javax.inject.Provider<AlertManager> alertManager,
            final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBus
    ) {
        assert disposables != null;
        this.disposables = disposables;
        assert preferences != null;
        this.preferences = preferences;
        assert connection != null;
        this.connection = connection;
        assert alertManager != null;
        this.alertManager = alertManager;
        assert eventBus != null;
        this.eventBus = eventBus;
    }

    public static dagger.internal.Factory<AvsController> create(
            final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposables,
            final javax.inject.Provider<SharedPreferences> preferences,
            final javax.inject.Provider<AuthManager> connection,
            final javax.inject.Provider<AlertManager> alertManager,
            final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBus
    ) {
        return new AvsControllerFactory(disposables, preferences, connection, alertManager, eventBus);
    }

    @Override
    public final AvsController get() {
        // Nothing is cached here. Every call builds a new AvsController from a new round of get()
        // calls on the five fields, and that constructor may write default preferences.
        return new AvsController(
                disposables.get(),
                preferences.get(),
                connection.get(),
                alertManager.get(),
                eventBus.get()
        );
    }
}
