/*
 * Builds SettingViewModel objects from a SystemNoticeRepository provider and an AccountRepository
 * provider. get() resolves both and passes them to newInstance. create wraps providers, and
 * newInstance accepts repositories directly.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<SystemNoticeRepository> systemRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public SettingViewModel_Factory(Provider<SystemNoticeRepository> systemRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SettingViewModel get() {
    // The order here is system notice first, then account, matching newInstance. This differs from
    // MingViewModel_Factory, which puts the account repository first.
    return newInstance(systemRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<SystemNoticeRepository> systemRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SettingViewModel_Factory(systemRepositoryProvider, accountRepositoryProvider);
  }

  public static SettingViewModel newInstance(SystemNoticeRepository repository,
      AccountRepository accountRepository) {
    // Each call yields a new SettingViewModel built from the two given repositories.
    return new SettingViewModel(repository, accountRepository);
  }
}
