/*
 * Loads a page by running a SharedFileCleanup, built from this loader and the page uid, inside
 * withContext on the given dispatcher. The constructor checks the three repositories with
 * KotlinIntrinsics and keeps the documents repository, the page image storage and the dispatcher.
 */
package app.document.export;

import app.dialog.KotlinIntrinsics;

import app.repository.DocumentsRepository;
import app.repository.PageRepository;

import app.pages2.PageImageRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class PageLoader {

    public final PageImageRepository pageFileStorage;
    public final DocumentsRepository documentsRepository;
    public final CoroutineDispatcher dispatcher;

    public PageLoader(
            DocumentsRepository documentsRepository,
            PageRepository pagesRepository,
            PageImageRepository pageFileStorage,
            CoroutineDispatcher dispatcher
    ) {
        KotlinIntrinsics.checkParameterNotNull("documentsRepository", documentsRepository);
        KotlinIntrinsics.checkParameterNotNull("pagesRepository", pagesRepository);
        KotlinIntrinsics.checkParameterNotNull("pageFileStorage", pageFileStorage);

        this.documentsRepository = documentsRepository;
        this.pageFileStorage = pageFileStorage;

        // The dispatcher is stored without a check and decides where every loadPage call does its
        // work.
        this.dispatcher = dispatcher;
    }

    /**
     * Runs the page load on dispatcher. The suspension marker is passed back unchanged so the
     * caller resumes later; any other outcome returns Unit.
     */
    public final Object loadPage(String pageUid, Continuation $completion) {
        // A new SharedFileCleanup is created each time the block runs, so one load shares nothing
        // with another except this loader's fields.
        Object result = BuildersKt.withContext(
                dispatcher,
                (Function2) (scope, continuation) -> new SharedFileCleanup(this, pageUid).run((CoroutineScope) scope, (Continuation) continuation),
                $completion
        );
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
