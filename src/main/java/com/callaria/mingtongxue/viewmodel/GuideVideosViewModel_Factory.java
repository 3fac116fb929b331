/*
 * Builds GuideVideosViewModel objects from a SocialRepository provider. create wraps the provider,
 * get resolves it on each call, and newInstance performs the construction for callers that already
 * have a repository.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideVideosViewModel_Factory implements Factory<GuideVideosViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  public GuideVideosViewModel_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideVideosViewModel get() {
    // Every call resolves the provider again and constructs a new view model, so this factory
    // holds no instance between calls.
    return newInstance(repositoryProvider.get());
  }

  public static GuideVideosViewModel_Factory create(Provider<SocialRepository> repositoryProvider) {
    return new GuideVideosViewModel_Factory(repositoryProvider);
  }

  public static GuideVideosViewModel newInstance(SocialRepository repository) {
    return new GuideVideosViewModel(repository);
  }
}
