/*
 * Dagger factory for OSSRepository; it never reuses a repository, building a new one with the
 * no-argument constructor each time.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class OSSRepository_Factory implements Factory<OSSRepository> {
    @Override
    public OSSRepository get() {
        return newInstance();
    }

    /**
     * Returns the same factory every time, since it has no fields and any copy would behave
     * identically.
     */
    public static OSSRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OSSRepository newInstance() {
        return new OSSRepository();
    }

    public static final class InstanceHolder {
        private static final OSSRepository_Factory INSTANCE = new OSSRepository_Factory();

        private InstanceHolder() {}
    }
}
