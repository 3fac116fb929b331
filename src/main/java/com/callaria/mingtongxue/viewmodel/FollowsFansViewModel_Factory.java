/*
 * Builds a new FollowsFansViewModel on each get call from the SocialRepository its stored provider
 * yields. create wraps a provider in a new factory, and newInstance builds the view model directly
 * from a repository that has already been resolved.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import javax.inject.Provider;

public final class FollowsFansViewModel_Factory implements Provider<FollowsFansViewModel> {
    private final Provider<SocialRepository> repositoryProvider;

    public FollowsFansViewModel_Factory(Provider<SocialRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FollowsFansViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static FollowsFansViewModel_Factory create(Provider<SocialRepository> repositoryProvider) {
        return new FollowsFansViewModel_Factory(repositoryProvider);
    }

    public static FollowsFansViewModel newInstance(SocialRepository repository) {
        return new FollowsFansViewModel(repository);
    }
}
