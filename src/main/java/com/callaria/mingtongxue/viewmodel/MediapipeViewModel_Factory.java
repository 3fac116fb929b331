/*
 * Creates a MediapipeViewModel with no dependencies, so the factory holds no state. create hands
 * out one shared factory from a holder class that is initialised lazily, yet each get call still
 * builds a new view model.
 */
package com.callaria.mingtongxue.viewmodel;

import javax.inject.Provider;

public final class MediapipeViewModel_Factory implements Provider<MediapipeViewModel> {
    @Override
    public MediapipeViewModel get() {
        return newInstance();
    }

    public static MediapipeViewModel_Factory create() {
        return InstanceHolder.instance();
    }

    public static MediapipeViewModel newInstance() {
        return new MediapipeViewModel();
    }

    public static final class InstanceHolder {
        private static final MediapipeViewModel_Factory INSTANCE = new MediapipeViewModel_Factory();

        private InstanceHolder() {
        }

        public static MediapipeViewModel_Factory instance() {
            return INSTANCE;
        }
    }
}
