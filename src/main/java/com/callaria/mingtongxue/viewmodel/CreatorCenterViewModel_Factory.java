/*
 * Builds a new CreatorCenterViewModel on each get call from the AccountRepository that its single
 * stored provider returns. create wraps a provider in a new factory. newInstance builds the view
 * model directly from a repository that has already been resolved.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import javax.inject.Provider;

public final class CreatorCenterViewModel_Factory implements Provider<CreatorCenterViewModel> {
    private final Provider<AccountRepository> repositoryProvider;

    public CreatorCenterViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CreatorCenterViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static CreatorCenterViewModel_Factory create(Provider<AccountRepository> repositoryProvider) {
        return new CreatorCenterViewModel_Factory(repositoryProvider);
    }

    public static CreatorCenterViewModel newInstance(AccountRepository repository) {
        return new CreatorCenterViewModel(repository);
    }
}
