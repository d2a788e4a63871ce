/*
 * Fills the nine dependency fields of an AvsService, each read from its own provider. create
 * builds the injector once from the component's providers, and injectMembers then copies one value
 * from each provider into the matching field of the instance it is given. The service's fields are
 * assigned directly, so they must stay visible to this class in the same package. Everything is
 * set before injectMembers returns, so the service should touch none of these fields until
 * injection has run.
 */
package io.dorlevia.android.avs.service;

/**
 * Sets the injected fields of an AvsService from the component's providers.
 */
public final class AvsServiceMembersInjector implements dagger.MembersInjector<AvsService> {
    /**
     * One provider per injected field of AvsService; the field order here matches the order of the
     * parameters of both the constructor and create.
     */
    private final javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider;
    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

    /**
     * The constructor is private, so create is the only way to build the injector. It only keeps
     * the providers and calls none of them.
     */
    private AvsServiceMembersInjector(
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        this.avsManagerProvider = avsManagerProvider;
        this.avsClientProvider = avsClientProvider;
        this.downchannelManagerProvider = downchannelManagerProvider;
        this.volumeControllerProvider = volumeControllerProvider;
        this.alertManagerProvider = alertManagerProvider;
        this.responseParserProvider = responseParserProvider;
        this.streamExtractorProvider = streamExtractorProvider;
        this.disposablesProvider = disposablesProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Takes the providers in the same order as the fields, and that order is the contract with the
     * generated component. Two arguments of the same type swapped by mistake would still compile
     * but wire the wrong values.
     */
    public static dagger.MembersInjector<AvsService> create(
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider,
            javax.inject.Provider<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider,
            javax.inject.Provider<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        return new AvsServiceMembersInjector(avsManagerProvider, avsClientProvider, downchannelManagerProvider, volumeControllerProvider, alertManagerProvider, responseParserProvider, streamExtractorProvider, disposablesProvider, eventBusProvider);
    }

    /**
     * Each call asks every provider again. Whether two services share the same controller, client
     * or event bus therefore depends on how each provider is bound, not on this class.
     */
    @Override
    public void injectMembers(AvsService instance) {
        // The assignments depend on nothing in one another, so their order does not matter. A
        // provider that throws leaves the fields before it set and the rest unset.
        instance.avsManager = avsManagerProvider.get();
        instance.avsClient = avsClientProvider.get();
        instance.downchannelManager = downchannelManagerProvider.get();
        instance.volumeController = volumeControllerProvider.get();
        instance.alertManager = alertManagerProvider.get();
        instance.responseParser = responseParserProvider.get();
        instance.streamExtractor = streamExtractorProvider.get();
        // The service gets its CompositeDisposable from the component instead of creating one
        // itself.
        instance.disposables = disposablesProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
