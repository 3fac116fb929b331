/*
 * Creates SchoolNoticeViewModel instances from a SystemNoticeRepository provider. get() fetches a
 * repository and calls newInstance, and create builds the factory itself.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolNoticeViewModel_Factory implements Factory<SchoolNoticeViewModel> {
  private final Provider<SystemNoticeRepository> repositoryProvider;

  public SchoolNoticeViewModel_Factory(Provider<SystemNoticeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SchoolNoticeViewModel get() {
    // Each call makes a new view model; the factory never keeps a reference to one.
    return newInstance(repositoryProvider.get());
  }

  public static SchoolNoticeViewModel_Factory create(
      Provider<SystemNoticeRepository> repositoryProvider) {
    return new SchoolNoticeViewModel_Factory(repositoryProvider);
  }

  public static SchoolNoticeViewModel newInstance(SystemNoticeRepository repository) {
    // Calls the constructor directly and can be used without any provider.
    return new SchoolNoticeViewModel(repository);
  }
}
