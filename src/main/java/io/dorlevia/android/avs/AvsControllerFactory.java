package io.dorlevia.android.avs;

import android.content.SharedPreferences;

import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.component.AlertManager;

/**
 * 工厂类, 生产 avs 控制器.
 */

public final class AvsControllerFactory implements a.a.b_2<AvsController> {

    private final javax.a.a_2<io.a.b.a_2> disposables;
    private final javax.a.a_2<SharedPreferences> preferences;
    private final javax.a.a_2<AuthManager> connection;
    private final javax.a.a_2<AlertManager> component;
    private final javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBus;

    /**
     * The constructor is private, so create is the only entry point. The asserts check only when
     * assertions are enabled. Otherwise null fields are accepted and throw a NullPointerException
     * later in a().
     */
    private AvsControllerFactory(
            final javax.a.a_2<io.a.b.a_2> disposables,
            final javax.a.a_2<SharedPreferences> preferences,
            final javax.a.a_2<AuthManager> connection,
            final javax.a.a_2<AlertManager> component,
            final javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBus
    ) {
        assert disposables != null;
        this.disposables = disposables;
        assert preferences != null;
        this.preferences = preferences;
        assert connection != null;
        this.connection = connection;
        assert component != null;
        this.component = component;
        assert eventBus != null;
        this.eventBus = eventBus;
    }

    public static a.a.b_2<AvsController> create(
            final javax.a.a_2<io.a.b.a_2> disposables,
            final javax.a.a_2<SharedPreferences> preferences,
            final javax.a.a_2<AuthManager> connection,
            final javax.a.a_2<AlertManager> component,
            final javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBus
    ) {
        return new AvsControllerFactory(disposables, preferences, connection, component, eventBus);
    }

    @Override
    public final AvsController a() {
        // Nothing is cached here. Every call builds a new AvsController from a new round of a()
        // calls on the five fields, and that constructor may write default preferences.
        return new AvsController(
                disposables.a(),
                preferences.a(),
                connection.a(),
                component.a(),
                eventBus.a()
        );
    }
}
