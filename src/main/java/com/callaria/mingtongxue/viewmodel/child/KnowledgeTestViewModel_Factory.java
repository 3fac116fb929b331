/*
 * Builds KnowledgeTestViewModel instances for Dagger from a stored Provider of ChildRepository.
 * get() resolves the provider and delegates construction to newInstance.
 */
package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeTestViewModel_Factory implements Factory<KnowledgeTestViewModel> {
  private final Provider<ChildRepository> repositoryProvider;

  public KnowledgeTestViewModel_Factory(Provider<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeTestViewModel get() {
    // Every call returns a fresh view model; the provider decides whether the repository is shared
    // between them.
    return newInstance(repositoryProvider.get());
  }

  public static KnowledgeTestViewModel_Factory create(Provider<ChildRepository> repositoryProvider) {
    return new KnowledgeTestViewModel_Factory(repositoryProvider);
  }

  public static KnowledgeTestViewModel newInstance(ChildRepository repository) {
    return new KnowledgeTestViewModel(repository);
  }
}
