/*
 * Supplies a size on request; the result comes back as Object.
 */
package app.size;

import ocr.di.OcrContinuation;

public interface SizeResolver {

    Object size(OcrContinuation continuation);
}
