/*
 * Creates OneStepLoginViewModel objects from a single AccountRepository provider. get() asks the
 * provider for a repository and passes it to newInstance, which calls the constructor.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneStepLoginViewModel_Factory implements Factory<OneStepLoginViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  public OneStepLoginViewModel_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OneStepLoginViewModel get() {
    // A fresh view model is built on each call; nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static OneStepLoginViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new OneStepLoginViewModel_Factory(repositoryProvider);
  }

  public static OneStepLoginViewModel newInstance(AccountRepository repository) {
    return new OneStepLoginViewModel(repository);
  }
}
