/*
 * Every entry point turns its input into one ARGB int array for scan. scan rotates the image
 * upright, keeps the enabled formats that ZXING maps, and runs ZXing's multiple-barcode reader
 * with TRY_HARDER over the whole image. ctor and setConfig replace the single configuration field
 * that every scan reads, and the handle argument is ignored. Each result is mapped back to an SDK
 * format by a reverse lookup in ZXING, and one with no match is dropped. Points and normalized
 * points refer to the upright image. An empty enabled set returns an empty, unsuccessful result
 * without decoding.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import io.gallero.barcode.JniBarcodeScanner;
import io.gallero.sdk.barcode.BarcodeFormat;
import io.gallero.sdk.barcode.BarcodeFormatAztecConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatCodabarConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatCode128Configuration;
import io.gallero.sdk.barcode.BarcodeFormatCode39Configuration;
import io.gallero.sdk.barcode.BarcodeFormatCode93Configuration;
import io.gallero.sdk.barcode.BarcodeFormatCommonConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatCommonFourStateConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatCommonOneDConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatCommonTwoDConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatConfigurationBase;
import io.gallero.sdk.barcode.BarcodeFormatDataBarConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatDataBarExpandedConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatDataMatrixConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatItfConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatMaxiCodeConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatPdf417Configuration;
import io.gallero.sdk.barcode.BarcodeFormatQrCodeConfiguration;
import io.gallero.sdk.barcode.BarcodeFormatUpcEanConfiguration;
import io.gallero.sdk.barcode.BarcodeItem;
import io.gallero.sdk.barcode.BarcodeScannerConfiguration;
import io.gallero.sdk.barcode.BarcodeScannerResult;
import io.gallero.sdk.genericdocument.entity.GenericDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native barcode scanner behind JniBarcodeScanner: reads barcodes for real with
 * ZXing from the Bitmap, JPEG, NV21 frame (whole or an area of it) or RGBA bytes, turned upright by
 * the frame orientation first. Only the formats the configuration enables are looked for (of those
 * ZXing reads: Aztec, Codabar, Code 39/93/128, Data Matrix, EAN-8/13, ITF, MaxiCode, PDF417, QR,
 * DataBar, DataBar Expanded, UPC-A/E). The text is parsed into the configured document formats by
 * BarcodeTextParser, and onlyAcceptDocuments drops barcodes without one. No source image is
 * returned (returnBarcodeImage is not served), and the per-format size, quiet-zone and regex
 * settings are left to the SDK's own filters.
 */
@Implements(value = JniBarcodeScanner.class, isInAndroidSdk = false)
public class ShadowJniBarcodeScanner {
    private BarcodeScannerConfiguration configuration = new BarcodeScannerConfiguration();

    @Implementation
    protected long ctor(BarcodeScannerConfiguration parameters) {
        configuration = parameters;
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected void setConfig(long nativePtr, BarcodeScannerConfiguration config) {
        configuration = config;
    }

    @Implementation
    protected BarcodeScannerResult scanFromBitmap(long ptr, Bitmap bitmap, int orientation) {
        return scan(NativeImageOps.pixels(bitmap), bitmap.getWidth(), bitmap.getHeight(), orientation);
    }

    @Implementation
    protected BarcodeScannerResult scanFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return scanFromBitmap(ptr, NativeImageOps.decode(jpeg), orientation);
    }

    @Implementation
    protected BarcodeScannerResult scan$documentscanner(long ptr, byte[] nv21, int width, int height, int orientation) {
        return scan(NativeImageOps.nv21ToArgb(nv21, width, height), width, height, orientation);
    }

    /** Pixels outside the area are blanked, so the points stay in frame coordinates. */
    @Implementation
    protected BarcodeScannerResult scanInArea$documentscanner(long ptr, byte[] nv21, int width, int height,
                                                              int areaLeft, int areaTop, int areaWidth, int areaHeight,
                                                              int orientation) {
        int[] px = NativeImageOps.nv21ToArgb(nv21, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x < areaLeft || y < areaTop || x >= areaLeft + areaWidth || y >= areaTop + areaHeight) {
                    px[y * width + x] = 0xffffffff;
                }
            }
        }
        return scan(px, width, height, orientation);
    }

    @Implementation
    protected BarcodeScannerResult scanFromRgba$documentscanner(long ptr, byte[] img, int width, int height, int orientation) {
        int[] px = new int[width * height];
        for (int i = 0; i < px.length; i++) {
            px[i] = ((img[i * 4 + 3] & 0xff) << 24) | ((img[i * 4] & 0xff) << 16) | ((img[i * 4 + 1] & 0xff) << 8) | (img[i * 4 + 2] & 0xff);
        }
        return scan(px, width, height, orientation);
    }

    private BarcodeScannerResult scan(int[] argb, int width, int height, int orientation) {
        Bitmap upright = NativeImageOps.upright(NativeImageOps.bitmap(argb, width, height), orientation);
        int w = upright.getWidth();
        int h = upright.getHeight();
        Set<com.google.zxing.BarcodeFormat> wanted = EnumSet.noneOf(com.google.zxing.BarcodeFormat.class);
        for (BarcodeFormat format : enabledFormats(configuration)) {
            com.google.zxing.BarcodeFormat z = ZXING.get(format);
            if (z != null) {
                wanted.add(z);
            }
        }
        List<BarcodeItem> items = new ArrayList<>();
        if (!wanted.isEmpty()) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, NativeImageOps.pixels(upright))));
            Result[] results;
            try {
                results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
            } catch (NotFoundException e) {
                results = new Result[0];
            }
            for (Result result : results) {
                BarcodeItem item = item(result, w, h);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return new BarcodeScannerResult(items, !items.isEmpty());
    }

    private BarcodeItem item(Result result, int width, int height) {
        BarcodeFormat format = null;
        for (Map.Entry<BarcodeFormat, com.google.zxing.BarcodeFormat> e : ZXING.entrySet()) {
            if (e.getValue() == result.getBarcodeFormat()) {
                format = e.getKey();
            }
        }
        String text = result.getText();
        GenericDocument document = BarcodeTextParser.parse(text, configuration.getExtractedDocumentFormats());
        if (format == null || (document == null && configuration.getOnlyAcceptDocuments())) {
            return null;
        }
        List<Point> quad = quad(result.getResultPoints());
        List<PointF> normalized = new ArrayList<>();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (Point p : quad) {
            normalized.add(new PointF(p.x / (float) width, p.y / (float) height));
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        // The share of the image the barcode spans in both directions (a 1D read spans one row).
        double sizeScore = quad.isEmpty() ? 0.0 : maxY == minY ? (maxX - minX) / (double) width
                : Math.min((maxX - minX) / (double) width, (maxY - minY) / (double) height);
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        Object extension = metadata == null ? null : metadata.get(ResultMetadataType.UPC_EAN_EXTENSION);
        Object symbology = metadata == null ? null : metadata.get(ResultMetadataType.SYMBOLOGY_IDENTIFIER);
        boolean gs1 = symbology != null && List.of("]C1", "]e0", "]d2", "]Q3", "]J1").contains(symbology.toString());
        return new BarcodeItem(text, format, quad, normalized, false, null, text.getBytes(StandardCharsets.UTF_8),
                extension == null ? "" : extension.toString(), gs1, false, 1, sizeScore, document);
    }

    /**
     * Four corners from ZXing's points: a 1D read gives the two ends of its scan line, a QR code the
     * centres of its three finder patterns (bottom left, top left, top right; the fourth corner
     * completes the parallelogram), the other 2D codes four or more corners.
     */
    private static List<Point> quad(ResultPoint[] points) {
        List<Point> quad = new ArrayList<>();
        if (points == null || points.length < 2) {
            return quad;
        }
        if (points.length == 2) {
            Point a = point(points[0]), b = point(points[1]);
            quad.add(a);
            quad.add(b);
            quad.add(new Point(b));
            quad.add(new Point(a));
        } else if (points.length == 3) {
            Point bl = point(points[0]), tl = point(points[1]), tr = point(points[2]);
            quad.add(tl);
            quad.add(tr);
            quad.add(new Point(tr.x + bl.x - tl.x, tr.y + bl.y - tl.y));
            quad.add(bl);
        } else {
            for (int i = 0; i < 4; i++) {
                quad.add(point(points[i]));
            }
        }
        return quad;
    }

    private static Point point(ResultPoint p) {
        return new Point(Math.round(p.getX()), Math.round(p.getY()));
    }

    private static final Map<BarcodeFormat, com.google.zxing.BarcodeFormat> ZXING = new EnumMap<>(BarcodeFormat.class);

    static {
        ZXING.put(BarcodeFormat.AZTEC, com.google.zxing.BarcodeFormat.AZTEC);
        ZXING.put(BarcodeFormat.CODABAR, com.google.zxing.BarcodeFormat.CODABAR);
        ZXING.put(BarcodeFormat.CODE_39, com.google.zxing.BarcodeFormat.CODE_39);
        ZXING.put(BarcodeFormat.CODE_93, com.google.zxing.BarcodeFormat.CODE_93);
        ZXING.put(BarcodeFormat.CODE_128, com.google.zxing.BarcodeFormat.CODE_128);
        ZXING.put(BarcodeFormat.DATA_MATRIX, com.google.zxing.BarcodeFormat.DATA_MATRIX);
        ZXING.put(BarcodeFormat.EAN_8, com.google.zxing.BarcodeFormat.EAN_8);
        ZXING.put(BarcodeFormat.EAN_13, com.google.zxing.BarcodeFormat.EAN_13);
        ZXING.put(BarcodeFormat.ITF, com.google.zxing.BarcodeFormat.ITF);
        ZXING.put(BarcodeFormat.MAXI_CODE, com.google.zxing.BarcodeFormat.MAXICODE);
        ZXING.put(BarcodeFormat.PDF_417, com.google.zxing.BarcodeFormat.PDF_417);
        ZXING.put(BarcodeFormat.QR_CODE, com.google.zxing.BarcodeFormat.QR_CODE);
        ZXING.put(BarcodeFormat.DATABAR, com.google.zxing.BarcodeFormat.RSS_14);
        ZXING.put(BarcodeFormat.DATABAR_EXPANDED, com.google.zxing.BarcodeFormat.RSS_EXPANDED);
        ZXING.put(BarcodeFormat.UPC_A, com.google.zxing.BarcodeFormat.UPC_A);
        ZXING.put(BarcodeFormat.UPC_E, com.google.zxing.BarcodeFormat.UPC_E);
    }

    /** The formats the configuration's format configurations switch on. */
    static Set<BarcodeFormat> enabledFormats(BarcodeScannerConfiguration configuration) {
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (BarcodeFormatConfigurationBase c : configuration.getBarcodeFormatConfigurations()) {
            if (c instanceof BarcodeFormatCommonConfiguration) {
                formats.addAll(((BarcodeFormatCommonConfiguration) c).getFormats());
            } else if (c instanceof BarcodeFormatCommonOneDConfiguration) {
                formats.addAll(((BarcodeFormatCommonOneDConfiguration) c).getFormats());
            } else if (c instanceof BarcodeFormatCommonTwoDConfiguration) {
                formats.addAll(((BarcodeFormatCommonTwoDConfiguration) c).getFormats());
            } else if (c instanceof BarcodeFormatCommonFourStateConfiguration) {
                formats.addAll(((BarcodeFormatCommonFourStateConfiguration) c).getFormats());
            } else if (c instanceof BarcodeFormatCodabarConfiguration) {
                formats.add(BarcodeFormat.CODABAR);
            } else if (c instanceof BarcodeFormatCode39Configuration) {
                if (((BarcodeFormatCode39Configuration) c).getCode39()) formats.add(BarcodeFormat.CODE_39);
            } else if (c instanceof BarcodeFormatCode93Configuration) {
                formats.add(BarcodeFormat.CODE_93);
            } else if (c instanceof BarcodeFormatCode128Configuration) {
                formats.add(BarcodeFormat.CODE_128);
            } else if (c instanceof BarcodeFormatDataBarConfiguration) {
                formats.add(BarcodeFormat.DATABAR);
            } else if (c instanceof BarcodeFormatDataBarExpandedConfiguration) {
                formats.add(BarcodeFormat.DATABAR_EXPANDED);
            } else if (c instanceof BarcodeFormatItfConfiguration) {
                formats.add(BarcodeFormat.ITF);
            } else if (c instanceof BarcodeFormatUpcEanConfiguration) {
                BarcodeFormatUpcEanConfiguration u = (BarcodeFormatUpcEanConfiguration) c;
                if (u.getEan8()) formats.add(BarcodeFormat.EAN_8);
                if (u.getEan13()) formats.add(BarcodeFormat.EAN_13);
                if (u.getUpca()) formats.add(BarcodeFormat.UPC_A);
                if (u.getUpce()) formats.add(BarcodeFormat.UPC_E);
            } else if (c instanceof BarcodeFormatAztecConfiguration) {
                formats.add(BarcodeFormat.AZTEC);
            } else if (c instanceof BarcodeFormatQrCodeConfiguration) {
                if (((BarcodeFormatQrCodeConfiguration) c).getQr()) formats.add(BarcodeFormat.QR_CODE);
            } else if (c instanceof BarcodeFormatPdf417Configuration) {
                formats.add(BarcodeFormat.PDF_417);
            } else if (c instanceof BarcodeFormatDataMatrixConfiguration) {
                formats.add(BarcodeFormat.DATA_MATRIX);
            } else if (c instanceof BarcodeFormatMaxiCodeConfiguration) {
                formats.add(BarcodeFormat.MAXI_CODE);
            }
        }
        return formats;
    }
}
