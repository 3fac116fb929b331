/*
 * Makes RegisterViewModel objects. The single AccountRepository provider is stored at
 * construction, and get() resolves it and passes the repository to newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public RegisterViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Each call creates a separate RegisterViewModel; the provider decides whether the repository
    // is reused.
    return newInstance(repositoryProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new RegisterViewModel_Factory(repositoryProvider);
  }

  public static RegisterViewModel newInstance(AccountRepository repository) {
    return new RegisterViewModel(repository);
  }
}
