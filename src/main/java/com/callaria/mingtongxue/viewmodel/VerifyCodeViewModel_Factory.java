/*
 * Produces VerifyCodeViewModel instances from an AccountRepository obtained through a Dagger
 * Provider. create() stores the provider, and each get() fetches a repository and constructs a new
 * view model.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyCodeViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public VerifyCodeViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyCodeViewModel get() {
    // The raw Provider result is cast here, so a wrong dependency type surfaces as a
    // ClassCastException on the first get().
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static VerifyCodeViewModel_Factory create(Provider repositoryProvider) {
    return new VerifyCodeViewModel_Factory(repositoryProvider);
  }

  public static VerifyCodeViewModel newInstance(AccountRepository repository) {
    return new VerifyCodeViewModel(repository);
  }
}
