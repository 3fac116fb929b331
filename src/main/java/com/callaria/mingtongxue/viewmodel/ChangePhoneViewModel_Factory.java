/*
 * Builds ChangePhoneViewModel objects from an AccountRepository provider. create wraps the
 * provider in a factory, get resolves it, and newInstance does the construction so a caller
 * holding a repository can bypass providers.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhoneViewModel_Factory implements Factory<ChangePhoneViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public ChangePhoneViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePhoneViewModel get() {
    // Pulls a repository from the provider on each call and constructs a new view model, so this
    // factory caches nothing between calls.
    return newInstance(repositoryProvider.get());
  }

  public static ChangePhoneViewModel_Factory create(Provider<AccountRepository> repositoryProvider) {
    return new ChangePhoneViewModel_Factory(repositoryProvider);
  }

  public static ChangePhoneViewModel newInstance(AccountRepository repository) {
    return new ChangePhoneViewModel(repository);
  }
}
