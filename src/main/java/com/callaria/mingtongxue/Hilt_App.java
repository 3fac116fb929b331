package com.callaria.mingtongxue;

import android.app.Application;

import cd.g_2;
import cd.h_2;

public abstract class Hilt_App extends Application implements ed.b_2 {
    /**
     * The supplier builds the singleton component, with an application context module wrapping
     * this App.
     */
    private final g_2 componentManager = new g_2(new h_2() {
        @Override
        public Object get() {
            return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new dd.a_2(Hilt_App.this)).build();
        }
    });
    private boolean injected = false;

    public ed.b_2 componentManager() {
        return getComponentManager();
    }

    public final g_2 getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag is set before injecting, so repeated or re-entrant calls inject at most once.
        if (!injected) {
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate(), so fields are filled by the time this call
        // returns to a subclass onCreate.
        hiltInternalInject();
        super.onCreate();
    }
}
