/*
 * Creates HomeSchoolNoticeDetailViewModel objects for Dagger from a HomeSchoolRepository provider
 * and an OSSRepository provider. create() only stores the providers, and the repositories are not
 * fetched until get() runs.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSchoolNoticeDetailViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider ossRepositoryProvider;

  public HomeSchoolNoticeDetailViewModel_Factory(Provider repositoryProvider,
      Provider ossRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ossRepositoryProvider = ossRepositoryProvider;
  }

  @Override
  public HomeSchoolNoticeDetailViewModel get() {
    // Each call asks both providers again and constructs a fresh view model through newInstance.
    // The casts are needed because the fields use raw Provider, so a wrong type throws
    // ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (OSSRepository) ossRepositoryProvider.get());
  }

  public static HomeSchoolNoticeDetailViewModel_Factory create(Provider repositoryProvider,
      Provider ossRepositoryProvider) {
    return new HomeSchoolNoticeDetailViewModel_Factory(repositoryProvider, ossRepositoryProvider);
  }

  public static HomeSchoolNoticeDetailViewModel newInstance(HomeSchoolRepository repository,
      OSSRepository ossRepository) {
    return new HomeSchoolNoticeDetailViewModel(repository, ossRepository);
  }
}
