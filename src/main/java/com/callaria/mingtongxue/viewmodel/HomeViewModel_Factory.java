package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.d_2;

import se.a_2;

/**
 * repositoryProvider.get() runs on every get(), so each HomeViewModel is new. Whether the
 * repository is shared depends on the provider.
 */
public final class HomeViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public HomeViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(a_2 repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(SocialRepository repository) {
    return new HomeViewModel(repository);
  }
}
