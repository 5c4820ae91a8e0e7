/*
 * Resumes exportDocument after a suspension: invokeSuspend stores the resume value in result, sets
 * the top bit of flags, and re-enters outer.exportDocument with a null first argument and this
 * continuation.
 */
package app.document.export;

import java.io.File;

import y5.c_2;

import coroutines.context.e_2;

public final class PageLoadContinuation extends c_2 {
    public DocumentExporter loader;
    public File file;
    public Object result;
    public int flags;
    public final DocumentExporter outer;

    public PageLoadContinuation(DocumentExporter documentExporter, e_2 continuation) {
        super(continuation);
        this.outer = documentExporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.outer.exportDocument(null, this);
    }
}
