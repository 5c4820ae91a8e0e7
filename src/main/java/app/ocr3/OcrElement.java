package app.ocr3;

/** Marks an element of the OCR text overlay of a page (a recognised line). */
public interface OcrElement {
}
