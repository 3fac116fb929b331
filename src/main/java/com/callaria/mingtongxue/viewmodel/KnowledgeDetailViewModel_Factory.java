/*
 * Makes KnowledgeDetailViewModel instances for Dagger. The stored SocialRepository provider is
 * read on each get(), and newInstance calls the constructor, so repeated get() calls return
 * distinct view models.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeDetailViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public KnowledgeDetailViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KnowledgeDetailViewModel get() {
    // Cast from the raw Provider; a wrongly typed value throws ClassCastException here.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static KnowledgeDetailViewModel_Factory create(Provider repositoryProvider) {
    return new KnowledgeDetailViewModel_Factory(repositoryProvider);
  }

  public static KnowledgeDetailViewModel newInstance(SocialRepository repository) {
    return new KnowledgeDetailViewModel(repository);
  }
}
