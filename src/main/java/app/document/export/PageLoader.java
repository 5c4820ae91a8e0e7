package app.document.export;

import app.dialog.KotlinIntrinsics;

import app.repository.DocumentsRepository;
import app.repository.PageRepository;

import app.pages2.PageImageRepository;

import R5.z_2;

import s5.w_2;

import x5.a_2;

public final class PageLoader {

    public final PageImageRepository pageFileStorage;
    public final DocumentsRepository documentsRepository;
    public final z_2 dispatcher;

    public PageLoader(
            DocumentsRepository documentsRepository,
            PageRepository pagesRepository,
            PageImageRepository pageFileStorage,
            X5.e_2 dispatcher
    ) {
        KotlinIntrinsics.checkParameterNotNull("documentsRepository", documentsRepository);
        KotlinIntrinsics.checkParameterNotNull("pagesRepository", pagesRepository);
        KotlinIntrinsics.checkParameterNotNull("pageFileStorage", pageFileStorage);

        this.documentsRepository = documentsRepository;
        this.pageFileStorage = pageFileStorage;

        this.dispatcher = dispatcher;
    }

    /**
     * Runs the page load on dispatcher. The suspension marker is passed back unchanged so the
     * caller resumes later; any other outcome returns w_2.a.
     */
    public final Object loadPage(String pageUid, w5.e_2 $completion) {
        Object result = KotlinIntrinsics.runWithContext(
                $completion,
                dispatcher,
                new JsonObjectFactory(this, pageUid, null)
        );
        if (result == a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return w_2.a;
    }
}
