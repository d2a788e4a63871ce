package io.dorlevia.android.avs.ui.activity;

/**
 * Sets the injected fields of an AvsActivity from the component's providers.
 */
public final class AvsActivityMembersInjector implements a.a_2<AvsActivity> {
    private final javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider;

    private AvsActivityMembersInjector(
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        this.avsManagerProvider = avsManagerProvider;
    }

    public static a.a_2<AvsActivity> create(
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        return new AvsActivityMembersInjector(avsManagerProvider);
    }

    @Override
    public void a(AvsActivity instance) {
        instance.avsManager = avsManagerProvider.a();
    }
}
