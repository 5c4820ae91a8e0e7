package stubs;

import android.graphics.Bitmap;
import android.graphics.PointF;

import io.gallero.pdf.model.PageDirection;
import io.gallero.pdf.model.PageFit;
import io.gallero.pdf.model.PageSize;
import io.gallero.pdf.model.PdfAttributes;
import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.pdf.model.ResamplingMethod;
import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;
import io.gallero.sdk.ocr.model.Page;
import io.gallero.sdk.ocr.model.Word;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The PDF writing of the native PDF generators' stand-ins (android.graphics.pdf.PdfDocument has no
 * native backing under Robolectric, so the file is written here): one page per image, the image
 * as JPEG (jpegQuality) placed by the configuration's page size, direction, fit and DPI, optional
 * resampling to that DPI, an invisible text layer of OCR words, and the PDF attributes as the
 * document information.
 */
final class PdfStandInWriter {
    private final PdfConfiguration config;
    private final OutputStream target;
    private final String targetPath;
    private final List<byte[]> objects = new ArrayList<>();
    private final List<Integer> pageIds = new ArrayList<>();

    PdfStandInWriter(OutputStream target, String targetPath, PdfConfiguration config) {
        this.target = target;
        this.targetPath = targetPath;
        this.config = config;
        objects.add(null); // 1: catalog
        objects.add(null); // 2: page tree
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")); // 3
    }

    /** Adds a page showing the image, with the words of ocrPage (normalized boxes) as invisible text. */
    void addPage(Bitmap image, Page ocrPage) {
        float imageW = image.getWidth() * 72f / config.getDpi();
        float imageH = image.getHeight() * 72f / config.getDpi();
        float[] page = pageSize(imageW, imageH);
        float[] box = place(imageW, imageH, page[0], page[1]);

        Bitmap placed = image;
        if (config.getResamplingMethod() != ResamplingMethod.NONE) {
            int w = Math.max(1, Math.round(box[2] * config.getDpi() / 72f));
            int h = Math.max(1, Math.round(box[3] * config.getDpi() / 72f));
            placed = Bitmap.createScaledBitmap(image, w, h, config.getResamplingMethod() != ResamplingMethod.NEAREST);
        }
        byte[] jpeg = ShadowImageRef.compress(placed, Bitmap.CompressFormat.JPEG, config.getJpegQuality());
        int imageId = add(concat(ascii("<< /Type /XObject /Subtype /Image /Width " + placed.getWidth() + " /Height "
                + placed.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length "
                + jpeg.length + " >>\nstream\n"), jpeg, ascii("\nendstream")));

        StringBuilder content = new StringBuilder();
        content.append(String.format(java.util.Locale.ROOT, "q %.2f 0 0 %.2f %.2f %.2f cm /Im0 Do Q\n", box[2], box[3], box[0], box[1]));
        if (ocrPage != null) {
            for (Block block : ocrPage.getBlocks()) {
                for (Line line : block.getLines()) {
                    for (Word word : line.getWords()) {
                        appendWord(content, word, box);
                    }
                }
            }
        }
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        int contentId = add(concat(ascii("<< /Length " + stream.length + " >>\nstream\n"), stream, ascii("\nendstream")));
        pageIds.add(add(ascii(String.format(java.util.Locale.ROOT,
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] /Resources << /XObject << /Im0 %d 0 R >> /Font << /F1 3 0 R >> >> /Contents %d 0 R >>",
                page[0], page[1], imageId, contentId))));
    }

    /** Writes the document to the target stream or path, and returns its bytes. */
    byte[] finish() throws IOException {
        StringBuilder kids = new StringBuilder();
        for (int id : pageIds) {
            kids.append(id).append(" 0 R ");
        }
        objects.set(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.set(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pageIds.size() + " >>"));
        PdfAttributes a = config.getAttributes();
        int infoId = add(ascii("<< /Author " + text(a.getAuthor()) + " /Creator " + text(a.getCreator()) + " /Title "
                + text(a.getTitle()) + " /Subject " + text(a.getSubject()) + " /Keywords " + text(a.getKeywords()) + " >>"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("%PDF-1.4\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            out.write(ascii((i + 1) + " 0 obj\n"));
            out.write(objects.get(i));
            out.write(ascii("\nendobj\n"));
        }
        long xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) {
            table.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info ").append(infoId)
                .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(ascii(table.toString()));
        byte[] pdf = out.toByteArray();
        if (target != null) {
            target.write(pdf);
            target.flush();
        }
        if (targetPath != null) {
            try (OutputStream file = new FileOutputStream(targetPath)) {
                file.write(pdf);
            }
        }
        return pdf;
    }

    private void appendWord(StringBuilder content, Word word, float[] box) {
        List<PointF> roi = word.getRoi();
        if (roi.isEmpty() || word.getText().isEmpty()) {
            return;
        }
        float left = 1;
        float right = 0;
        float top = 1;
        float bottom = 0;
        for (PointF p : roi) {
            left = Math.min(left, p.x);
            right = Math.max(right, p.x);
            top = Math.min(top, p.y);
            bottom = Math.max(bottom, p.y);
        }
        float height = Math.max(1, (bottom - top) * box[3]);
        float width = Math.max(1, (right - left) * box[2]);
        float x = box[0] + left * box[2];
        float y = box[1] + (1 - bottom) * box[3];
        float natural = 0.5f * height * word.getText().length();
        content.append(String.format(java.util.Locale.ROOT, "BT 3 Tr /F1 %.2f Tf %.1f Tz %.2f %.2f Td %s Tj ET\n",
                height, 100 * width / natural, x, y, text(word.getText())));
    }

    /** Page width and height in points. */
    private float[] pageSize(float imageW, float imageH) {
        float[] size;
        switch (config.getPageSize()) {
            case LETTER: size = new float[]{612, 792}; break;
            case LEGAL: size = new float[]{612, 1008}; break;
            case A3: size = new float[]{842, 1191}; break;
            case A5: size = new float[]{420, 595}; break;
            case B4: size = new float[]{709, 1001}; break;
            case B5: size = new float[]{499, 709}; break;
            case EXECUTIVE: size = new float[]{522, 756}; break;
            case US4x6: size = new float[]{288, 432}; break;
            case US4x8: size = new float[]{288, 576}; break;
            case US5x7: size = new float[]{360, 504}; break;
            case COMM10: size = new float[]{297, 684}; break;
            case CUSTOM: return new float[]{imageW, imageH};
            default: size = new float[]{595, 842};
        }
        boolean landscape = config.getPageDirection() == PageDirection.LANDSCAPE
                || config.getPageDirection() == PageDirection.AUTO && imageW > imageH;
        return landscape ? new float[]{size[1], size[0]} : size;
    }

    /** The image's left, bottom, width and height on the page. */
    private float[] place(float imageW, float imageH, float pageW, float pageH) {
        if (config.getPageSize() == PageSize.CUSTOM || config.getPageFit() == PageFit.STRETCH) {
            return new float[]{0, 0, pageW, pageH};
        }
        float scale;
        if (config.getPageFit() == PageFit.FIT_IN) {
            scale = Math.min(pageW / imageW, pageH / imageH);
        } else if (config.getPageFit() == PageFit.FILL_IN) {
            scale = Math.max(pageW / imageW, pageH / imageH);
        } else {
            scale = 1;
        }
        float w = imageW * scale;
        float h = imageH * scale;
        return new float[]{(pageW - w) / 2, (pageH - h) / 2, w, h};
    }

    private int add(byte[] object) {
        objects.add(object);
        return objects.size();
    }

    /** A PDF string literal in WinAnsi; characters it lacks become '?'. */
    private static String text(String s) {
        StringBuilder out = new StringBuilder("(");
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 32 || c > 255) {
                out.append('?');
            } else {
                out.append(c);
            }
        }
        return out.append(')').toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
