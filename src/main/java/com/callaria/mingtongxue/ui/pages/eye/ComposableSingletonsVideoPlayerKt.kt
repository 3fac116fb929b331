/*
 * Holds three shared composable lambdas, each drawing one drawable resource as an Image cropped to
 * cover its bounds.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.callaria.mingtongxue.R

internal object ComposableSingletonsVideoPlayerKt {
  /**
   * Play icon scaled to fill the parent's full size.
   */
  @JvmField public var lambda1: @Composable () -> Unit = {
      Image(painter = painterResource(R.drawable.ic_play),
          contentDescription = "Replay 5 seconds",
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop)
  }

  /**
   * Audio icon, also filling the parent's full size.
   */
  @JvmField public var lambda2: @Composable () -> Unit = {
      Image(painter = painterResource(R.drawable.ic_audio),
          contentDescription = "Forward 10 seconds",
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop)
  }

  /**
   * Without fillMaxSize, this image takes the audio drawable's intrinsic size rather than the
   * parent's.
   */
  @JvmField public var lambda3: @Composable () -> Unit = {
      Image(painter = painterResource(R.drawable.ic_audio),
          contentDescription = "Enter/Exit fullscreen",
          contentScale = ContentScale.Crop)
  }
}
