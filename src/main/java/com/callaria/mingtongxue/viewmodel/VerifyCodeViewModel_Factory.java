package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import fd.d_2;

import se.a_2;

public final class VerifyCodeViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public VerifyCodeViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyCodeViewModel get() {
    // Neither the constructor nor create() checks the provider's type. Only this cast does, each
    // time get() runs.
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static VerifyCodeViewModel_Factory create(a_2 repositoryProvider) {
    return new VerifyCodeViewModel_Factory(repositoryProvider);
  }

  public static VerifyCodeViewModel newInstance(AccountRepository repository) {
    return new VerifyCodeViewModel(repository);
  }
}
