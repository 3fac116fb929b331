/*
 * Supplies HomeViewModel to Dagger. The factory keeps a SocialRepository provider, and get() reads
 * it and passes the result to newInstance, which constructs a new HomeViewModel on each call.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public HomeViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // The cast is needed because the field is a raw Provider.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(SocialRepository repository) {
    return new HomeViewModel(repository);
  }
}
