/*
 * Builds a BindStudentViewModel on demand. Each get call pulls one OSSRepository and one
 * HomeSchoolRepository from the stored providers and passes them to newInstance, so every call
 * yields a new view model. Both create and the constructor take the OSS provider first.
 * newInstance lets a caller build the view model directly from repositories it has already
 * resolved.
 */
package com.callaria.mingtongxue.viewmodel;

import com.callaria.mingtongxue.repository.HomeSchoolRepository;
import com.callaria.mingtongxue.repository.OSSRepository;

import javax.inject.Provider;

public final class BindStudentViewModel_Factory implements Provider<BindStudentViewModel> {
    private final Provider<HomeSchoolRepository> repositoryProvider;

    private final Provider<OSSRepository> ossRepositoryProvider;

    public BindStudentViewModel_Factory(Provider<OSSRepository> ossRepositoryProvider, Provider<HomeSchoolRepository> repositoryProvider) {
        this.ossRepositoryProvider = ossRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BindStudentViewModel get() {
        return newInstance(ossRepositoryProvider.get(), repositoryProvider.get());
    }

    public static BindStudentViewModel_Factory create(Provider<OSSRepository> ossRepositoryProvider, Provider<HomeSchoolRepository> repositoryProvider) {
        return new BindStudentViewModel_Factory(ossRepositoryProvider, repositoryProvider);
    }

    public static BindStudentViewModel newInstance(OSSRepository ossRepository, HomeSchoolRepository repository) {
        return new BindStudentViewModel(ossRepository, repository);
    }
}
