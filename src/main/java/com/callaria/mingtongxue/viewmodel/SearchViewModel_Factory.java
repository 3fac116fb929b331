/*
 * Creates SearchViewModel objects from a SocialRepository provider. The constructor stores it,
 * get() resolves it, and newInstance calls the SearchViewModel constructor.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SocialRepository> repositoryProvider;

  public SearchViewModel_Factory(Provider<SocialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // This runs on every request, so each get() returns a distinct SearchViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SocialRepository> repositoryProvider) {
    return new SearchViewModel_Factory(repositoryProvider);
  }

  public static SearchViewModel newInstance(SocialRepository repository) {
    // Bypasses the providers when a repository is already available.
    return new SearchViewModel(repository);
  }
}
