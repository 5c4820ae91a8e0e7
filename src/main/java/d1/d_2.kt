package d1

import D1.o_2
import R5.D_2
import Y.K_2

/**
 * Passes fling velocities on to the nearest attached parent node and hands out the coroutine
 * scope supplied by [b].
 */
class d_2 {
    @JvmField
    var a: g_2? = null

    @JvmField
    var c: D_2? = null

    @JvmField
    var b: () -> Any? = K_2(26, this)

    /**
     * Calls [g_2.n] on the nearest parent of the attached node [a] and returns its result. Returns
     * a zero velocity when [a] is missing, detached or has no such parent.
     */
    suspend fun a(velocityX: Long, velocityY: Long): o_2 {
        val node = a
        var parent: g_2? = null
        // The attached flag is checked first, so a detached node never starts the parent lookup.
        if (node != null && node.z) {
            parent = j1.g_2.k(node) as g_2?
        }
        val consumed = if (parent == null) {
            0L
        } else {
            parent.n(velocityX, velocityY).a
        }
        // 0L is the zero velocity used when no parent handles the fling.
        return o_2(consumed)
    }

    fun c(): D_2 {
        // Throws IllegalStateException when [b] returns null. Any other value that is not a D_2
        // fails the cast instead.
        return b.invoke() as D_2? ?: error(
            "in order to access nested coroutine scope you need to attach dispatcher to the " +
                    "`Modifier.nestedScroll` first.",
        )
    }

    /**
     * Calls [g_2.M] on the nearest parent of the attached node [a] and returns its result. Returns
     * a zero velocity when [a] is missing, detached or has no such parent.
     */
    suspend fun b(available: Long): o_2 {
        val node = a
        var parent: g_2? = null
        if (node != null && node.z) {
            parent = j1.g_2.k(node) as g_2?
        }
        val consumed = if (parent == null) {
            0L
        } else {
            parent.M(available).a
        }
        return o_2(consumed)
    }
}
