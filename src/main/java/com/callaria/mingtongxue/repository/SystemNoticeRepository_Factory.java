/*
 * Dagger factory for SystemNoticeRepository that holds no fields; the one shared factory comes
 * from create(), and repositories come from get() or newInstance().
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class SystemNoticeRepository_Factory implements Factory<SystemNoticeRepository> {
    /**
     * Each call returns a new SystemNoticeRepository, so two injections never share one object
     * through this factory.
     */
    @Override
    public SystemNoticeRepository get() {
        return newInstance();
    }

    public static SystemNoticeRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SystemNoticeRepository newInstance() {
        return new SystemNoticeRepository();
    }

    public static final class InstanceHolder {
        private static final SystemNoticeRepository_Factory INSTANCE = new SystemNoticeRepository_Factory();

        private InstanceHolder() {}
    }
}
