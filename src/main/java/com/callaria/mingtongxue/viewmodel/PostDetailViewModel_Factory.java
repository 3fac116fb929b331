/*
 * Builds a PostDetailViewModel on every get call by fetching a SocialRepository from the provider
 * supplied to create or the constructor and passing it to newInstance.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostDetailViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public PostDetailViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostDetailViewModel get() {
    // The provider is untyped, so this cast is the only type check; a provider yielding another
    // type fails here with ClassCastException.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static PostDetailViewModel_Factory create(Factory repositoryProvider) {
    return new PostDetailViewModel_Factory(repositoryProvider);
  }

  public static PostDetailViewModel newInstance(SocialRepository repository) {
    return new PostDetailViewModel(repository);
  }
}
