/*
 * Builds ForgotPasswordViewModel objects from an AccountRepository provider. create wraps the
 * provider in a factory, get resolves it, and newInstance constructs directly for callers that
 * already hold a repository.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Pulls a repository from the provider on each call and constructs a new view model, so this
    // factory never returns the same instance twice.
    return newInstance(repositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new ForgotPasswordViewModel_Factory(repositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(AccountRepository repository) {
    return new ForgotPasswordViewModel(repository);
  }
}
