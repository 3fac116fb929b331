package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import fd.d_2;

import se.a_2;

public final class KnowledgeDetailViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public KnowledgeDetailViewModel_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeDetailViewModel get() {
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  /**
   * Unlike the key factories, create returns a new factory on each call.
   */
  public static KnowledgeDetailViewModel_Factory create(a_2 repositoryProvider) {
    return new KnowledgeDetailViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository without touching any provider.
   */
  public static KnowledgeDetailViewModel newInstance(SocialRepository repository) {
    return new KnowledgeDetailViewModel(repository);
  }
}
