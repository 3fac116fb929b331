package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import fd.d_2;

import se.a_2;

public final class LoginViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public LoginViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // Fetches the AccountRepository from its provider on each call and passes it to a new
    // LoginViewModel. A wrong type fails the cast.
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static LoginViewModel_Factory create(a_2 repositoryProvider) {
    return new LoginViewModel_Factory(repositoryProvider);
  }

  public static LoginViewModel newInstance(AccountRepository repository) {
    return new LoginViewModel(repository);
  }
}
