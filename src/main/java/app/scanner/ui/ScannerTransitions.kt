package app.scanner.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

/**
 * The navigation graph's slide transitions, for its Java code: [direction] 0 slides towards the
 * left, any other value towards the right.
 */
object ScannerTransitions {
    @JvmStatic
    fun enterSlide(scope: AnimatedContentTransitionScope<*>, direction: Int, spec: FiniteAnimationSpec<IntOffset>): EnterTransition =
        scope.slideIntoContainer(slide(direction), spec)

    @JvmStatic
    fun exitSlide(scope: AnimatedContentTransitionScope<*>, direction: Int, spec: FiniteAnimationSpec<IntOffset>): ExitTransition =
        scope.slideOutOfContainer(slide(direction), spec)

    private fun slide(direction: Int) = if (direction == 0) SlideDirection.Left else SlideDirection.Right
}
