/*
 * Renders one page of a horizontal pager from the list held in pages, with kind choosing between
 * two layouts. k unboxes the page index and flags and calls renderPage, which looks the index up
 * in the current list. When an entry exists it builds a cached PageScaleEffect for that page,
 * applies it to a fill element, caches a click callback and draws the page through
 * KotlinIntrinsics.t; otherwise it draws only an e0.r_2.a element. Kind 0 passes no extra adapter,
 * while kind 1 adds a PageClickAdapter and uses different factory calls.
 */
package app.ocr.result;

import F5.FourArgFunction;
import G5.ArityLambda;
import app.dialog.KotlinIntrinsics;
import app.dialog.PolygonSpec;
import app.lazy.StateRef;
import app.scanner.ui.ErrorFormatter;
import h0.PagerStateImpl;
import k1.PageClickAdapter;
import t5.CollectionUtils2;
import java.util.List;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.ui.graphics.a_2;

public final class PagerPageContent extends ArityLambda implements FourArgFunction {
    public final int kind;
    public final StateRef pages;
    public final h0.M_2 pagerState;
    public final F5.c_2 onPageClick;

    public PagerPageContent(StateRef pages, PagerStateImpl pagerState, F5.c_2 onPageClick, int kind) {
        super(4);
        this.kind = kind;
        this.pages = pages;
        this.pagerState = pagerState;
        this.onPageClick = onPageClick;
    }

    @Override
    public final Object k(Object pagerScope, Object page, Object composer, Object changedFlags) {
        int pageIndex = ((Number) page).intValue();
        int flags = ((Number) changedFlags).intValue();
        renderPage((h0.E_2) pagerScope, pageIndex, (z0.o_2) composer, flags);
        return s5.w_2.a;
    }

    /**
     * Each T call with a numeric key is closed by a later q(false) in the same branch, three of
     * each per branch, so adding or removing a cached block must keep them balanced.
     */
    public final void renderPage(h0.E_2 pagerScope, int page, z0.o_2 composer, int changedFlags) {
        s5.w_2 rendered = s5.w_2.a;
        Object empty = z0.n_2.a;
        int kind = this.kind;
        F5.c_2 onPageClick = this.onPageClick;
        h0.M_2 pagerState = this.pagerState;
        StateRef pages = this.pages;
        boolean trueValue = true;
        switch (kind) {
            case 0: {
                KotlinIntrinsics.j0("$this$HorizontalPager", pagerScope);
                // The current List value of pages and the index go to CollectionUtils2.x2; a null
                // result leaves rendered null and takes the fallback path below.
                PolygonSpec pageSpec = (PolygonSpec) CollectionUtils2.x2(page, (List) pages.getValue());
                z0.s_2 composerImpl = (z0.s_2) composer;
                composerImpl.T(1193414103);
                if (pageSpec == null) {
                    rendered = null;
                } else {
                    FillElement fillElement = d_2.c;
                    composerImpl.T(1793433307);
                    boolean pagerChanged = composerImpl.g(pagerState);
                    // invalid joins composerImpl.g(pagerState) with a check on the index: in
                    // changedFlags, 32 of the 16 and 32 bits alone forces true, 16 or 48 give
                    // false, and when both are clear, as with flags 0 or 64, composerImpl.e(page)
                    // decides. The | keeps g called every time, while && calls e only when needed.
                    boolean invalid = pagerChanged | ((((changedFlags & 112) ^ 48) > 32 && composerImpl.e(page)) || (changedFlags & 48) == 32 ? trueValue : false);
                    Object cachedEffect = composerImpl.I();
                    // A new PageScaleEffect is also made when the slot still holds z0.n_2.a, and
                    // it is passed to d0 so later passes can take it from I().
                    if (invalid || cachedEffect == empty) {
                        cachedEffect = new PageScaleEffect(pagerState, page, 0);
                        composerImpl.d0(cachedEffect);
                    }
                    F5.c_2 scaleEffect = (F5.c_2) cachedEffect;
                    composerImpl.q(false);
                    L0.r_2 scaledModifier = a_2.n(fillElement, scaleEffect);
                    composerImpl.T(1793456569);
                    boolean clickChanged = composerImpl.g(onPageClick);
                    Object cachedClick = composerImpl.I();
                    if (clickChanged || cachedClick == empty) {
                        // Kind 0 builds the click callback with ErrorFormatter.o and 19 whenever g
                        // reports onPageClick or the slot holds z0.n_2.a.
                        cachedClick = ErrorFormatter.o(19, onPageClick, composerImpl);
                    }
                    F5.a_2 onClick = (F5.a_2) cachedClick;
                    composerImpl.q(false);
                    // Kind 0 passes null as the third argument and 4 as the last; kind 1 passes
                    // its PageClickAdapter and 0.
                    KotlinIntrinsics.t(scaledModifier, pageSpec, null, onClick, composerImpl, 64, 4);
                }
                composerImpl.q(false);
                // rendered stays non-null only when an entry was drawn, so the fallback runs
                // exactly when x2 returned null.
                if (rendered == null) {
                    e0.r_2.a(d_2.c, composerImpl, 6);
                }
                return;
            }
            default: {
                KotlinIntrinsics.j0("$this$HorizontalPager", pagerScope);
                PolygonSpec polygonSpec = (PolygonSpec) CollectionUtils2.x2(page, (List) pages.getValue());
                z0.s_2 composerImpl = (z0.s_2) composer;
                composerImpl.T(1757971185);
                if (polygonSpec == null) {
                    rendered = null;
                } else {
                    FillElement fillElement = d_2.c;
                    composerImpl.T(1964758548);
                    boolean pagerChanged = composerImpl.g(pagerState);
                    boolean invalid = pagerChanged | ((((changedFlags & 112) ^ 48) > 32 && composerImpl.e(page)) || (changedFlags & 48) == 32 ? trueValue : false);
                    Object cachedEffect = composerImpl.I();
                    if (invalid || cachedEffect == empty) {
                        cachedEffect = new PageScaleEffect(pagerState, page, 1);
                        composerImpl.d0(cachedEffect);
                    }
                    F5.c_2 scaleEffect = (F5.c_2) cachedEffect;
                    composerImpl.q(false);
                    L0.r_2 scaledModifier = a_2.n(fillElement, scaleEffect);
                    // Only kind 1 wraps the found spec and onPageClick in a PageClickAdapter with
                    // code 26, created anew on each pass rather than cached.
                    PageClickAdapter pageClickAdapter = new PageClickAdapter(26, polygonSpec, onPageClick);
                    composerImpl.T(1964784958);
                    boolean clickChanged = composerImpl.g(onPageClick);
                    Object cachedClick = composerImpl.I();
                    if (clickChanged || cachedClick == empty) {
                        // Kind 1 uses ErrorFormatter.v with 24 in place of o with 19.
                        cachedClick = ErrorFormatter.v(24, onPageClick, composerImpl);
                    }
                    F5.a_2 onClick = (F5.a_2) cachedClick;
                    composerImpl.q(false);
                    KotlinIntrinsics.t(scaledModifier, polygonSpec, pageClickAdapter, onClick, composerImpl, 64, 0);
                }
                composerImpl.q(false);
                if (rendered == null) {
                    e0.r_2.a(d_2.c, composerImpl, 6);
                }
                return;
            }
        }
    }
}
