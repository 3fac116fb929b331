/*
 * Subclasses FileProvider without adding anything, so all of its file-sharing behaviour comes from
 * the androidx base class.
 */
package com.callaria.mingtongxue.provider;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;

@StabilityInferred(parameters = 1)
public final class MingFileProvider extends FileProvider {
    public static final int $stable = 0;
}
