package io.dorlevia.android.avs.service;

/**
 * Sets the injected fields of an AvsService from the component's providers.
 */
public final class AvsServiceMembersInjector implements a.a_2<AvsService> {
    private final javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider;
    private final javax.a.a_2<io.a.b.a_2> disposablesProvider;
    private final javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider;

    private AvsServiceMembersInjector(
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider,
            javax.a.a_2<io.a.b.a_2> disposablesProvider,
            javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider) {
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

    public static a.a_2<AvsService> create(
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.client.AvsClient> avsClientProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.client.DownchannelManager> downchannelManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.VolumeController> volumeControllerProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.AlertManager> alertManagerProvider,
            javax.a.a_2<io.dorlevia.android.avs.api.responses.ResponseParser> responseParserProvider,
            javax.a.a_2<io.dorlevia.android.avs.component.audioplayer.StreamExtractor> streamExtractorProvider,
            javax.a.a_2<io.a.b.a_2> disposablesProvider,
            javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        return new AvsServiceMembersInjector(avsManagerProvider, avsClientProvider, downchannelManagerProvider, volumeControllerProvider, alertManagerProvider, responseParserProvider, streamExtractorProvider, disposablesProvider, eventBusProvider);
    }

    @Override
    public void a(AvsService instance) {
        instance.avsManager = avsManagerProvider.a();
        instance.avsClient = avsClientProvider.a();
        instance.downchannelManager = downchannelManagerProvider.a();
        instance.volumeController = volumeControllerProvider.a();
        instance.alertManager = alertManagerProvider.a();
        instance.responseParser = responseParserProvider.a();
        instance.streamExtractor = streamExtractorProvider.a();
        instance.disposables = disposablesProvider.a();
        instance.eventBus = eventBusProvider.a();
    }
}
