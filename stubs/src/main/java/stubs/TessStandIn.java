package stubs;

import android.graphics.Bitmap;
import android.graphics.PointF;

import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;
import io.gallero.sdk.ocr.model.OcrElement;
import io.gallero.sdk.ocr.model.Page;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

import static com.googlecode.tesseract.android.TessBaseAPI.PageIteratorLevel.RIL_BLOCK;
import static com.googlecode.tesseract.android.TessBaseAPI.PageIteratorLevel.RIL_PARA;
import static com.googlecode.tesseract.android.TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE;
import static com.googlecode.tesseract.android.TessBaseAPI.PageIteratorLevel.RIL_WORD;

/**
 * Shared state and work of the tess-two stand-ins (Tesseract and Leptonica natives, whose Android
 * libraries can't load here): images (Pix) by handle, result iterators by handle, and the
 * searchable-PDF renderers by handle. Recognition hands the image on to Debian's Tesseract (the
 * tesseract command with TSV output, tesseract-ocr and tesseract-ocr-eng) in the asked languages
 * it has and the page segmentation mode; its words come back with their block, paragraph and line,
 * their box in pixels and confidence (0..100). The PDF renderer does real work: each added page's
 * image file becomes a PDF page (PdfStandInWriter) with the recognised words as its text layer,
 * written to "<output base>.pdf" when the document ends.
 */
final class TessStandIn {
    static final Map<Long, Bitmap> pixes = new HashMap<>();
    static final Map<Long, Cursor> cursors = new HashMap<>();
    static final Map<Long, String> rendererBases = new HashMap<>();
    static final Map<Long, PdfStandInWriter> writers = new HashMap<>();
    private static long nextHandle = 1L;
    private static List<String> installed;

    /** A word Tesseract read: block, paragraph, line and word numbers, box in pixels, confidence. */
    record Word(int[] ids, int left, int top, int right, int bottom, float confidence, String text) {
    }

    /** A result iterator: the page's words and the one it stands at. */
    static final class Cursor {
        final List<Word> words;
        int at;

        Cursor(List<Word> words) {
            this.words = words;
        }

        /** The words of the element at the level (a symbol reads as its word) that holds the current word. */
        List<Word> element(int level) {
            int from = at;
            while (from > 0 && at < words.size() && same(words.get(from - 1), words.get(at), level)) {
                from--;
            }
            return words.subList(from, end(level));
        }

        /** Where the next element at the level begins. */
        int end(int level) {
            int to = at;
            while (to < words.size() && same(words.get(to), words.get(at), level)) {
                to++;
            }
            return to;
        }
    }

    private TessStandIn() {
    }

    static synchronized long handle() {
        return nextHandle++;
    }

    static synchronized long addPix(Bitmap bitmap) {
        long handle = handle();
        pixes.put(handle, bitmap);
        return handle;
    }

    static synchronized Bitmap pix(long handle) {
        return pixes.get(handle);
    }

    static synchronized void beginDocument(long renderer) {
        writers.put(renderer, new PdfStandInWriter(null, rendererBases.get(renderer) + ".pdf", new PdfConfiguration()));
    }

    static synchronized boolean addPage(long renderer, String imagePath, Page ocrPage) {
        PdfStandInWriter writer = writers.get(renderer);
        if (writer == null) {
            return false;
        }
        writer.addPage(NativeImageOps.decode(imagePath), ocrPage);
        return true;
    }

    static synchronized boolean endDocument(long renderer) {
        PdfStandInWriter writer = writers.remove(renderer);
        if (writer == null) {
            return false;
        }
        try {
            writer.finish();
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the image with Tesseract in the "+"-joined languages it has (its default when none). */
    static List<Word> read(Bitmap image, String languages, int pageSegMode) {
        List<Word> words = new ArrayList<>();
        if (image == null) {
            return words;
        }
        try {
            File png = File.createTempFile("tesseract", ".png");
            try {
                BufferedImage picture = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                picture.setRGB(0, 0, image.getWidth(), image.getHeight(), NativeImageOps.pixels(image), 0, image.getWidth());
                ImageIO.write(picture, "png", png);
                List<String> command = new ArrayList<>(List.of("tesseract", png.getPath(), "stdout", "--psm", String.valueOf(pageSegMode)));
                String known = known(languages);
                if (!known.isEmpty()) {
                    command.addAll(List.of("-l", known));
                }
                command.add("tsv");
                for (String row : run(command).split("\n")) {
                    String[] f = row.split("\t", -1);
                    if (f.length == 12 && f[0].equals("5") && !f[11].isBlank()) {
                        int left = Integer.parseInt(f[6]);
                        int top = Integer.parseInt(f[7]);
                        words.add(new Word(new int[] {Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]),
                                Integer.parseInt(f[5])}, left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]),
                                Float.parseFloat(f[10]), f[11].trim()));
                    }
                }
                return words;
            } finally {
                png.delete();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized String known(String languages) throws IOException {
        if (installed == null) {
            installed = Arrays.asList(run(List.of("tesseract", "--list-langs")).split("\n"));
        }
        StringJoiner known = new StringJoiner("+");
        for (String language : languages == null ? new String[0] : languages.split("\\+")) {
            if (installed.contains(language)) {
                known.add(language);
            }
        }
        return known.toString();
    }

    private static String run(List<String> command) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
        builder.environment().put("OMP_THREAD_LIMIT", "1"); // more threads make each run many times slower
        Process process = builder.start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException(String.join(" ", command) + " failed");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return out;
    }

    /** Whether both words lie in one element of the level (RIL_BLOCK .. RIL_WORD, a symbol as its word). */
    static boolean same(Word a, Word b, int level) {
        int n = Math.min(level, RIL_WORD) + 1;
        return Arrays.equals(a.ids(), 0, n, b.ids(), 0, n);
    }

    /** Tesseract's text of the words: a word alone, else lines of words, each line and paragraph ended by a newline. */
    static String text(List<Word> words, int level) {
        if (level >= RIL_WORD) {
            return words.get(0).text();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            boolean last = i + 1 == words.size();
            out.append(words.get(i).text()).append(!last && same(words.get(i), words.get(i + 1), RIL_TEXTLINE) ? " " : "\n");
            if (last || !same(words.get(i), words.get(i + 1), RIL_PARA)) {
                out.append('\n');
            }
        }
        return out.toString();
    }

    /** The words' box in pixels: left, top, right, bottom. */
    static int[] box(List<Word> words) {
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0};
        for (Word w : words) {
            box[0] = Math.min(box[0], w.left());
            box[1] = Math.min(box[1], w.top());
            box[2] = Math.max(box[2], w.right());
            box[3] = Math.max(box[3], w.bottom());
        }
        return words.isEmpty() ? new int[4] : box;
    }

    /** The words' mean confidence (0..100), 0 for none. */
    static float confidence(List<Word> words) {
        float sum = 0;
        for (Word w : words) {
            sum += w.confidence();
        }
        return words.isEmpty() ? 0 : sum / words.size();
    }

    /**
     * The words as an element of the SDK's OCR model at the level (-1 for the page, which covers the
     * image): a page holds blocks, a block lines, a line words; boxes are normalized to the image.
     */
    static OcrElement element(List<Word> words, int level, int width, int height) {
        int inner = level == RIL_BLOCK ? RIL_TEXTLINE : Math.max(level + 1, RIL_BLOCK);
        List<OcrElement> children = new ArrayList<>();
        Cursor cursor = new Cursor(words);
        while (level < RIL_WORD && cursor.at < words.size()) {
            int end = cursor.end(inner);
            children.add(element(words.subList(cursor.at, end), inner, width, height));
            cursor.at = end;
        }
        int[] b = level < RIL_BLOCK ? new int[] {0, 0, width, height} : box(words);
        float left = (float) b[0] / width;
        float top = (float) b[1] / height;
        float right = (float) b[2] / width;
        float bottom = (float) b[3] / height;
        List<PointF> roi = Arrays.asList(new PointF(left, top), new PointF(right, top), new PointF(right, bottom), new PointF(left, bottom));
        String text = words.isEmpty() ? "" : text(words, level);
        double confidence = confidence(words);
        if (level < RIL_BLOCK) {
            return new Page(text, confidence, roi, (List) children);
        } else if (level == RIL_BLOCK) {
            return new Block(text, confidence, roi, (List) children);
        } else if (level == RIL_TEXTLINE) {
            return new Line(text, confidence, roi, (List) children);
        }
        return new io.gallero.sdk.ocr.model.Word(text, confidence, roi, List.of());
    }
}
