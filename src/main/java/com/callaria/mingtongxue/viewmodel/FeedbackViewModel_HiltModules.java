/*
 * Holds an abstract binding that exposes FeedbackViewModel as a ViewModel, and a key provider that
 * returns its fully qualified class name. Neither class is instantiable.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel_HiltModules {
    private FeedbackViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(FeedbackViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.callaria.mingtongxue.viewmodel.FeedbackViewModel";
        }
    }
}
