/*
 * Builds ChangePasswordViewModel objects from an AccountRepository provider. create stores the
 * provider in a new factory, get resolves it, and newInstance constructs the view model from a
 * repository that is already at hand.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Resolves the provider anew on each call and builds a new view model from the result, so this
    // factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new ChangePasswordViewModel_Factory(repositoryProvider);
  }

  public static ChangePasswordViewModel newInstance(AccountRepository repository) {
    return new ChangePasswordViewModel(repository);
  }
}
