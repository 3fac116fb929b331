/*
 * Supplies LoginViewModel to Dagger from an AccountRepository provider. get() fetches the
 * repository, and newInstance constructs a fresh LoginViewModel each time.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public LoginViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The raw Provider requires this cast. The provider is queried anew on every call and is not
    // cached here.
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider repositoryProvider) {
    return new LoginViewModel_Factory(repositoryProvider);
  }

  public static LoginViewModel newInstance(AccountRepository repository) {
    return new LoginViewModel(repository);
  }
}
