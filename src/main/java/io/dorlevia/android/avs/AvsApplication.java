package io.dorlevia.android.avs;

import android.app.Application;
import android.content.Context;

import io.dorlevia.android.avs.di.component.AppComponent;
import io.dorlevia.android.avs.di.component.DaggerAppComponent;
import io.dorlevia.android.avs.di.module.AppModule;

/**
 * The application named in the manifest: builds the injection graph once and lends it to the
 * services, receivers and screens that inject themselves.
 */
public class AvsApplication extends Application {

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule = new AppModule(this);
        component = new DaggerAppComponent(builder, (byte) 0);
    }

    public static AppComponent component(Context context) {
        return ((AvsApplication) context.getApplicationContext()).component;
    }
}
