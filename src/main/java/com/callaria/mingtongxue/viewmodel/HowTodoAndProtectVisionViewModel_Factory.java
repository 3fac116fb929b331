/*
 * Produces HowTodoAndProtectVisionViewModel for Dagger from a single SocialRepository provider.
 * create() just stores the provider, and each get() fetches the repository and builds a new view
 * model through newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HowTodoAndProtectVisionViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public HowTodoAndProtectVisionViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HowTodoAndProtectVisionViewModel get() {
    // The raw Provider makes this cast necessary; a value that is not a SocialRepository throws
    // ClassCastException.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static HowTodoAndProtectVisionViewModel_Factory create(Provider repositoryProvider) {
    return new HowTodoAndProtectVisionViewModel_Factory(repositoryProvider);
  }

  public static HowTodoAndProtectVisionViewModel newInstance(SocialRepository repository) {
    return new HowTodoAndProtectVisionViewModel(repository);
  }
}
