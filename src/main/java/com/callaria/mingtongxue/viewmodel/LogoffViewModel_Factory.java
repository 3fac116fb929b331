/*
 * Builds LogoffViewModel for Dagger from a stored AccountRepository provider. create() only wraps
 * the provider, and each get() fetches the repository and constructs a new view model via
 * newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoffViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public LogoffViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoffViewModel get() {
    // Cast from the raw Provider; a mismatched type throws ClassCastException.
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static LogoffViewModel_Factory create(Provider repositoryProvider) {
    return new LogoffViewModel_Factory(repositoryProvider);
  }

  public static LogoffViewModel newInstance(AccountRepository repository) {
    return new LogoffViewModel(repository);
  }
}
