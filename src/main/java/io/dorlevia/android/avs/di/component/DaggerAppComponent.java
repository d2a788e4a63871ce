/*
 * Builds the whole dependency graph once, in the constructor, and hands it out through the inject
 * methods. initialize chains factories so that each provider is built from providers assigned
 * before it, starting from the AppModule carried by Builder. All providers except the endpoint and
 * token ones are wrapped in DoubleCheck, so each consumer of such a provider gets the same cached
 * instance for the component's life. Each inject method passes its target to a MembersInjector
 * that reads these providers.
 */
package io.dorlevia.android.avs.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.AvsControllerFactory;
import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.api.auth.AuthManagerFactory;
import io.dorlevia.android.avs.api.auth.TokenManager;
import io.dorlevia.android.avs.api.auth.TokenManagerFactory;
import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.client.AvsClientFactory;
import io.dorlevia.android.avs.api.client.DownchannelManager;
import io.dorlevia.android.avs.api.client.DownchannelManagerFactory;
import io.dorlevia.android.avs.api.responses.DirectiveResolver;
import io.dorlevia.android.avs.api.responses.DirectiveResolverFactory;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.api.responses.ResponseParserFactory;
import io.dorlevia.android.avs.component.AlertManager;
import io.dorlevia.android.avs.component.AlertManagerFactory;
import io.dorlevia.android.avs.component.VolumeController;
import io.dorlevia.android.avs.component.VolumeControllerFactory;
import io.dorlevia.android.avs.component.audioplayer.StreamExtractor;
import io.dorlevia.android.avs.component.audioplayer.StreamExtractorFactory;
import io.dorlevia.android.avs.di.module.AccessTokenFactory;
import io.dorlevia.android.avs.di.module.ActiveEndpointFactory;
import io.dorlevia.android.avs.di.module.ApplicationFactory;
import io.dorlevia.android.avs.di.module.AppModule;
import io.dorlevia.android.avs.di.module.EndpointGsonFactory;
import io.dorlevia.android.avs.di.module.EventBusFactory;
import io.dorlevia.android.avs.di.module.GsonFactory;
import io.dorlevia.android.avs.di.module.CompositeDisposableFactory;
import io.dorlevia.android.avs.di.module.SharedPreferencesFactory;
import io.dorlevia.android.avs.handler.EventHandler;
import io.dorlevia.android.avs.handler.EventHandlerMembersInjector;
import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;
import io.dorlevia.android.avs.persistence.AlertDatabaseHelperFactory;
import io.dorlevia.android.avs.receiver.NotificationPublisher;
import io.dorlevia.android.avs.receiver.NotificationPublisherMembersInjector;
import io.dorlevia.android.avs.service.AvsService;
import io.dorlevia.android.avs.service.AvsServiceMembersInjector;
import io.dorlevia.android.avs.ui.activity.AvsActivity;
import io.dorlevia.android.avs.ui.activity.AvsActivityMembersInjector;
import io.dorlevia.android.avs.ui.activity.RecordingActivity;
import io.dorlevia.android.avs.ui.activity.RecordingActivityMembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Application from AppModule; the preferences, client, downchannel, token, alert, auth
   * and volume factories are all built from it.
   */
  private javax.inject.Provider<Application> applicationProvider;

  /**
   * One cached preferences object, read by EventHandler, RecordingActivity, the endpoint and token
   * factories, TokenManager, AuthManager and AvsController.
   */
  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private dagger.MembersInjector<EventHandler> eventHandlerMembersInjector;

  private javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;

  /**
   * Shared by the client and downchannel factories, so both draw the endpoint from the same
   * preference-backed source.
   */
  private javax.inject.Provider<String> activeEndpointProvider;

  private javax.inject.Provider<String> accessTokenProvider;

  private javax.inject.Provider<AvsClient> provideApiClientProvider;

  private javax.inject.Provider<DirectiveResolver> directiveResolverProvider;

  /**
   * Two providers of the same Gson type: this one registers the Envelope adapter and
   * endpointGsonProvider the Message adapter, so they are told apart only by argument position.
   */
  private javax.inject.Provider<Gson> gsonProvider;

  private javax.inject.Provider<Gson> endpointGsonProvider;

  private javax.inject.Provider<ResponseParser> responseParserProvider;

  private javax.inject.Provider<DownchannelManager> downchannelManagerProvider;

  private javax.inject.Provider<TokenManager> tokenManagerProvider;

  private javax.inject.Provider<AlertDatabaseHelper> alertDatabaseHelperProvider;

  private javax.inject.Provider<AlertManager> alertManagerProvider;

  private javax.inject.Provider<EventBus> provideEventBusProvider;

  private javax.inject.Provider<AuthManager> authManagerProvider;

  private javax.inject.Provider<AvsController> avsControllerProvider;

  private javax.inject.Provider<VolumeController> volumeControllerProvider;

  private javax.inject.Provider<StreamExtractor> streamExtractorProvider;

  private dagger.MembersInjector<AvsService> avsServiceMembersInjector;

  private dagger.MembersInjector<NotificationPublisher> notificationPublisherMembersInjector;

  private dagger.MembersInjector<RecordingActivity> recordingActivityMembersInjector;

  private dagger.MembersInjector<AvsActivity> avsActivityMembersInjector;

  /**
   * Wiring only stores provider objects; a DoubleCheck wrapper calls its underlying factory on its
   * first get().
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The byte marker is ignored; it only gives this public overload a signature distinct from the
   * private constructor it delegates to.
   */
  public DaggerAppComponent(Builder builder, byte marker) {
    this(builder);
  }

  /**
   * The returned Builder has a null appModule; the caller must assign it before construction,
   * because initialize passes builder.appModule to every module factory and ApplicationFactory.get
   * reads module.application.
   */
  public static Builder builder() {
    return new Builder((byte) 0);
  }

  /**
   * Assignments follow dependency order: each factory receives provider fields at creation, so
   * moving an assignment below its first use would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    // Depends on applicationProvider being assigned first; caching gives every consumer one
    // SharedPreferences object.
    this.sharedPreferencesProvider =
        dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule, applicationProvider));

    this.eventHandlerMembersInjector =
        EventHandlerMembersInjector.create(sharedPreferencesProvider);

    // AppModule creates a new CompositeDisposable per call, so this wrap is what makes
    // AuthManager, AvsController and AvsService share one.
    this.compositeDisposableProvider =
        dagger.internal.DoubleCheck.provider(CompositeDisposableFactory.create(builder.appModule));

    // Unlike their neighbours, these two are not wrapped in DoubleCheck.provider. Their factories query
    // SharedPreferences on every get() call, so a newly stored endpoint or token is seen on the next
    // read.
    this.activeEndpointProvider =
        ActiveEndpointFactory.create(builder.appModule, sharedPreferencesProvider);

    this.accessTokenProvider =
        AccessTokenFactory.create(builder.appModule, sharedPreferencesProvider);

    // Only the client object is cached here; the endpoint and token providers it is built from
    // stay uncached.
    this.provideApiClientProvider =
        dagger.internal.DoubleCheck.provider(
            AvsClientFactory.create(applicationProvider, activeEndpointProvider, accessTokenProvider));

    this.directiveResolverProvider =
        dagger.internal.DoubleCheck.provider(DirectiveResolverFactory.getInstance());

    this.gsonProvider =
        dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.appModule));

    this.endpointGsonProvider =
        dagger.internal.DoubleCheck.provider(EndpointGsonFactory.create(builder.appModule));

    // Order matters: both Gson providers share a type, so swapping them still compiles but gives
    // the parser the wrong adapters.
    this.responseParserProvider =
        dagger.internal.DoubleCheck.provider(
            ResponseParserFactory.create(
                directiveResolverProvider, gsonProvider, endpointGsonProvider));

    this.downchannelManagerProvider =
        dagger.internal.DoubleCheck.provider(
            DownchannelManagerFactory.create(
                applicationProvider, activeEndpointProvider, accessTokenProvider, responseParserProvider));

    // Needs both the client and the downchannel, so it must follow both assignments.
    this.tokenManagerProvider =
        dagger.internal.DoubleCheck.provider(
            TokenManagerFactory.create(
                applicationProvider,
                sharedPreferencesProvider,
                provideApiClientProvider,
                downchannelManagerProvider));

    // The noOp members injector means no fields of AlertDatabaseHelper are injected after
    // construction.
    this.alertDatabaseHelperProvider =
        dagger.internal.DoubleCheck.provider(AlertDatabaseHelperFactory.create(dagger.internal.MembersInjectors.noOp(), applicationProvider));

    this.alertManagerProvider =
        dagger.internal.DoubleCheck.provider(AlertManagerFactory.create(applicationProvider, alertDatabaseHelperProvider));

    // AppModule builds a new bus, with AvsEventSubscriberIndex, on each call; caching gives
    // AuthManager, AvsController, AvsService and NotificationPublisher the same bus.
    this.provideEventBusProvider =
        dagger.internal.DoubleCheck.provider(EventBusFactory.create(builder.appModule));

    this.authManagerProvider =
        dagger.internal.DoubleCheck.provider(
            AuthManagerFactory.create(
                applicationProvider,
                compositeDisposableProvider,
                sharedPreferencesProvider,
                tokenManagerProvider,
                alertManagerProvider,
                provideEventBusProvider));

    // One AvsController is shared by AvsService, RecordingActivity and AvsActivity through the
    // injectors below.
    this.avsControllerProvider =
        dagger.internal.DoubleCheck.provider(
            AvsControllerFactory.create(
                compositeDisposableProvider,
                sharedPreferencesProvider,
                authManagerProvider,
                alertManagerProvider,
                provideEventBusProvider));

    this.volumeControllerProvider =
        dagger.internal.DoubleCheck.provider(VolumeControllerFactory.create(applicationProvider));

    this.streamExtractorProvider =
        dagger.internal.DoubleCheck.provider(StreamExtractorFactory.getFactory());

    // AvsService receives nine providers, including the same controller, client, downchannel,
    // disposable and bus instances handed to the other consumers.
    this.avsServiceMembersInjector =
        AvsServiceMembersInjector.create(
            avsControllerProvider,
            provideApiClientProvider,
            downchannelManagerProvider,
            volumeControllerProvider,
            alertManagerProvider,
            responseParserProvider,
            streamExtractorProvider,
            compositeDisposableProvider,
            provideEventBusProvider);

    this.notificationPublisherMembersInjector =
        NotificationPublisherMembersInjector.create(provideEventBusProvider);

    this.recordingActivityMembersInjector =
        RecordingActivityMembersInjector.create(sharedPreferencesProvider, avsControllerProvider);

    this.avsActivityMembersInjector =
        AvsActivityMembersInjector.create(avsControllerProvider);
  }

  /**
   * Each inject overload forwards to the matching MembersInjector from initialize, so separate
   * targets receive the same cached instances.
   */
  @Override
  public void inject(EventHandler eventHandler) {
    eventHandlerMembersInjector.injectMembers(eventHandler);
  }

  @Override
  public void inject(NotificationPublisher publisher) {
    notificationPublisherMembersInjector.injectMembers(publisher);
  }

  @Override
  public void inject(AvsService avsService) {
    avsServiceMembersInjector.injectMembers(avsService);
  }

  @Override
  public void inject(RecordingActivity recordingActivity) {
    recordingActivityMembersInjector.injectMembers(recordingActivity);
  }

  @Override
  public void inject(AvsActivity avsActivity) {
    avsActivityMembersInjector.injectMembers(avsActivity);
  }

  /**
   * Carries the AppModule into initialize through its public field; outside this package,
   * instances come only from builder().
   */
  public static final class Builder {
    public AppModule appModule;

    private Builder() {}

    Builder(byte marker) {
      this();
    }
  }
}
