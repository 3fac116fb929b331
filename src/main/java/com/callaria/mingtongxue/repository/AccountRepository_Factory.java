/*
 * Dagger factory for AccountRepository; create() returns one shared factory, and get() builds a
 * new repository on every call.
 */
package com.callaria.mingtongxue.repository;

import dagger.internal.Factory;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
    @Override
    public AccountRepository get() {
        return newInstance();
    }

    public static AccountRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AccountRepository newInstance() {
        return new AccountRepository();
    }

    /**
     * INSTANCE is built only when this holder class first loads, which the JVM makes thread-safe
     * without locking.
     */
    public static final class InstanceHolder {
        private static final AccountRepository_Factory INSTANCE = new AccountRepository_Factory();

        private InstanceHolder() {}
    }
}
