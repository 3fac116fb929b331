/*
 * Makes SplashViewModel objects from a SocialRepository provider, which get() resolves before
 * calling newInstance. create builds the factory from that provider.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  public SplashViewModel_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Nothing is cached here: every call constructs a new SplashViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SocialRepository> repositoryProvider) {
    return new SplashViewModel_Factory(repositoryProvider);
  }

  public static SplashViewModel newInstance(SocialRepository repository) {
    // Can be used directly when a SocialRepository is already at hand.
    return new SplashViewModel(repository);
  }
}
