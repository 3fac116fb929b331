/*
 * Dagger factory for DeviceRepository that keeps no state; each get() or newInstance() call
 * constructs a new DeviceRepository with its no-argument constructor.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
    @Override
    public DeviceRepository get() {
        return newInstance();
    }

    public static DeviceRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static, so callers can build a repository without first fetching the factory from create().
     */
    public static DeviceRepository newInstance() {
        return new DeviceRepository();
    }

    public static final class InstanceHolder {
        private static final DeviceRepository_Factory INSTANCE = new DeviceRepository_Factory();

        private InstanceHolder() {}
    }
}
