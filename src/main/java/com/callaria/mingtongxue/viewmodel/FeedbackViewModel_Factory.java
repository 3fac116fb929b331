/*
 * Builds a FeedbackViewModel on each get call. It resolves one OSSRepository and one
 * SystemNoticeRepository from the stored providers and hands them to newInstance, so each call
 * gives a new view model. The OSS provider is the first parameter of both the constructor and
 * create, and newInstance takes the resolved repositories in the same order. Keeping this order in
 * step with the FeedbackViewModel constructor matters, because the two repository types differ and
 * the arguments are passed by position.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SystemNoticeRepository;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Provider<FeedbackViewModel> {
    private final Provider<SystemNoticeRepository> repositoryProvider;

    private final Provider<OSSRepository> ossRepositoryProvider;

    public FeedbackViewModel_Factory(Provider<OSSRepository> ossRepositoryProvider,
                                     Provider<SystemNoticeRepository> repositoryProvider) {
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FeedbackViewModel get() {
        return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
    }

    public static FeedbackViewModel_Factory create(Provider<OSSRepository> ossRepositoryProvider,
                                                   Provider<SystemNoticeRepository> repositoryProvider) {
        return new FeedbackViewModel_Factory(ossRepositoryProvider, repositoryProvider);
    }

    public static FeedbackViewModel newInstance(OSSRepository ossRepository,
                                                SystemNoticeRepository repository) {
        return new FeedbackViewModel(ossRepository, repository);
    }
}
