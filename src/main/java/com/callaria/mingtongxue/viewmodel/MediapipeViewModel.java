/*
 * Declares a view model that adds no members beyond those inherited from BaseViewModel.
 */
package com.callaria.mingtongxue.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class MediapipeViewModel extends com.callaria.mingtongxue.viewmodel.BaseViewModel {
    public static final int $stable = 0;
}
