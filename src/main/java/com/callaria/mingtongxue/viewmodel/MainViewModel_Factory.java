package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import fd.d_2;

import se.a_2;

/**
 * Each get() builds a new MainViewModel from both providers.
 */
public final class MainViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 accountRepositoryProvider;

  public MainViewModel_Factory(a_2 repositoryProvider,
      a_2 accountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The first provider must yield a HomeSchoolRepository and the second an AccountRepository,
    // matching the constructor's parameter order. Swapped providers fail with ClassCastException.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (AccountRepository) accountRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(a_2 repositoryProvider,
      a_2 accountRepositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider, accountRepositoryProvider);
  }

  public static MainViewModel newInstance(HomeSchoolRepository repository,
      AccountRepository accountRepository) {
    return new MainViewModel(repository, accountRepository);
  }
}
