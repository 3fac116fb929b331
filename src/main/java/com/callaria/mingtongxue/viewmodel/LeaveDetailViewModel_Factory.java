/*
 * Builds a new LeaveDetailViewModel on each get call from the HomeSchoolRepository returned by its
 * stored provider. create wraps a provider in a new factory, and newInstance builds the view model
 * directly from a repository that has already been resolved.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import javax.inject.Provider;

public final class LeaveDetailViewModel_Factory implements Provider<LeaveDetailViewModel> {
    private final Provider<HomeSchoolRepository> repositoryProvider;

    public LeaveDetailViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LeaveDetailViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static LeaveDetailViewModel_Factory create(Provider<HomeSchoolRepository> repositoryProvider) {
        return new LeaveDetailViewModel_Factory(repositoryProvider);
    }

    public static LeaveDetailViewModel newInstance(HomeSchoolRepository repository) {
        return new LeaveDetailViewModel(repository);
    }
}
