/*
 * Builds MingViewModel instances for Dagger. The constructor stores three providers. Each get()
 * pulls one AccountRepository, one HomeSchoolRepository and one SystemNoticeRepository from them
 * and hands them to newInstance. The static create wraps providers into a factory, and newInstance
 * constructs directly from repositories already in hand.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MingViewModel_Factory implements Factory<MingViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<HomeSchoolRepository> schoolRepositoryProvider;

  private final Provider<SystemNoticeRepository> systemRepositoryProvider;

  public MingViewModel_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<HomeSchoolRepository> schoolRepositoryProvider,
      Provider<SystemNoticeRepository> systemRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schoolRepositoryProvider = schoolRepositoryProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
  }

  @Override
  public MingViewModel get() {
    // The providers are queried on every call, so each get() builds a new view model. Whether the
    // repositories themselves are shared depends on how the providers were bound.
    return newInstance(repositoryProvider.get(), schoolRepositoryProvider.get(), systemRepositoryProvider.get());
  }

  public static MingViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider,
      Provider<HomeSchoolRepository> schoolRepositoryProvider,
      Provider<SystemNoticeRepository> systemRepositoryProvider) {
    return new MingViewModel_Factory(repositoryProvider, schoolRepositoryProvider, systemRepositoryProvider);
  }

  public static MingViewModel newInstance(AccountRepository repository,
      HomeSchoolRepository schoolRepository, SystemNoticeRepository systemRepository) {
    // Argument order must match the MingViewModel constructor: the account repository, then the
    // home-school repository, then the system notice repository.
    return new MingViewModel(repository, schoolRepository, systemRepository);
  }
}
