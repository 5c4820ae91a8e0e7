/*
 * Reprocesses one page of the draft session in place. The page at index is first replaced by a
 * copy of itself. It is then run through the session's page processor with a filter built from
 * pageSource, and the processed result is stored back at the same index.
 */
package app.document3;

import app.dialog.KotlinIntrinsics;
import app.document.EmptyPageMarker;
import app.filters.JsonMapConverter;
import app.ocr3.Page2;
import app.ocr3.PageProcessingOptions;
import io.gallero.sdk.persistence.page.legacy.Page;
import io.gallero.sdk.util.log.LoggerProvider;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReplacePageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DraftScanningSession owner;
    public final int index;
    public final PageProcessingOptions pageSource;

    public ReplacePageCoroutine(DraftScanningSession owner, int index, PageProcessingOptions pageSource, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.index = index;
        this.pageSource = pageSource;
    }

    public final Continuation create(Object value, Continuation completion) {
        int index = this.index;
        PageProcessingOptions pageSource = this.pageSource;
        return new ReplacePageCoroutine(owner, index, pageSource, completion);
    }

    public final Object invoke(Object value, Object completion) {
        ReplacePageCoroutine coroutine = (ReplacePageCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        KotlinIntrinsics.throwOnFailure(result);
        DraftScanningSession owner = this.owner;
        List pages = (List) owner.pages.getValue();
        int index = this.index;
        // An index outside the list throws here, before any replacement, and the exception is not
        // caught.
        Page2 oldPage = (Page2) pages.get(index);
        EmptyPageMarker marker = EmptyPageMarker.INSTANCE;
        owner.replacePage(index, Page2.copy(oldPage));
        // Reads the page back from the list, so processing starts from what replacePage stored
        // rather than from the local copy.
        Page2 currentPage = (Page2) ((List) owner.pages.getValue()).get(index);
        Page page = PageStates.toLegacyPage(currentPage);
        // The rotation is taken before processing and passed again to toPageState and
        // checkDocumentQuality for the new page.
        int rotation = currentPage.rotation;
        try {
            Page processed = owner.pageProcessor.process(page, JsonMapConverter.toFilter(pageSource));
            owner.replacePage(index, PageStates.toPageState(processed, rotation, owner.checkDocumentQuality(processed.getPageId(), rotation)));
        } catch (Throwable error) {
            LoggerProvider.getLogger().logException(error);
        }
        return Unit.INSTANCE;
    }
}
