/*
 * Page-at-a-time OCR output: advance handles one page, and getText and getPages report it.
 */
package app.ocr2;

import java.io.IOException;
import java.util.List;

public interface OcrGenerator {
    String getText();

    List getPages();

    boolean advance() throws IOException;

    void close();
}
