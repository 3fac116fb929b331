package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.AccountRepository;

import fd.d_2;

import se.a_2;

public final class LogoffViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public LogoffViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogoffViewModel get() {
    // Fetches the AccountRepository on every call and builds a new LogoffViewModel. A provider of
    // another type fails the cast.
    return newInstance((AccountRepository) repositoryProvider.get());
  }

  public static LogoffViewModel_Factory create(a_2 repositoryProvider) {
    return new LogoffViewModel_Factory(repositoryProvider);
  }

  public static LogoffViewModel newInstance(AccountRepository repository) {
    return new LogoffViewModel(repository);
  }
}
