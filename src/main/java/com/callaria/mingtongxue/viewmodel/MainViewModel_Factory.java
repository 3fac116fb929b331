/*
 * Creates MainViewModel for Dagger from two providers, one for HomeSchoolRepository and one for
 * AccountRepository. get() reads both and passes them to newInstance, which builds a new
 * MainViewModel on each call.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;
import com.callaria.mingtongxue.repository.HomeSchoolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider accountRepositoryProvider;

  public MainViewModel_Factory(Provider repositoryProvider,
      Provider accountRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The HomeSchoolRepository provider is read first and the AccountRepository provider second,
    // matching newInstance's parameter order. The raw Provider fields make the casts necessary.
    return newInstance((HomeSchoolRepository) repositoryProvider.get(), (AccountRepository) accountRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider repositoryProvider,
      Provider accountRepositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider, accountRepositoryProvider);
  }

  public static MainViewModel newInstance(HomeSchoolRepository repository,
      AccountRepository accountRepository) {
    return new MainViewModel(repository, accountRepository);
  }
}
