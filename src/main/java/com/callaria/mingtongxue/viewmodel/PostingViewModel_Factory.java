/*
 * Creates a PostingViewModel on each get call from two stored providers, one yielding an
 * OSSRepository and one yielding a SocialRepository. Each provider is queried once per call. The
 * constructor, create and newInstance all take the OSS dependency first and the social one second,
 * and that order must stay the same across all three.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SocialRepository;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostingViewModel_Factory implements Factory {
  private final Factory ossRepositoryProvider;

  private final Factory repositoryProvider;

  public PostingViewModel_Factory(Factory ossRepositoryProvider,
      Factory repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostingViewModel get() {
    // Java evaluates arguments left to right, so the OSS provider is always queried before the
    // social one. Each raw result is cast at run time and throws ClassCastException if it has the
    // wrong type.
    return newInstance((OSSRepository) ossRepositoryProvider.get(), (SocialRepository) repositoryProvider.get());
  }

  public static PostingViewModel_Factory create(Factory ossRepositoryProvider,
      Factory repositoryProvider) {
    return new PostingViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  public static PostingViewModel newInstance(OSSRepository ossRepository,
      SocialRepository repository) {
    return new PostingViewModel(ossRepository, repository);
  }
}
