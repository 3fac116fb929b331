/*
 * Dagger factory for SocialRepository: create() gives the single shared factory, and get()
 * delegates to newInstance() for a new repository.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class SocialRepository_Factory implements Factory<SocialRepository> {
    @Override
    public SocialRepository get() {
        return newInstance();
    }

    public static SocialRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SocialRepository newInstance() {
        return new SocialRepository();
    }

    /**
     * Lazy holder: INSTANCE is created on first access to this class, not when the factory class
     * loads.
     */
    public static final class InstanceHolder {
        private static final SocialRepository_Factory INSTANCE = new SocialRepository_Factory();

        private InstanceHolder() {}
    }
}
