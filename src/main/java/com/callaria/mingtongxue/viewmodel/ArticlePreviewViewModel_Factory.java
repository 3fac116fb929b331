/*
 * Builds ArticlePreviewViewModel objects from a SocialRepository provider. create wraps the
 * provider in a factory, get resolves it, and newInstance does the construction, so a caller that
 * already holds a repository can skip providers.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticlePreviewViewModel_Factory implements Factory<ArticlePreviewViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  public ArticlePreviewViewModel_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticlePreviewViewModel get() {
    // Asks the provider for a repository on every call and constructs a new view model each time,
    // so this factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static ArticlePreviewViewModel_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new ArticlePreviewViewModel_Factory(repositoryProvider);
  }

  public static ArticlePreviewViewModel newInstance(SocialRepository repository) {
    return new ArticlePreviewViewModel(repository);
  }
}
