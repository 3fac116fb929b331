package com.callaria.mingtongxue.viewmodel.child;

import com.callaria.mingtongxue.repository.ChildRepository;

import fd.d_2;

import se.a_2;

public final class KnowledgeTestViewModel_Factory implements d_2<KnowledgeTestViewModel> {
  private final a_2<ChildRepository> repositoryProvider;

  public KnowledgeTestViewModel_Factory(a_2<ChildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeTestViewModel get() {
    // Each call builds a new KnowledgeTestViewModel. The repository reference is requested per
    // call, not cached here.
    return newInstance(repositoryProvider.get());
  }

  public static KnowledgeTestViewModel_Factory create(a_2<ChildRepository> repositoryProvider) {
    return new KnowledgeTestViewModel_Factory(repositoryProvider);
  }

  /**
   * Static, so a caller holding a ChildRepository can skip the factory object.
   */
  public static KnowledgeTestViewModel newInstance(ChildRepository repository) {
    return new KnowledgeTestViewModel(repository);
  }
}
