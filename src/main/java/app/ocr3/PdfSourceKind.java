/*
 * Three shared, stateless DocumentSource markers built at class load. equals is not overridden, so
 * each marker is equal only to itself.
 */
package app.ocr3;

public final class PdfSourceKind implements DocumentSource { public static final PdfSourceKind PLAIN;
    public static final PdfSourceKind SEARCHABLE;
    public static final PdfSourceKind EDITABLE;

    static  {
       PLAIN = new PdfSourceKind();
       SEARCHABLE = new PdfSourceKind();
       EDITABLE = new PdfSourceKind();
    }
}
