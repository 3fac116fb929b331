/*
 * Base Application that builds the singleton component on demand and injects the App before the
 * framework's creation logic continues. The component manager holds a supplier that builds the
 * component with this application as its context. generatedComponent() reads the component through
 * that manager, and hiltInternalInject() casts the result to App_GeneratedInjector.
 */
package com.callaria.mingtongxue;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    /**
     * The supplier is passed in but not run here. Passing Hilt_App.this makes the application
     * context module wrap this application instance.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
        }
    });
    private boolean injected = false;

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag limits injection to one run even if this method is called again. It is set
        // before injectApp runs, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
        }
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so injected fields are already set when the
        // rest of the Application's creation runs.
        hiltInternalInject();
        super.onCreate();
    }
}
