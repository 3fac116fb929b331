/*
 * Creates a PostMainViewModel on each get call by pulling a SocialRepository from the stored
 * provider and passing it to newInstance, which calls the constructor directly.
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
public final class PostMainViewModel_Factory implements Factory {
  private final Factory repositoryProvider;

  public PostMainViewModel_Factory(Factory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostMainViewModel get() {
    // The raw provider gives an Object, so the cast checks its type at run time and throws
    // ClassCastException on a mismatch.
    return newInstance((SocialRepository) repositoryProvider.get());
  }

  public static PostMainViewModel_Factory create(Factory repositoryProvider) {
    return new PostMainViewModel_Factory(repositoryProvider);
  }

  public static PostMainViewModel newInstance(SocialRepository repository) {
    return new PostMainViewModel(repository);
  }
}
