/*
 * Supplies MineViewModel to Dagger from a SocialRepository provider. Each get() fetches the
 * repository, and newInstance constructs a new MineViewModel.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public MineViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MineViewModel get() {
    // The raw Provider field requires this cast; a value of another type throws
    // ClassCastException.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static MineViewModel_Factory create(Provider repositoryProvider) {
    return new MineViewModel_Factory(repositoryProvider);
  }

  public static MineViewModel newInstance(SocialRepository repository) {
    return new MineViewModel(repository);
  }
}
