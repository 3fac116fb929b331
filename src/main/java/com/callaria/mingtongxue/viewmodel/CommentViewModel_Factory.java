/*
 * Builds a CommentViewModel on each get call from one OSSRepository and one SocialRepository taken
 * from the stored providers, so no view model is reused. The constructor and create take the OSS
 * provider before the social one, matching the order newInstance passes to the view model.
 * newInstance also builds the view model directly from resolved repositories.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.OSSRepository;
import com.callaria.mingtongxue.repository.SocialRepository;

import javax.inject.Provider;

public final class CommentViewModel_Factory implements Provider<CommentViewModel> {
    private final Provider<SocialRepository> repositoryProvider;

    private final Provider<OSSRepository> ossRepositoryProvider;

    public CommentViewModel_Factory(Provider<OSSRepository> ossRepositoryProvider, Provider<SocialRepository> repositoryProvider) {
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CommentViewModel get() {
        return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
    }

    public static CommentViewModel_Factory create(Provider<OSSRepository> ossRepositoryProvider,
                                                  Provider<SocialRepository> repositoryProvider) {
        return new CommentViewModel_Factory(ossRepositoryProvider, repositoryProvider);
    }

    public static CommentViewModel newInstance(OSSRepository ossRepository, SocialRepository repository) {
        return new CommentViewModel(ossRepository, repository);
    }
}
