/*
 * Shows a white full-view overlay as a capture flash; it starts hidden, flashSnap shows it nearly
 * opaque and springs its alpha down to zero, and cancelSnap halts that spring.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class SnapFlashView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {

  /**
   * Created on first use, so the spring bound to this view's alpha exists only once a flash or
   * cancel runs.
   */
  private val snapAnimator: SpringAnimation by lazy {
    SpringAnimation(this, DynamicAnimation.ALPHA)
  }

  companion object {
    @JvmStatic
    fun flashSnap(view: SnapFlashView) {
      view.setAlpha(0.9f)
      view.setVisibility(View.VISIBLE)
      // Fades from the 0.9 alpha set above toward 0, so the overlay ends transparent while still
      // VISIBLE.
      view.snapAnimator.animateToFinalPosition(0f)
    }

    @JvmStatic
    fun cancelSnap(view: SnapFlashView) {
      view.snapAnimator.cancel()
    }
  }

  init {
    visibility = View.GONE
    setBackgroundColor(Color.WHITE)
  }
}
