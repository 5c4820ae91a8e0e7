/*
 * Runs one of six bodies chosen by t, each reading the six untyped captures u to z in the
 * positions that body expects and casting them on every call. Body 0 places measured children, 1
 * draws a box and a partly drawn check mark, 2 adds sheet actions, 3 builds a WebView, 4 handles
 * an action click, and any other value builds list items. Captures passed in the wrong slot or of
 * the wrong type only fail as a ClassCastException when invoke runs.
 */
package e0

import Async.OpenAddressHelp
import app.ocr.result.DefaultVariant
import app.ocr.result.ItemVariant2
import app.ocr.result.ShownState
import android.content.Context
import android.graphics.Path
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.layout.Placeable
import app.ocr.result.ActionVariant
import app.demo.FooterSingletons
import app.demo.ListItemMapper
import app.demo.MultiLambda
import app.demo.SelectableItemLambda
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.max
import app.lazy.v1_2

/** Several one-argument lambdas in one class; [t] selects the body that [invoke] runs. */
@Suppress("UNCHECKED_CAST")
class t_2(
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?,
    @JvmField val x: Any?,
    @JvmField val y: Any?,
    @JvmField val z: Any?,
    @JvmField val t: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Only 0 to 4 have their own branch; every other selector value, including a negative one,
     * runs the list-building branch.
     */
    override fun invoke(obj: Any?): Any? = when (t) {
        0 -> {
            // Places every child of the box.
            var i = 0
            val placementScope = obj as h1.c0_2
            val placeables = u as Array<Placeable?>
            val measurables = v as List<*>
            val measureScope = w as h1.S_2
            val boxWidth = x as Ref.IntRef
            val boxHeight = y as Ref.IntRef
            val measurePolicy = z as u_2
            // Placeables and measurables are paired by the index i, so both must be in the same
            // order and measurables must be at least as long as placeables. Each placeable is cast
            // to non-null, so a null slot throws.
            for (placeable in placeables) {
                r_2.b(
                    placementScope,
                    placeable as Placeable,
                    measurables[i] as h1.O_2,
                    measureScope.layoutDirection,
                    boxWidth.element,
                    boxHeight.element,
                    measurePolicy.a,
                )
                i++
            }
            Unit
        }

        1 -> {
            // Draws the box, then the check mark.
            val drawScope = obj as U0.h_2
            // The border width is converted with drawScope.x and then floored, so a value of 2.6
            // becomes 2.0.
            val borderWidth = floor(drawScope.x(q0.d0_2.d))
            val boxColor = ((v as v1_2<*>).value as S0.v_2).a
            val borderColor = ((w as v1_2<*>).value as S0.v_2).a
            val radius = drawScope.x(q0.d0_2.e)
            val halfBorderWidth = borderWidth / 2.0f
            val borderStroke = U0.l_2(borderWidth, 0.0f, 0, 0, null, 30)
            val boxSize = R0.f_2.d(drawScope.e())
            val fill = U0.k_2.a
            // When S0.v_2.c returns true for the two colors, one filled rounded rect covers the
            // whole box and no border stroke is drawn.
            if (S0.v_2.c(boxColor, borderColor)) {
                U0.g_2.j(drawScope, boxColor, 0L, B.q_2.f(boxSize, boxSize), l5.a_2.g(radius, radius), fill, 226)
            } else {
                val innerOffset = H0.j_2.b(borderWidth, borderWidth)
                // The fill is inset by the border width on each side. With a box of 20 and a
                // border of 2 it sits at offset (2, 2) with size 16, and its corner radius is
                // radius minus 2, floored at 0.
                val innerSize = boxSize - 2 * borderWidth
                val innerRectSize = B.q_2.f(innerSize, innerSize)
                val innerRadius = max(0.0f, radius - borderWidth)
                U0.g_2.j(drawScope, boxColor, innerOffset, innerRectSize, l5.a_2.g(innerRadius, innerRadius), fill, 224)
                // The stroke is centred on its outline, so the rect is inset by half the border
                // width. With a box of 20 and a border of 2 it sits at offset (1, 1) with size 18
                // and radius minus 1.
                val borderOffset = H0.j_2.b(halfBorderWidth, halfBorderWidth)
                val borderSize = boxSize - borderWidth
                val borderRectSize = B.q_2.f(borderSize, borderSize)
                val borderRadius = radius - halfBorderWidth
                U0.g_2.j(drawScope, borderColor, borderOffset, borderRectSize, l5.a_2.g(borderRadius, borderRadius), borderStroke, 224)
            }

            val checkColor = ((x as v1_2<*>).value as S0.v_2).a
            val checkFraction = ((y as v1_2<*>).value as Number).toFloat()
            val centerShift = ((z as v1_2<*>).value as Number).toFloat()
            val checkCache = u as app.ui2.Z_2
            val checkStroke = U0.l_2(borderWidth, 0.0f, 2, 0, null, 26)
            val checkSize = R0.f_2.d(drawScope.e())
            // These four fractions come from fixed numbers and centerShift, and each is multiplied
            // by checkSize when the path is built.
            val pivotX = H0.j_2.y(0.4f, 0.5f, centerShift)
            val pivotY = H0.j_2.y(0.7f, 0.5f, centerShift)
            val startY = H0.j_2.y(0.5f, 0.5f, centerShift)
            val endY = H0.j_2.y(0.3f, 0.5f, centerShift)
            (checkCache.a as S0.j_2).d()
            val checkPath = checkCache.a
            val checkPathImpl = checkPath as S0.j_2
            // The check starts at 0.2 of the size, bends at the pivot and ends at 0.8. With a size
            // of 20 it runs from x = 4 to x = 16.
            checkPathImpl.a.moveTo(0.2f * checkSize, startY * checkSize)
            checkPathImpl.b(pivotX * checkSize, pivotY * checkSize)
            checkPathImpl.b(0.8f * checkSize, checkSize * endY)
            val pathMeasure = checkCache.b
            val androidPath: Path?
            if (checkPath != null) {
                if (checkPath !is S0.j_2) {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
                androidPath = checkPath.a
            } else {
                androidPath = null
            }
            // With forceClosed false, the measured length covers only the open stroke and adds no
            // closing edge.
            pathMeasure.a.setPath(androidPath, false)
            val segment = checkCache.c
            (segment as S0.j_2).d()
            // Only the drawn fraction of the check mark is copied into the segment path.
            pathMeasure.a(0.0f, pathMeasure.a.length * checkFraction, segment)
            // The segment path is drawn instead of the full check, so a checkFraction of 0.5 shows
            // the first half of the stroke length.
            drawScope.p(checkCache.c, checkColor, 1.0f, checkStroke, null, 3)
            Unit
        }

        2 -> {
            // Adds the accessibility actions of the sheet.
            val semantics = obj as p1.v_2
            val sheetState = u as w0.v0_2
            val dismissLabel = v as String
            val expandLabel = w as String
            val collapseLabel = x as String
            val onDismiss = y as () -> Unit
            val coroutineScope = z as R5.D_2
            val dismissAction = w0.T_2(onDismiss, 0)
            val config = semantics as p1.j_2
            config.h(p1.i_2.t, p1.a_2(dismissLabel, dismissAction))
            // The dismiss action is always added. Expand is offered only from PartiallyExpanded,
            // and collapse only when sheetState.c.d().a has a PartiallyExpanded key, so a sheet
            // without that key gets neither action.
            val currentValue = sheetState.c.g.value as w0.w0_2
            val partiallyExpanded = w0.w0_2.PartiallyExpanded
            if (currentValue == partiallyExpanded) {
                val expandAction = Z.q_2(sheetState, coroutineScope, sheetState, 6)
                config.h(p1.i_2.r, p1.a_2(expandLabel, expandAction))
            } else if (sheetState.c.d().a.containsKey(partiallyExpanded)) {
                val collapseAction = Z.X_2(7, sheetState, coroutineScope)
                config.h(p1.i_2.s, p1.a_2(collapseLabel, collapseAction))
            }
            Unit
        }

        3 -> {
            // If the factory is null or returns null, a plain WebView is built from the context.
            // The v callback then runs before the layout params are set and the saved state is
            // restored.
            val webView = (u as ((Context) -> WebView?)?)?.invoke(obj as Context) ?: WebView(obj as Context)
            (v as (WebView) -> Unit)(webView)
            webView.layoutParams = w as FrameLayout.LayoutParams
            val bundle: Bundle? = (x as app.webview.A_2).g
            // The state is restored only when x holds a saved bundle, so without one the view
            // starts empty.
            if (bundle != null) {
                webView.restoreState(bundle)
            }
            webView.webChromeClient = y as r3.a_2
            webView.webViewClient = z as r3.b_2
            (x as app.webview.A_2).h.value = webView
            webView
        }

        4 -> {
            // u runs before the variant is checked, so it has already run by the time an unknown
            // variant throws.
            obj as ActionVariant
            (u as () -> Unit).invoke()
            when (obj) {
                // Process default action click
                is DefaultVariant -> (v as (OpenAddressHelp) -> Unit).invoke(
                    OpenAddressHelp(
                        w as String,
                        (x as v1_2<*>).value as String,
                        ((y as v1_2<*>).value as? ShownState)?.ocrResults?.map { it.pdfOcrData },
                    ),
                )

                // Process any additional action click
                is ItemVariant2 -> (z as (ItemVariant2) -> Unit).invoke(obj)

                else -> throw IllegalStateException(
                    app.camera.tasks.E_2.e("Trying to process unknown action click: ", G5.z_2.a(obj.javaClass).b()),
                )
            }
            Unit
        }

        else -> {
            // Adds one item per list entry, followed by a single trailing item.
            val listScope = obj as f0.x_2
            // Every entry is read from u's current value. For example, three entries give three
            // items here plus the footer.
            val entries = (u as v1_2<*>).value as List<*>
            val itemKey = MultiLambda.itemKey
            val firstState = v as v1_2<*>
            val secondState = w as v1_2<*>
            val thirdState = x as v1_2<*>
            val firstCallback = y as (Any?) -> Any?
            val secondCallback = z as (Any?) -> Any?
            val itemType = MultiLambda.itemType
            val count = entries.size
            val keys = ListItemMapper(itemKey, entries, 0)
            val types = ListItemMapper(itemType, entries, 1)
            val itemContent = SelectableItemLambda(entries, firstState, secondState, thirdState, firstCallback, secondCallback)
            val composableContent = H0.c_2(-632812321, itemContent, true)
            val intervals = listScope as f0.i_2
            val interval = f0.g_2(keys, types, composableContent)
            // The whole list is registered as a single interval of count items, with keys and
            // types produced per index by the two mappers.
            intervals.a.a(count, interval)
            // The footer is added after the interval, so it always comes after the last entry,
            // even when the list is empty.
            X.s_2.i(listScope, FooterSingletons.content)
            Unit
        }
    }
}
