package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SocialRepository;

import x8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReplyViewModel_Factory implements a_2 {
  // Both providers share one declared type. Swapping the two constructor arguments therefore
  // compiles but fails with ClassCastException in get().
  private final a_2 ossRepositoryProvider;

  private final a_2 repositoryProvider;

  public ReplyViewModel_Factory(a_2 ossRepositoryProvider,
      a_2 repositoryProvider) {
    this.ossRepositoryProvider = ossRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplyViewModel get() {
    // Java evaluates arguments left to right, so the OSS repository is fetched first. A new view
    // model is built per call.
    return newInstance((OSSRepository) ossRepositoryProvider.get(), (SocialRepository) repositoryProvider.get());
  }

  public static ReplyViewModel_Factory create(a_2 ossRepositoryProvider,
      a_2 repositoryProvider) {
    return new ReplyViewModel_Factory(ossRepositoryProvider, repositoryProvider);
  }

  public static ReplyViewModel newInstance(OSSRepository ossRepository, SocialRepository repository) {
    return new ReplyViewModel(ossRepository, repository);
  }
}
