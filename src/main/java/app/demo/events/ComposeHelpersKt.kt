/*
 * Gathers unrelated top-level helpers: string trimming, runtime cast and arity checks, coroutine
 * context and continuation utilities, ViewModel and entry-point lookup, IPv6 parsing and host
 * canonicalization, bitmap, animator and edge-effect helpers, and a set of Compose screens and
 * rows. Some of them call each other. toCanonicalHost parses through decodeIpv6,
 * newCoroutineContextOf builds on foldCopies and hasCopyableElements, rememberViewModel delegates
 * to createViewModel, readAllBytes drives copyStreamTo, and every cast check fails through
 * throwClassCast. The only shared mutable state is a group of top-level nullable vars;
 * filledChevronRight and QualityBadge fill theirs on first use and reuse them afterwards.
 */
package app.demo.events

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.graphics.ColorUtils
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.room.RoomDatabase
import app.demo.documents.Document
import app.demo.documents.DocumentEntity
import app.demo.documents.Page
import app.demo.documents.PageEntity
import app.demo.editor.EditorBottomBar
import app.demo.editor.EditorContent
import app.demo.editor.EditorState
import app.demo.editor.EditorTopBar
import app.demo.editor.EditorViewModel
import app.demo.export.ExportAction
import app.demo.export.ExportContent
import app.demo.export.ExportViewModel
import app.demo.export.exportOptions
import app.demo.home.AddPageOption
import app.demo.home.DocumentListItemContent
import app.demo.home.DocumentMenuAction
import app.demo.home.DocumentMenuItems
import app.demo.home.DocumentsViewAction
import app.demo.onboarding.OnboardingBackground
import app.demo.onboarding.OnboardingStep
import app.demo.onboarding.OnboardingStepContent
import app.demo.onboarding.OnboardingViewModel
import app.demo.onboarding.WelcomeContent
import app.demo.quality.QualityInfo
import app.demo.result.ResultContent
import app.demo.result.ResultScaffoldContent
import app.demo.result.ResultTopBar
import app.demo.result.ResultViewModel
import app.demo.serialization.DescriptorSource
import app.demo.serialization.TypedDescriptor
import app.session.SessionViewModel
import app.demo.theme.AppColors
import app.demo.theme.AppTextStyles
import app.demo.theme.AppTheme
import app.demo.theme.LocalInsetPaddings
import app.demo.ui.AppButton
import app.demo.ui.ScreenContainer
import app.demo.ui.SheetHandle
import app.demo.ui.annotatedStringOf
import app.demo.ui.cameraIcon
import app.demo.ui.galleryIcon
import app.demo.ui.textResource
import com.google.android.material.resources.MaterialAttributes
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.enums.EnumEntries
import kotlin.enums.enumEntries
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.jvm.internal.markers.KMutableList
import kotlin.jvm.internal.markers.KMutableMap
import kotlin.reflect.KClass
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.UndispatchedMarker
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.internal.CLOSED
import kotlinx.coroutines.internal.Segment
import okhttp3.internal.parseHexDigit
import okio.Buffer

var imageBitmapCache: ImageBitmap? = null
var canvasCache: Canvas? = null
var drawScopeCache: CanvasDrawScope? = null
/**
 * Cache for the vector built by filledChevronRight; null until that function first runs, then
 * holds the same instance for every later call.
 */
var chevronRightIcon: ImageVector? = null
var iconCache: ImageVector? = null
/**
 * Cache for the outlined info vector drawn inside QualityBadge; it stays null until a warning
 * badge is first composed.
 */
var infoIcon: ImageVector? = null

/**
 * Appends one value by choosing among four cases. A non-null transform always wins, even for
 * chars. A CharSequence or null is appended as-is. A Char goes through append(Char) and returns
 * early. Anything else is appended via toString(), so 42 appends "42".
 */
fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
    val text = when {
        transform != null -> transform(value)
        // The null case passes a null CharSequence to append, which StringBuilder writes as the
        // text "null".
        value == null || value is CharSequence -> value as CharSequence?
        value is Char -> {
            append(value)
            return
        }
        else -> value.toString()
    }
    append(text)
}

/**
 * Computes the smallest leading-whitespace width over the non-blank lines only, then drops that
 * many characters from every kept line. A blank first or last line is removed. For "\n    a\n
 * b\n" the lines are "", "    a", "      b", "", minCommon is 4, and the result is "a\n  b".
 */
fun String.trimIndent(): String {
    val lines = lines()
    // Blank lines are filtered out so an empty line cannot force the minimum to 0; with no
    // non-blank line at all the minimum falls back to 0.
    val minCommon = lines.asSequence()
        .filter { it.isNotBlank() }
        .map { it.indexOfFirst { c -> !c.isWhitespace() }.let { i -> if (i == -1) it.length else i } }
        .minOrNull() ?: 0

    return lines
        .mapIndexedNotNull { i, it -> if ((i == 0 || i == lines.lastIndex) && it.isBlank()) null else it.drop(minCommon) }
        .joinTo(StringBuilder(length), "\n")
        .toString()
}

/**
 * Strips a leading "|" margin from each line. Whitespace before the first non-whitespace character
 * is removed together with the "|". Lines without the margin are kept unchanged, so "  |abc"
 * becomes "abc" while "  abc" stays "  abc". A blank first or last line is dropped.
 */
fun String.trimMargin(): String {
    require("|".isNotBlank()) { "marginPrefix must be non-blank string." }
    val lines = lines()
    return lines
        .mapIndexedNotNull { i, it ->
            if ((i == 0 || i == lines.lastIndex) && it.isBlank()) {
                null
            } else {
                val firstNonWhitespace = it.indexOfFirst { c -> !c.isWhitespace() }
                // The check is on the first non-whitespace character only, so a "|" appearing
                // later in the line is left alone; a line made only of whitespace has index -1 and
                // is kept as-is.
                if (firstNonWhitespace != -1 && it.startsWith("|", firstNonWhitespace)) {
                    it.substring(firstNonWhitespace + 1)
                } else {
                    it
                }
            }
        }
        .joinTo(StringBuilder(length), "\n")
        .toString()
}

/**
 * Rejects Kotlin read-only collection implementations: KMappedMarker without KMutableCollection
 * means the object only implements the read-only interface, so throwClassCast raises
 * ClassCastException. Otherwise the same instance is returned unchanged.
 */
fun asMutableCollection(set: LinkedHashSet<*>): Collection<*> {
    if (set is KMappedMarker && set !is KMutableCollection) {
        throwClassCast("kotlin.collections.MutableCollection", set)
    }
    return set
}

@Suppress("UNCHECKED_CAST")
fun asMutableList(value: Any?): List<Any?>? {
    if (value is KMappedMarker && value !is KMutableList) {
        throwClassCast("kotlin.collections.MutableList", value)
    }
    return value as List<Any?>?
}

/**
 * Always throws IllegalArgumentException. The Nothing return type lets callers use it as an
 * expression in a when branch or after an elvis.
 */
fun throwUnsupportedImage(typeName: String): Nothing {
    throw IllegalArgumentException(
        "Unsupported type: $typeName. If you wish to display this $typeName, use androidx.compose.foundation.Image."
    )
}

/**
 * Same marker test as asMutableCollection, applied to maps: read-only-only map implementations
 * throw and all others are returned unchanged.
 */
fun asMutableMap(map: AbstractMap<*, *>): Map<*, *> {
    if (map is KMappedMarker && map !is KMutableMap) {
        throwClassCast("kotlin.collections.MutableMap", map)
    }
    return map
}

/**
 * Returns null unless the completion is a CoroutineStackFrame and the context carries
 * UndispatchedMarker. It then walks callerFrame links. Reaching a DispatchedCoroutine, or running
 * out of callers, gives null. The first UndispatchedCoroutine found receives the context and
 * oldValue through saveThreadContext and is returned.
 */
fun updateUndispatchedCompletion(
    completion: Continuation<*>,
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (completion !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null
    // Walk up the caller frames until a dispatched coroutine or an undispatched one is reached
    var frame: CoroutineStackFrame = completion
    var undispatched: UndispatchedCoroutine<*>? = null
    // The starting frame is tested only against DispatchedCoroutine; the UndispatchedCoroutine
    // test runs only after stepping to a caller, so the completion itself is never returned.
    while (frame !is DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            undispatched = frame
            break
        }
    }
    undispatched?.saveThreadContext(context, oldValue)
    return undispatched
}

/**
 * A null function passes without error; any other value must report exactly expectedArity through
 * isFunctionOfArity or ClassCastException is thrown with a message naming
 * kotlin.jvm.functions.Function plus the arity.
 */
fun checkFunctionArity(expectedArity: Int, function: Any?) {
    if (function != null && !isFunctionOfArity(expectedArity, function)) {
        throwClassCast("kotlin.jvm.functions.Function$expectedArity", function)
    }
}

/**
 * Delegates with a null key. The owner's ViewModelStore keeps the instance, so repeated calls with
 * the same owner and class return the same ViewModel rather than building a new one per
 * recomposition.
 */
@Composable
fun <VM : ViewModel> rememberViewModel(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM = createViewModel(owner, modelClass.kotlin, null, factory, extras)

fun <E> finishSetBuilder(builder: SetBuilder<E>): Set<E> = builder.build()

/**
 * Runs block on the caller's thread without a dispatcher. The result is either the block's value
 * or the coroutine-suspended marker, and completion is resumed later in the suspended case.
 */
fun <R, T> startUninterceptedOrReturn(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(receiver, completion)

/**
 * Requires a Job in the scope's context and throws IllegalStateException naming the scope when
 * there is none; a null cause cancels with the default CancellationException.
 */
fun CoroutineScope.cancelScopeWith(cause: CancellationException?) {
    val job = coroutineContext[Job]
    check(job != null) { "Scope cannot be cancelled because it does not have a job: $this" }
    job.cancel(cause)
}

/**
 * Zero or negative values fail with IllegalArgumentException, so 1 is the lowest accepted level.
 */
fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

/**
 * Returns the first child whose type name matches exactly, or null when no child matches.
 */
fun GenericDocument.findChildByType(typeName: String): GenericDocument? =
    children.find { it.type.name == typeName }

/**
 * Collects every matching child into a new ArrayList in child order; no match yields an empty
 * list, not null.
 */
fun GenericDocument.findChildrenByType(typeName: String): ArrayList<GenericDocument> =
    children.filterTo(ArrayList()) { it.type.name == typeName }

/**
 * Thumb colour defaults to the theme's secondaryVariant when checked; every other switch colour
 * keeps the SwitchDefaults value.
 */
@Composable
fun switchColors(checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant): SwitchColors =
    SwitchDefaults.colors(checkedThumbColor = checkedThumbColor)

/**
 * Registers a navigation destination with the four given transition lambdas. Besides route and
 * arguments, it fills the two remaining positional parameters of composable with an empty list and
 * null.
 */
fun NavGraphBuilder.screen(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route,
        arguments,
        emptyList(),
        enterTransition,
        exitTransition,
        popEnterTransition,
        popExitTransition,
        null,
        content
    )
}

/**
 * Compares two object arrays element by element, descending into nested arrays. Identical
 * references, including two nulls, are equal. A single null or a size mismatch is unequal. Nested
 * Object arrays recurse, primitive arrays compare by content, and all other elements use equals.
 */
fun deepArrayEquals(a1: Array<Any?>?, a2: Array<Any?>?): Boolean {
    if (a1 === a2) return true
    if (a1 == null || a2 == null || a1.size != a2.size) return false

    for (i in a1.indices) {
        val o1 = a1[i]
        val o2 = a2[i]

        when {
            // Identity check first handles both elements being null and the same object, so the
            // null test on the next branch only sees one-sided nulls.
            o1 === o2 -> continue
            o1 == null || o2 == null -> return false
            // Two distinct arrays holding [1, 2] compare equal here because the recursion compares
            // contents rather than references.
            o1 is Array<*> && o2 is Array<*> -> {
                @Suppress("UNCHECKED_CAST")
                if (!deepArrayEquals(o1 as? Array<Any?>, o2 as? Array<Any?>)) return false
            }
            o1 is ByteArray && o2 is ByteArray -> if (!o1.contentEquals(o2)) return false
            o1 is ShortArray && o2 is ShortArray -> if (!o1.contentEquals(o2)) return false
            o1 is IntArray && o2 is IntArray -> if (!o1.contentEquals(o2)) return false
            o1 is LongArray && o2 is LongArray -> if (!o1.contentEquals(o2)) return false
            o1 is FloatArray && o2 is FloatArray -> if (!o1.contentEquals(o2)) return false
            o1 is DoubleArray && o2 is DoubleArray -> if (!o1.contentEquals(o2)) return false
            o1 is CharArray && o2 is CharArray -> if (!o1.contentEquals(o2)) return false
            o1 is BooleanArray && o2 is BooleanArray -> if (!o1.contentEquals(o2)) return false
            // Reached for non-array values and for mismatched array kinds; an IntArray against a
            // LongArray falls through to equals, which is reference-based for arrays, so they are
            // unequal.
            o1 != o2 -> return false
        }
    }
    return true
}

/**
 * Only the upper bound is checked and toIndex equal to size is allowed, treating toIndex as an
 * exclusive end; for size 5, toIndex 5 passes and 6 throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Copies until read returns -1 and returns the total byte count. Each write uses only the bytes
 * actually read, so a short read of 3 bytes into an 8 KiB buffer writes 3 bytes. Neither stream is
 * closed here.
 */
fun InputStream.copyStreamTo(output: OutputStream, bufferSize: Int): Long {
    var bytesCopied = 0L
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * coroutineScope returns only after every child launched in block completes, and a failing child
 * cancels the scope and rethrows the failure to the caller.
 */
suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

/**
 * The returned continuation does not run block until it is resumed with Unit, and it bypasses the
 * context's interceptor until then.
 */
fun <R, T> createUnintercepted(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> =
    block.createCoroutineUnintercepted(receiver, completion)

/** Decodes an IPv6 address in [input] between [pos] and [limit], with an optional IPv4 suffix. */
fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
    // Sixteen bytes hold the eight 16-bit groups; b is the next byte to fill, compress marks the
    // byte offset just past the reserved "::" gap, -1 meaning none, and groupOffset is where the
    // latest hex group started in input.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1

    var i = pos
    while (i < limit) {
        // A ninth group would overflow the 16 bytes, so the input is rejected.
        if (b == address.size) return null

        // Only one "::" is allowed. b is advanced by one group so the gap counts as at least one
        // zero group. For "::1", b becomes 2, compress 2, and the loop continues unless "::" ends
        // the input.
        if (i + 2 <= limit && input.startsWith("::", i)) {
            if (compress != -1) return null
            i += 2
            b += 2
            compress = b
            if (i == limit) break
        } else if (b != 0) {
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // Decode the trailing IPv4 part into the last four bytes
                val addressOffset = b - 2
                var b4 = addressOffset
                var p = groupOffset
                while (p < limit) {
                    // An IPv4 tail that would run past byte 16 is rejected.
                    if (b4 == address.size) return null
                    if (b4 != addressOffset) {
                        if (input[p] != '.') return null
                        p++
                    }
                    var value = 0
                    val groupStart = p
                    while (p < limit) {
                        val c = input[p]
                        if (c < '0' || c > '9') break
                        // A leading zero followed by more digits, such as "01", is rejected, while
                        // a lone "0" is accepted.
                        if (value == 0 && groupStart != p) return null
                        value = value * 10 + c.code - '0'.code
                        // Each octet is capped at 255 as it accumulates, so "256" fails on its
                        // last digit.
                        if (value > 255) return null
                        p++
                    }
                    // An empty octet, as in "1..2", is rejected.
                    if (p - groupStart == 0) return null
                    address[b4++] = value.toByte()
                }
                // Exactly four octets are required: b4 must land at addressOffset plus 4, which
                // equals b plus 2.
                if (b4 != b + 2) return null
                // b still counted only the two bytes of the misread group, so two more are added
                // to cover all four IPv4 bytes.
                b += 2
                break
            } else {
                return null
            }
        }

        var value = 0
        groupOffset = i
        while (i < limit) {
            val hexDigit = input[i].parseHexDigit()
            if (hexDigit == -1) break
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // Each group needs one to four hex digits; "12345" or an empty group is rejected.
        if (groupLength == 0 || groupLength > 4) return null

        // The group is stored big-endian: "ab12" becomes bytes 0xab and 0x12.
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }

    // Fewer than 16 bytes is valid only when "::" was seen; the bytes written after the gap are
    // then moved to the end and the gap is zero-filled.
    if (b != address.size) {
        if (compress == -1) return null
        // For "::1", b is 4 and compress is 2. Bytes 2..3 move to 14..15, and the next line zeroes
        // 2..13, giving fifteen zero bytes followed by 1.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
        address.fill(0.toByte(), compress, compress + (address.size - b))
    }

    return InetAddress.getByAddress(address)
}

fun <E : Enum<E>> entriesOf(entries: Array<E>): EnumEntries<E> = enumEntries(entries)

fun isSameInt(actual: Int, expected: Int): Boolean {
    return actual == expected
}

/**
 * Two passes over fields. An exact type name match anywhere wins first; only if none exists does
 * the first field whose commonType name matches get returned. A commonType match earlier in the
 * list therefore loses to a later exact match.
 */
fun GenericDocument.findFieldByType(typeName: String): Field? =
    fields.find { it.type.name == typeName } ?:
        fields.find { it.type.commonType?.name == typeName }

/**
 * Matches exact type names only, unlike findFieldByType, and returns an empty list when nothing
 * matches.
 */
fun GenericDocument.findFieldsByType(typeName: String): ArrayList<Field> =
    fields.filterTo(ArrayList()) { it.type.name == typeName }

/**
 * Merges two coroutine contexts. When neither holds a CopyableThreadContextElement, the result is
 * plain originalContext + appendContext. Otherwise each side is rebuilt element by element, with
 * every copyable element replaced by its copyForChild() copy. appendContext is added last, so its
 * elements replace same-key elements from originalContext.
 */
@Suppress("UNUSED_PARAMETER")
fun foldCopies(
    originalContext: CoroutineContext,
    appendContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    val hasElementsLeft = hasCopyableElements(originalContext)
    val hasElementsRight = hasCopyableElements(appendContext)

    if (!hasElementsLeft && !hasElementsRight) {
        return originalContext + appendContext
    }

    val folded = originalContext.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
        if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
    }
    // The right side is rebuilt only if it holds copyable elements; otherwise it is appended as
    // given.
    val leftover = if (hasElementsRight) {
        appendContext.fold(EmptyCoroutineContext as CoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
        }
    } else {
        appendContext
    }
    return folded + leftover
}

/**
 * Walks from the view up through parents that are Views and returns the first tag stored under
 * this id that has the expected type. It pairs with setViewTreeOwner, which writes the same tag
 * id; no match anywhere gives null.
 */
fun findViewTreeOwner(view: View): N2.g_2? =
    generateSequence(view) { it.parent as? View }
        .mapNotNull { it.getTag(2131296794) as? N2.g_2 }
        .firstOrNull()

/**
 * Picks the ViewModelProvider from three cases. An explicit factory is used with the given extras.
 * Otherwise the owner's default factory is used with the given extras when the owner has one. For
 * any other owner, the library default factory is used with empty extras.
 */
fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    val provider = if (factory != null) {
        ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        val defaultFactory = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            DefaultViewModelProviderFactory
        }
        val defaultExtras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        ViewModelProvider(owner.viewModelStore, defaultFactory, defaultExtras)
    }
    // With a key, the instance is stored under that key, so several instances of one class can
    // live in the same store; without one, the provider derives the key from the class.
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}

/**
 * Unwraps component managers recursively until a GeneratedComponent is reached, then casts it to
 * the entry point; the cast throws ClassCastException when the component does not implement
 * entryPoint.
 */
fun <T> getEntryPoint(entryPoint: Class<T>, component: Any): T {
    if (component is GeneratedComponent) {
        return entryPoint.cast(component)
    }
    if (component !is GeneratedComponentManager<*>) {
        // Any holder that is neither a component nor a manager stops the recursion with
        // IllegalStateException naming its class.
        throw IllegalStateException(
            "Given component holder ${component.javaClass} does not implement " +
                "${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}"
        )
    }
    return getEntryPoint(entryPoint, component.generatedComponent())
}

/**
 * Bottom sheet for adding a page. It shows a handle and a caption, then two rows that report
 * Camera or Gallery through onAddPage. It ends with a spacer as tall as the bottom inset so the
 * last row stays above it.
 */
@Composable
fun AddPageSheet(onAddPage: (AddPageOption) -> Unit) {
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colors.background, RectangleShape)) {
        Box(Modifier.fillMaxWidth().padding(start = 16.dp).height(20.dp), contentAlignment = Alignment.Center) {
            SheetHandle(AppColors.SheetHandle)
        }
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(46.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                stringResource(2131755343),
                style = MaterialTheme.typography.caption.copy(color = AppColors.SheetHandle)
            )
        }
        OptionRow(cameraIcon(), stringResource(2131755341), onClick = { onAddPage(AddPageOption.Camera) })
        OptionRow(galleryIcon(), stringResource(2131755342), onClick = { onAddPage(AddPageOption.Gallery) })
        Spacer(Modifier.height(LocalInsetPaddings.current.bottom))
    }
}

/**
 * Returns the bitmap's byte size and rejects recycled bitmaps with IllegalStateException. If
 * reading allocationByteCount throws, it estimates width times height times bytes per pixel. A
 * 100x50 RGB_565 bitmap gives 10000.
 */
fun allocationByteCountOf(bitmap: Bitmap): Int {
    check(!bitmap.isRecycled) {
        "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
    }
    return try {
        bitmap.allocationByteCount
    } catch (e: Exception) {
        val config = bitmap.config
        val bytesPerPixel = when {
            config == Bitmap.Config.ALPHA_8 -> 1
            config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
            // RGBA_F16 exists only from API 26, so it is tested only there; other configs such as
            // ARGB_8888 or HARDWARE fall back to 4 bytes per pixel.
            Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
        bitmap.width * bitmap.height * bytesPerPixel
    }
}

/**
 * Places a box centred on imageCenterAnchor and fills it with a radial gradient from color at the
 * centre to transparent at the edge.
 */
@Composable
fun ConstraintLayoutScope.BackgroundGradient(
    gradient: ConstrainedLayoutReference,
    imageCenterAnchor: ConstrainedLayoutReference,
    color: Color
) {
    BoxWithConstraints(Modifier.constrainAs(gradient) { centerTo(imageCenterAnchor) }) {
        Box(Modifier.fillMaxSize().background(Brush.radialGradient(listOf(color, Color.Transparent))))
    }
}

/**
 * The first call builds the vector path and stores it in chevronRightIcon; every later call
 * returns that same instance without rebuilding.
 */
fun filledChevronRight(): ImageVector {
    chevronRightIcon?.let { return it }
    val icon = materialIcon(name = "Filled.ChevronRight") {
        materialPath {
            moveTo(10.0f, 6.0f)
            lineTo(8.59f, 7.41f)
            lineTo(13.17f, 12.0f)
            lineToRelative(-4.58f, 4.59f)
            lineTo(10.0f, 18.0f)
            lineToRelative(6.0f, -6.0f)
            close()
        }
    }
    chevronRightIcon = icon
    return icon
}

/**
 * Clickable icon-over-text button. The default contentAlpha dims to 60 percent when disabled, so
 * an inherited alpha of 1.0 becomes 0.6. Icon and text share one tint, and the ripple is drawn in
 * the primary colour with a 36 dp radius.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    contentDescription: String,
    enabled: Boolean = true,
    contentAlpha: Float = if (enabled) LocalContentAlpha.current else LocalContentAlpha.current * 0.6f,
    contentColor: Color = LocalContentColor.current,
    onClick: () -> Unit,
) {
    val indication = rememberRipple(radius = 36.dp, color = MaterialTheme.colors.primary)
    // The interaction source is remembered so pressed and ripple state survive recomposition
    // instead of resetting each frame.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        ),
        shape = MaterialTheme.shapes.medium,
        color = Color.Transparent,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, contentDescription, tint = contentColor.copy(alpha = contentAlpha))
            Text(text, color = contentColor.copy(alpha = contentAlpha))
        }
    }
}

/**
 * Resolves a theme attribute against the view's context and throws when the theme does not define
 * it, passing the view's class name for the error message.
 */
fun resolveAttributeOrThrow(view: View, attributeResId: Int): Int =
    MaterialAttributes.resolveOrThrow(view.context, attributeResId, view.javaClass.canonicalName)

/**
 * CoroutineScope adds a fresh Job when the context has none, so the scope can always be cancelled.
 */
fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

/**
 * EdgeEffect.getDistance exists only from API 31; older versions report 0, meaning no stretch.
 */
fun distanceOf(effect: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.distance
    }
    return 0f
}

/**
 * Shows the count as plain text on a card-coloured surface that wraps its content, so the badge
 * grows with the number of digits.
 */
@Composable
fun CountBadge(count: Int, modifier: Modifier) {
    Surface(
        modifier = modifier.wrapContentSize(),
        shape = MaterialTheme.shapes.large,
        color = AppColors.CardBackground,
    ) {
        Text(count.toString())
    }
}

/**
 * Creates the query dispatcher once per database by storing it in the database's backingFieldMap
 * under a fixed key; later calls return the stored dispatcher, which wraps queryExecutor.
 */
fun queryDispatcherOf(database: RoomDatabase): CoroutineDispatcher =
    database.backingFieldMap.getOrPut("QueryDispatcher") {
        database.queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

/**
 * BackHandler intercepts the system back gesture while this screen is composed and sends it to
 * viewModel.onBack instead of the default navigation pop.
 */
@Composable
fun ExportScreen(viewModel: ExportViewModel = hiltViewModel()) {
    BackHandler { viewModel.onBack() }
    ScreenContainer(Color.Transparent) {
        ExportContent(viewModel)
    }
}

/**
 * The CLOSED sentinel makes this throw IllegalStateException; any other value is cast to Segment,
 * so a non-segment value throws ClassCastException.
 */
fun segmentOrThrow(value: Any?): Segment<*> {
    if (value === CLOSED) {
        throw IllegalStateException("Does not contain segment")
    }
    return value as Segment<*>
}

/**
 * Shows a quality label. Only a Warning counts as having details: it becomes clickable and adds a
 * leading warning icon and a trailing info icon. The background colour animates whenever
 * qualityInfo changes.
 */
@Composable
fun QualityBadge(
    modifier: Modifier = Modifier,
    qualityInfo: QualityInfo,
    onClick: ((QualityInfo) -> Unit)? = null,
) {
    val hasDetails = qualityInfo is QualityInfo.Warning
    val backgroundColor by animateColorAsState(qualityInfo.backgroundColor, label = "DocQA-badge-bg-color")
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable(enabled = hasDetails) { onClick?.invoke(qualityInfo) }
            .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!hasDetails) {
            Text(
                stringResource(qualityInfo.labelRes),
                color = qualityInfo.textColor,
                style = AppTextStyles.badge
            )
        } else {
            Icon(
                painterResource((qualityInfo as QualityInfo.Warning).iconRes),
                null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(5.dp))
            Text(
                stringResource(qualityInfo.labelRes),
                color = qualityInfo.textColor,
                style = AppTextStyles.badge
            )
            Spacer(Modifier.width(7.dp))
            // The info vector is built on the first warning badge and then reused from infoIcon on
            // every later recomposition.
            val icon = infoIcon ?: materialIcon(name = "Outlined.Info") {
                materialPath {
                    moveTo(11.0f, 7.0f)
                    horizontalLineToRelative(2.0f)
                    verticalLineToRelative(2.0f)
                    horizontalLineToRelative(-2.0f)
                    close()
                    moveTo(11.0f, 11.0f)
                    horizontalLineToRelative(2.0f)
                    verticalLineToRelative(6.0f)
                    horizontalLineToRelative(-2.0f)
                    close()
                    moveTo(12.0f, 2.0f)
                    curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    close()
                    moveTo(12.0f, 20.0f)
                    curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                    reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                    reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                    close()
                }
            }.also { infoIcon = it }
            Icon(icon, null, Modifier.size(20.dp))
        }
    }
}

fun transactionDispatcherOf(database: RoomDatabase): CoroutineDispatcher =
    database.backingFieldMap.getOrPut("TransactionDispatcher") {
        database.transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

/**
 * Document row with two gestures. In selection mode a tap toggles selection, and a long press does
 * nothing. Outside selection mode a tap opens the document and a long press toggles selection. A
 * highlighted row uses secondaryVariant as background.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentListItem(
    modifier: Modifier = Modifier,
    id: String,
    documentName: String,
    pageCount: Int,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onDocumentsViewAction: (DocumentsViewAction) -> Unit,
    onShareViewAction: (DocumentsViewAction) -> Unit,
    thumbnailUri: Uri? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The overflow menu's open state lives here and is passed down to DocumentListItemContent, so
    // it survives recomposition of the content.
    val menuExpanded = remember { mutableStateOf(false) }
    val backgroundColor = if (isHighlighted) {
        MaterialTheme.colors.secondaryVariant
    } else {
        MaterialTheme.colors.background
    }
    Surface(
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .height(74.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onLongClick = {
                    if (!isSelectionMode) onDocumentsViewAction(DocumentsViewAction.ToggleSelection(id))
                },
                onClick = {
                    if (isSelectionMode) {
                        onDocumentsViewAction(DocumentsViewAction.ToggleSelection(id))
                    } else {
                        onDocumentsViewAction(DocumentsViewAction.OpenDocument(id))
                    }
                },
            ),
        color = backgroundColor,
    ) {
        DocumentListItemContent(
            isSelectionMode,
            isSelected,
            onDocumentsViewAction,
            id,
            thumbnailUri,
            documentName,
            pageCount,
            menuExpanded,
            onShareViewAction
        )
    }
}

/**
 * True as soon as any element is a CopyableThreadContextElement; an empty context yields false.
 */
fun hasCopyableElements(context: CoroutineContext): Boolean =
    context.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }

/**
 * Both view models default to hiltViewModel(), so they come from the current ViewModelStoreOwner
 * unless the caller supplies them.
 */
@Composable
fun ResultRoute(
    viewModel: ResultViewModel = hiltViewModel(),
    sessionViewModel: SessionViewModel = hiltViewModel(),
) {
    ScreenContainer(Color.Transparent) {
        ResultContent(viewModel, sessionViewModel)
    }
}

/**
 * Wraps the continuation with the context's ContinuationInterceptor, usually a dispatcher, so
 * resumption happens through it.
 */
fun <T> interceptedOf(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

fun typedDescriptorOf(name: String, source: a6.a_2): TypedDescriptor = TypedDescriptor(name, DescriptorSource(source))

/**
 * A scope without a Job is reported as active, since nothing can cancel it.
 */
fun isScopeActive(scope: CoroutineScope): Boolean =
    scope.coroutineContext[Job]?.isActive ?: true

/**
 * exportOptions adds the option items to the LazyColumn, which lays them out centred horizontally.
 */
@Composable
fun ExportOptionsList(onViewAction: (ExportAction) -> Unit) {
    LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        exportOptions(onViewAction)
    }
}

/**
 * Identity comparison against the CLOSED sentinel; this is the non-throwing counterpart of
 * segmentOrThrow.
 */
fun isClosedSegment(value: Any?): Boolean = value === CLOSED

/**
 * Full-width 56 dp row. clickable comes before padding, so the tap area and ripple cover the
 * padded edges too, and the title takes all width left after the icon.
 */
@Composable
fun OptionRow(icon: ImageVector, title: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp).height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, "", Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.subtitle1)
    }
}

/**
 * Non-function values always give false. FunctionBase reports its own arity; otherwise the first
 * matching FunctionN interface from 0 to 7 decides. Anything else yields -1, so expectedArity 8
 * only matches FunctionBase objects.
 */
fun isFunctionOfArity(expectedArity: Int, function: Any?): Boolean {
    if (function !is Function<*>) return false
    val arity = when (function) {
        is FunctionBase<*> -> function.arity
        is Function0<*> -> 0
        is Function1<*, *> -> 1
        is Function2<*, *, *> -> 2
        is Function3<*, *, *, *> -> 3
        is Function4<*, *, *, *, *> -> 4
        is Function5<*, *, *, *, *, *> -> 5
        is Function6<*, *, *, *, *, *, *> -> 6
        is Function7<*, *, *, *, *, *, *, *> -> 7
        else -> -1
    }
    return arity == expectedArity
}

/**
 * Status bar padding keeps the welcome layout below the status bar; WelcomeContent is placed
 * inside the ConstraintLayout scope.
 */
@Composable
fun WelcomeScreen(modifier: Modifier = Modifier, onClickGetStarted: () -> Unit) {
    Box(modifier.statusBarsPadding()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            WelcomeContent(onClickGetStarted)
        }
    }
}

/**
 * The HARDWARE config exists only from API 26, so earlier versions always return false.
 */
fun isHardwareConfig(config: Bitmap.Config?): Boolean =
    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

/**
 * Drives onboarding visuals from the step flow. One transition animates logo padding, 60 dp on
 * Welcome and 30 dp otherwise, and swaps primary and secondary colours on the Features step. The
 * background fades in once the step leaves Welcome, and the step content cross-fades between
 * steps.
 */
@Composable
fun OnboardingScreen(viewModel: OnboardingViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState()
    val transition = updateTransition(state, label = "onBoardingStateTransitions")
    val logoPadding = transition.animateDp(transitionSpec = { tween() }) {
        if (it.value == OnboardingStep.Welcome) 60.dp else 30.dp
    }
    val primaryColor = transition.animateColor(transitionSpec = { tween() }) {
        if (it.value == OnboardingStep.Features) MaterialTheme.colors.primary else MaterialTheme.colors.secondary
    }
    val secondaryColor = transition.animateColor(transitionSpec = { tween() }) {
        if (it.value == OnboardingStep.Features) MaterialTheme.colors.secondary else MaterialTheme.colors.primary
    }
    // Starts at false, so the background stays hidden until the flow first reports a non-Welcome
    // step.
    val contentVisible by viewModel.state.map { it != OnboardingStep.Welcome }.collectAsState(false)
    AnimatedVisibility(contentVisible, Modifier.fillMaxSize(), enter = fadeIn()) {
        OnboardingBackground(logoPadding, primaryColor, secondaryColor)
    }
    AnimatedContent(
        state.value,
        Modifier.fillMaxSize(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { step ->
        OnboardingStepContent(step, viewModel)
    }
}

fun Array<Any?>.asListWrapper(): ArrayWrapper =
    ArrayWrapper(this)

/**
 * Shows the dialog only while dialogState is true; the caller must set it false from its
 * callbacks. Tapping outside or pressing back calls onDismissClick. The OK button calls only
 * onOkClick, so closing on OK is also up to the caller.
 */
@Composable
fun ConfirmationDialog(
    dialogState: State<Boolean>,
    title: String,
    subtitle: String,
    dismissButtonText: String? = null,
    okButtonText: String,
    onDismissClick: () -> Unit,
    onOkClick: () -> Unit,
    onDismissButtonClick: () -> Unit = {},
) {
    if (dialogState.value) {
        AlertDialog(
            onDismissRequest = { onDismissClick() },
            confirmButton = {
                TextButton(onClick = onOkClick) { Text(okButtonText) }
            },
            dismissButton = {
                if (dismissButtonText != null) {
                    // The dismiss button runs onDismissButtonClick before onDismissClick, so the
                    // extra action happens before the dialog is closed; no button is shown when
                    // dismissButtonText is null.
                    TextButton(onClick = {
                        onDismissButtonClick()
                        onDismissClick()
                    }) { Text(dismissButtonText) }
                }
            },
            title = { Text(title) },
            text = { Text(subtitle) },
            shape = MaterialTheme.shapes.medium,
            backgroundColor = MaterialTheme.colors.background,
        )
    }
}

/**
 * Scales the overlay's own alpha by overlayAlpha, then composites the result over backgroundColor.
 * An opaque overlay with overlayAlpha 0.5 gets alpha round(127.5) = 128 before blending.
 */
fun layerColor(backgroundColor: Int, overlayColor: Int, overlayAlpha: Float): Int =
    ColorUtils.compositeColors(
        ColorUtils.setAlphaComponent(
            overlayColor,
            Math.round(android.graphics.Color.alpha(overlayColor) * overlayAlpha)
        ),
        backgroundColor
    )

/**
 * Raises content alpha to high for the bar so the title and icons are drawn at full emphasis; the
 * navigation icon defaults to a back arrow and calls goBack.
 */
@Composable
fun TopBar(
    title: String,
    navigationIcon: ImageVector = Icons.Filled.ArrowBack,
    goBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = goBack) { Icon(navigationIcon, null) }
            },
            actions = actions,
        )
    }
}

/**
 * Merges the scope's context with context through foldCopies, so copyable thread-context elements
 * are copied. When the result has no ContinuationInterceptor, Dispatchers.Default is added. A
 * context holding Dispatchers.IO is returned unchanged.
 */
fun newCoroutineContextOf(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    val combined = foldCopies(scope.coroutineContext, context, true)
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) {
        combined + Dispatchers.Default
    } else {
        combined
    }
}

/**
 * Full-width header that wraps its height to the single line of dateTitle on the surface colour.
 */
@Composable
fun DateHeader(modifier: Modifier = Modifier, dateTitle: String) {
    Surface(
        modifier = modifier.then(Modifier.fillMaxWidth()).wrapContentHeight(),
        color = MaterialTheme.colors.surface,
    ) {
        Text(dateTitle)
    }
}

/**
 * From API 31, onPullDistance returns the part of the pull the effect actually consumed. Older
 * versions only have onPull, so the whole deltaDistance is reported as consumed.
 */
fun pullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.onPullDistance(deltaDistance, displacement)
    }
    effect.onPull(deltaDistance, displacement)
    return deltaDistance
}

/**
 * Bar with the view-mode label and two 44 dp buttons that emit ShowList or ShowGrid; each button's
 * icon comes from the action's own iconRes.
 */
@Composable
fun ViewModeBar(onViewAction: (DocumentsViewAction) -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(64.dp).background(MaterialTheme.colors.secondaryVariant, RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(15.dp))
        Text(
            stringResource(2131755155),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
        )
        Spacer(Modifier.width(12.dp))
        IconButton(onClick = { onViewAction(DocumentsViewAction.ShowList) }, modifier = Modifier.size(44.dp)) {
            Icon(painterResource(DocumentsViewAction.ShowList.iconRes), null)
        }
        IconButton(onClick = { onViewAction(DocumentsViewAction.ShowGrid) }, modifier = Modifier.size(44.dp)) {
            Icon(painterResource(DocumentsViewAction.ShowGrid.iconRes), null)
        }
    }
}

/**
 * Maps the listed integer codes to PorterDuff modes; any other value returns defaultMode, which
 * may itself be null.
 */
fun parseTintMode(value: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? =
    when (value) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }

infix fun Field.to(field: Field) = FieldValue(field)

/**
 * Computes the longest startDelay plus duration among the animators and inserts a no-op animator
 * of that length before playing all together. Delays 100 and 0 with durations 300 and 250 give
 * 400.
 */
fun playTogether(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
    var totalDuration = 0L
    for (i in 0 until animators.size) {
        val animator = animators[i]
        totalDuration = maxOf(totalDuration, animator.startDelay + animator.duration)
    }
    // A no-op animator stretches the set to the longest child
    val filler: Animator = ValueAnimator.ofInt(0, 0)
    filler.duration = totalDuration
    // The filler is inserted into the caller's list itself, so that list grows by one element
    // after this call.
    animators.add(0, filler)
    animatorSet.playTogether(animators)
}

/**
 * The pair's first element is vendor and its second wraps name, so callers get vendor mapped to
 * properties.
 */
fun documentWithProperties(name: String, vendor: String): Pair<String, DocumentProperties> =
    vendor to DocumentProperties(name)

/**
 * Starts the buffer at available() bytes or 8 KiB, whichever is larger, then copies to end of
 * stream with an 8 KiB buffer; the input is not closed.
 */
fun InputStream.readAllBytes(): ByteArray =
    ByteArrayOutputStream(maxOf(8 * 1024, this.available())).also { copyStreamTo(it, 8 * 1024) }.toByteArray()

/**
 * Editor layout inside system-bar padding: the top bar handles back and save, the bottom bar gets
 * the rotate, crop and delete callbacks plus isProcessing, and the content shows the page given by
 * currentPage.
 */
@Composable
fun EditorScaffold(
    state: EditorState,
    currentPage: State<Int>,
    isProcessing: State<Boolean>,
    onRotateClick: () -> Unit,
    onCropClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = { EditorTopBar(onBackClick, onSaveClick) },
        bottomBar = { EditorBottomBar(state, isProcessing, onRotateClick, onCropClick, onDeleteClick) },
        backgroundColor = AppColors.ScreenBackground,
    ) {
        EditorContent(state, currentPage)
    }
}

/**
 * Writes the tag that findViewTreeOwner reads; null clears it on this view, so lookups from here
 * continue up to the parents.
 */
fun setViewTreeOwner(view: View, owner: N2.g_2?) {
    view.setTag(2131296794, owner)
}

/**
 * Closing on outside tap sets expanded to false; the same state object is handed to
 * DocumentMenuItems along with documentId and onAction.
 */
@Composable
fun DocumentMenu(documentId: String, expanded: MutableState<Boolean>, onAction: (DocumentMenuAction) -> Unit) {
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier.width(173.dp),
    ) {
        DocumentMenuItems(expanded, onAction, documentId)
    }
}

/**
 * Duplicates are dropped and the first occurrence keeps its position, since toSet keeps insertion
 * order; null is allowed as an element.
 */
fun setOf(vararg elements: Any?): Set<Any?> = elements.toSet()

/**
 * Owns the selected tab index and dialog visibility for the result screen and passes both, with
 * open and close lambdas, into ResultTopBar; the content area receives the page count, preview
 * flow and view actions.
 */
@Composable
fun ResultScaffold(
    pagesState: State<Int>,
    previewFlow: StateFlow<*>,
    titleState: State<String>,
    exportingState: State<Boolean>,
    qualityState: State<Boolean>,
    menuState: State<Boolean>,
    onViewAction: (ExportAction) -> Unit,
    onShareAction: (ExportAction) -> Unit,
    documentId: String,
) {
    val selectedTab = remember { mutableIntStateOf(0) }
    val showDialog = remember { mutableStateOf(false) }
    // remember holds the lambda itself, so openDialog and closeDialog are the same instances
    // across recompositions and do not restart children that receive them.
    val openDialog = remember { { showDialog.value = true } }
    val closeDialog = remember { { showDialog.value = false } }
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = {
            ResultTopBar(
                titleState, onViewAction, exportingState, menuState, openDialog, showDialog,
                selectedTab, onShareAction, documentId, qualityState, closeDialog
            )
        },
        backgroundColor = AppColors.ScreenBackground,
    ) {
        ResultScaffoldContent(pagesState, previewFlow, onViewAction)
    }
}

/**
 * Builds the message from the runtime class name, or "null" for a null value, so a String checked
 * against MutableList reads "java.lang.String cannot be cast to kotlin.collections.MutableList".
 */
fun throwClassCast(className: String, value: Any?): Nothing {
    val instanceClassName = if (value == null) "null" else value::class.java.name
    throw ClassCastException("$instanceClassName cannot be cast to $className")
}

/**
 * 44 dp settings row whose whole height is clickable; the image keeps its own colours, unlike
 * SettingsIconRow, which tints its icon.
 */
@Composable
fun SettingsImageRow(iconRes: Int, title: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(44.dp).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(10.dp))
        Image(painterResource(iconRes), null, contentScale = ContentScale.Fit)
        Spacer(Modifier.width(10.dp))
        Text(
            title,
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
        )
        // The weighted spacer pushes the trailing chevron to the row's end whatever the title
        // length.
        Spacer(Modifier.weight(1f))
        Icon(
            Icons.Filled.KeyboardArrowRight,
            null,
            Modifier.padding(12.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }
}

/**
 * Any host containing ":" is treated as IPv6. Surrounding brackets are stripped, parsing uses
 * decodeIpv6, and an invalid address yields null. Other hosts are converted with IDN, lowercased
 * and checked for forbidden characters, again yielding null on failure.
 */
fun String.toCanonicalHost(): String? {
    val host = this
    if (host.contains(":")) {
        val inetAddress = (
            if (host.startsWith("[") && host.endsWith("]")) {
                decodeIpv6(1, host.length - 1, host)
            } else {
                decodeIpv6(0, host.length, host)
            }
        ) ?: return null
        val address = inetAddress.address
        // A 16-byte result is written in compressed form. The longest run of at least two zero
        // groups becomes "::", and groups are written in lowercase hex without leading zeros, so
        // 2001:0db8:0:0:0:0:0:1 becomes "2001:db8::1".
        if (address.size == 16) {
            // Find the longest run of zero groups to compress as "::"
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }
                val currentRunLength = i - currentRunOffset
                // The strict comparison keeps the first of two equally long runs, and the minimum
                // of 4 bytes means a single zero group is written as "0", not "::".
                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                // Skips the non-zero group that ended the run, or moves past the end.
                i += 2
            }

            val result = Buffer()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run reaching the end needs a second colon, so fe80:0:0:0:0:0:0:0 becomes
                    // "fe80::"; a run at the start gets its second colon from the next group,
                    // giving "::1".
                    if (i == 16) result.writeByte(':'.code)
                } else {
                    if (i > 0) result.writeByte(':'.code)
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        return inetAddress.hostAddress
    }

    try {
        // IDN converts international names to ASCII punycode, and Locale.US keeps lowercasing
        // independent of the device locale.
        val result = IDN.toASCII(host).lowercase(Locale.US)
        if (result.isEmpty()) return null
        for (c in result) {
            // Rejects control characters, anything at or above 0x7f, spaces and the listed URL
            // delimiters; a host like "a b" or "a/b" returns null.
            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                return null
            }
        }
        return result
    } catch (_: IllegalArgumentException) {
        return null
    }
}

/**
 * Same layout as SettingsImageRow, but the leading drawable is drawn as an icon tinted with the
 * secondary colour.
 */
@Composable
fun SettingsIconRow(iconRes: Int, title: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(44.dp).clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(10.dp))
        Icon(painterResource(iconRes), null, tint = MaterialTheme.colors.secondary)
        Spacer(Modifier.width(10.dp))
        Text(
            title,
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)
        )
        Spacer(Modifier.weight(1f))
        Icon(
            Icons.Filled.KeyboardArrowRight,
            null,
            Modifier.padding(12.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }
}

/**
 * Pages are sorted by id ascending before mapping, so the order rows arrive in does not matter;
 * each Page gets null as its fourth value.
 */
fun DocumentEntity.toDocument(roomPages: List<PageEntity>): Document {
    val pages = roomPages.sortedBy { it.id }.map { page ->
        Page(page.id, page.operations, page.status, null)
    }
    return Document(id, createdAt, name, pages)
}

/**
 * Intro block for the documents list: a heading row, a styled description, a full-width button
 * that emits StartScanning, the view-mode bar, and a spacer equal to the bottom inset.
 */
@Composable
fun DocumentsIntro(onViewAction: (DocumentsViewAction) -> Unit) {
    Column(
        Modifier.fillMaxWidth().wrapContentHeight().background(AppTheme.colors.background, RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier.fillMaxWidth().height(44.dp).padding(start = 15.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(2131230929), null, tint = AppTheme.colors.onBackground)
            Spacer(Modifier.width(10.dp))
            Text(
                stringResource(2131755161),
                style = AppTheme.typography.title.copy(
                    color = AppTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            annotatedStringOf(textResource(2131755164)),
            Modifier.padding(start = 15.dp, end = 15.dp),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.onBackground)
        )
        Spacer(Modifier.height(12.dp))
        AppButton(
            Modifier.fillMaxWidth().height(48.dp).padding(start = 15.dp, end = 15.dp),
            stringResource(2131755158).uppercase(Locale.ROOT),
            onClick = { onViewAction(DocumentsViewAction.StartScanning) },
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
        )
        Spacer(Modifier.height(25.dp))
        ViewModeBar(onViewAction)
        Spacer(Modifier.height(LocalInsetPaddings.current.bottom))
    }
}

/**
 * Parses "x,y;x,y;x,y;x,y", such as "0,0;1,0;1,1;0,1", into four points. Null gives an empty list.
 * A non-numeric coordinate throws NumberFormatException, a point with one coordinate throws
 * IndexOutOfBoundsException, and extra coordinates are ignored.
 */
fun parsePolygon(value: String?): List<PointF> {
    if (value == null) {
        return emptyList()
    }
    val points = value.split(";").map { point ->
        val coordinates = point.split(",").map { it.toFloat() }
        PointF(coordinates[0], coordinates[1])
    }
    // Any point count other than four, including a single point, fails with IllegalStateException
    // after all points were parsed.
    check(points.size == 4) { "Polygon should have exactly 4 vertices. Got instead: ${points.size}." }
    return points
}
