/*
 * Builds ChildDataViewModel objects from a HomeSchoolRepository provider. create stores the
 * provider in a new factory, get resolves it per call, and newInstance constructs from a
 * repository already at hand.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildDataViewModel_Factory implements Factory<ChildDataViewModel> {
  private final Provider<HomeSchoolRepository> repositoryProvider;

  public ChildDataViewModel_Factory(Provider<HomeSchoolRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChildDataViewModel get() {
    // Asks the provider for a repository on every call and builds a new view model, so no instance
    // is kept here.
    return newInstance(repositoryProvider.get());
  }

  public static ChildDataViewModel_Factory create(
      Provider<HomeSchoolRepository> repositoryProvider) {
    return new ChildDataViewModel_Factory(repositoryProvider);
  }

  public static ChildDataViewModel newInstance(HomeSchoolRepository repository) {
    return new ChildDataViewModel(repository);
  }
}
