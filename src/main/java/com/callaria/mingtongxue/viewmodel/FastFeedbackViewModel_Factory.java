/*
 * Builds FastFeedbackViewModel objects from two providers, one for an OSSRepository and one for a
 * SystemNoticeRepository. create wraps them, get resolves both, and newInstance constructs the
 * view model with the OSS repository first and the notice repository second.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastFeedbackViewModel_Factory implements Factory<FastFeedbackViewModel> {
  private final Provider<OSSRepository> ossRepositoryProvider;

  private final Provider<SystemNoticeRepository> repositoryProvider;

  public FastFeedbackViewModel_Factory(Provider<OSSRepository> ossRepositoryProvider,
      Provider<SystemNoticeRepository> repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FastFeedbackViewModel get() {
    // Both providers are resolved anew on each call, in the same order as the constructor
    // parameters, and a fresh view model is built, so no instance is reused.
    return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
  }

  public static FastFeedbackViewModel_Factory create(
      Provider<OSSRepository> ossRepositoryProvider,
      Provider<SystemNoticeRepository> repositoryProvider) {
    return new FastFeedbackViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  /**
   * The argument order mirrors the FastFeedbackViewModel constructor. The two parameter types
   * differ, so passing them in the wrong order would not compile.
   */
  public static FastFeedbackViewModel newInstance(OSSRepository ossRepository,
      SystemNoticeRepository repository) {
    return new FastFeedbackViewModel(ossRepository, repository);
  }
}
