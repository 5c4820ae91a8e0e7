/*
 * Robolectric shadow of ImageRef that keeps each image as a Bitmap in one static pool keyed by a
 * random UUID; ShadowCoreImageProcessor reads and swaps those pixels through bitmapOf and replace.
 * The reference counts are plain ints on each entry. releaseStrongReference drops an entry once
 * both counts are 0 or below. upgradeSerializedReference never takes the serialized count below 0.
 * Entry.bitmap decodes lazy and hibernated images on first access, applies any pending region of
 * interest, and deletes the hibernation file. Encryption goes through the CoreStreamProvider, and
 * only when one is set.
 */
package stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import io.gallero.sdk.core.BasicImageLoadOptions;
import io.gallero.sdk.core.BufferImageLoadOptions;
import io.gallero.sdk.core.BufferLoadMode;
import io.gallero.sdk.core.EncodeImageOptions;
import io.gallero.sdk.core.EncodingFormat;
import io.gallero.sdk.core.EncryptionMode;
import io.gallero.sdk.core.ImageInfo;
import io.gallero.sdk.core.ImageRef;
import io.gallero.sdk.core.ImageRotation;
import io.gallero.sdk.core.ImageSource;
import io.gallero.sdk.core.ImageSourceType;
import io.gallero.sdk.core.PathImageLoadOptions;
import io.gallero.sdk.core.PathLoadMode;
import io.gallero.sdk.core.RawImageLoadOptions;
import io.gallero.sdk.core.SaveImageOptions;
import io.gallero.sdk.persistence.fileio.CoreStreamProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native image pool behind ImageRef. Images live as Bitmaps in a pool keyed by
 * UUID, each with a count of strong and of serialized references; an image leaves the pool when
 * both counts are 0, or when it is cleared. Lazily loaded images are decoded on first use.
 * Hibernation compresses an image to JPEG (in the hibernation cache directory when one is set,
 * through the storage crypting provider when one is set) and drops its pixels until next use.
 */
@Implements(value = ImageRef.class, isInAndroidSdk = false)
public class ShadowImageRef {

    /** One pooled image. */
    static final class Entry {
        final long created = System.currentTimeMillis();
        final ImageSource source;
        Bitmap bitmap;
        byte[] encoded;
        String lazyPath;
        boolean lazyEncrypted;
        Rect roi;
        File hibernated;
        boolean hibernatedEncrypted;
        int strong;
        int serialized;

        Entry(ImageSource source) {
            this.source = source;
        }

        /** The pixels, loading a lazy or hibernated image first. */
        synchronized Bitmap bitmap() {
            if (bitmap == null) {
                byte[] data = encoded;
                try {
                    if (data == null && hibernated != null) {
                        data = readAll(new FileInputStream(hibernated), hibernatedEncrypted);
                    } else if (data == null && lazyPath != null) {
                        data = readAll(new FileInputStream(lazyPath), lazyEncrypted);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Image data can't be read", e);
                }
                bitmap = crop(decode(data), roi);
                roi = null;
                encoded = null;
                lazyPath = null;
                if (hibernated != null) {
                    hibernated.delete();
                    hibernated = null;
                }
            }
            return bitmap;
        }

        long bitmapBytes() {
            return bitmap == null ? 0 : (long) bitmap.getRowBytes() * bitmap.getHeight();
        }

        long hibernationBytes() {
            return encoded != null ? encoded.length : hibernated != null ? hibernated.length() : 0;
        }

        void discard() {
            if (hibernated != null) {
                hibernated.delete();
            }
        }
    }

    private static final Map<UUID, Entry> POOL = new LinkedHashMap<>();
    private static CoreStreamProvider cryptingProvider;
    private static String hibernationDir;
    private static int hibernationQuality = 90;

    @RealObject
    private ImageRef realRef;

    @Resetter
    public static synchronized void reset() {
        releaseAllImages();
        cryptingProvider = null;
        hibernationDir = null;
        hibernationQuality = 90;
    }

    // ---- loading

    @Implementation
    protected static ImageRef fromPath(String path, PathImageLoadOptions options) {
        boolean encrypted = useEncryption(options.getEncryptionMode());
        Entry entry = new Entry(new ImageSource(ImageSourceType.FILE, path));
        entry.roi = options.getRoi();
        try {
            if (options.getLoadMode() == PathLoadMode.EAGER) {
                entry.bitmap = crop(decode(readAll(new FileInputStream(path), encrypted)), entry.roi);
                entry.roi = null;
            } else if (options.getLoadMode() == PathLoadMode.LAZY_WITH_COPY) {
                entry.encoded = readAll(new FileInputStream(path), encrypted);
            } else {
                if (!new File(path).isFile()) {
                    throw new IOException("No such file: " + path);
                }
                entry.lazyPath = path;
                entry.lazyEncrypted = encrypted;
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Image can't be loaded from " + path, e);
        }
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromEncodedBuffer(byte[] encodedBuffer, BufferImageLoadOptions options) {
        Entry entry = new Entry(new ImageSource(ImageSourceType.BUFFER, null));
        if (options.getLoadMode() == BufferLoadMode.LAZY) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(encodedBuffer, 0, encodedBuffer.length, bounds);
            if (bounds.outWidth <= 0) {
                throw new IllegalArgumentException("The buffer holds no image");
            }
            entry.encoded = encodedBuffer.clone();
            entry.roi = options.getRoi();
        } else {
            entry.bitmap = crop(decode(encodedBuffer), options.getRoi());
        }
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromNv21(byte[] nv21, int width, int height, RawImageLoadOptions options) {
        if (nv21.length < width * height) {
            throw new IllegalArgumentException("The buffer is smaller than " + width + "x" + height);
        }
        Bitmap frame = crop(NativeImageOps.bitmap(NativeImageOps.nv21ToArgb(nv21, width, height), width, height), options.getRoi());
        Entry entry = new Entry(new ImageSource(ImageSourceType.CAMERA, null));
        entry.bitmap = NativeImageOps.rotate(frame, quarterTurns(options.getOrientation()));
        return add(entry);
    }

    @Implementation
    protected static ImageRef fromBitmap(Bitmap bitmap, BasicImageLoadOptions options) {
        Entry entry = new Entry(new ImageSource(ImageSourceType.PLATFORM_IMAGE, null));
        entry.bitmap = crop(bitmap.copy(Bitmap.Config.ARGB_8888, true), options.getRoi());
        return add(entry);
    }

    // ---- pool settings

    @Implementation
    protected static synchronized void setStorageCryptingProvider(CoreStreamProvider provider) {
        cryptingProvider = provider;
    }

    @Implementation
    protected static synchronized void setHibernationCacheDirPath(String cacheDirPath) {
        hibernationDir = cacheDirPath;
    }

    @Implementation
    protected static synchronized void setHibernationJpegQuality(int quality) {
        hibernationQuality = quality;
    }

    // ---- reference counting

    @Implementation
    protected static synchronized void releaseAllImages() {
        for (Entry entry : POOL.values()) {
            entry.discard();
        }
        POOL.clear();
    }

    @Implementation
    protected static synchronized boolean acquireSerializedReference(UUID uniqueId) {
        Entry entry = POOL.get(uniqueId);
        if (entry == null) {
            return false;
        }
        entry.serialized++;
        return true;
    }

    @Implementation
    protected static synchronized boolean releaseStrongReference(UUID uniqueId) {
        Entry entry = POOL.get(uniqueId);
        if (entry == null) {
            return false;
        }
        entry.strong--;
        if (entry.strong <= 0 && entry.serialized <= 0) {
            POOL.remove(uniqueId);
            entry.discard();
        }
        return true;
    }

    @Implementation
    protected static synchronized boolean acquireStrongReference(UUID uniqueId) {
        Entry entry = POOL.get(uniqueId);
        if (entry == null) {
            return false;
        }
        entry.strong++;
        return true;
    }

    @Implementation
    protected static synchronized boolean upgradeSerializedReference(UUID uniqueId) {
        Entry entry = POOL.get(uniqueId);
        if (entry == null) {
            return false;
        }
        if (entry.serialized > 0) {
            entry.serialized--;
        }
        entry.strong++;
        return true;
    }

    @Implementation
    protected static synchronized void clear(UUID uniqueId) {
        Entry entry = POOL.remove(uniqueId);
        if (entry != null) {
            entry.discard();
        }
    }

    // ---- the referenced image

    @Implementation
    protected ImageRef clone() {
        Entry original = entry(realRef);
        Entry copy = new Entry(original.source);
        copy.bitmap = original.bitmap().copy(Bitmap.Config.ARGB_8888, true);
        return add(copy);
    }

    @Implementation
    protected void hibernate() {
        Entry entry = entry(realRef);
        synchronized (entry) {
            if (entry.bitmap == null) {
                return;
            }
            byte[] jpeg = compress(entry.bitmap, Bitmap.CompressFormat.JPEG, hibernationQuality);
            if (hibernationDir != null) {
                File file = new File(hibernationDir, realRef.getUniqueId() + ".jpg");
                boolean encrypted = cryptingProvider != null;
                try (OutputStream out = open(new FileOutputStream(file), encrypted)) {
                    out.write(jpeg);
                } catch (IOException e) {
                    throw new IllegalStateException("Image can't be hibernated", e);
                }
                entry.hibernated = file;
                entry.hibernatedEncrypted = encrypted;
            } else {
                entry.encoded = jpeg;
            }
            entry.bitmap = null;
        }
    }

    @Implementation
    protected byte[] encodeImage(EncodeImageOptions options) {
        boolean png = options.getFormat() == EncodingFormat.PNG;
        // In this shadow, a negative quality falls back to 90.
        return compress(entry(realRef).bitmap(), png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                options.getQuality() < 0 ? 90 : options.getQuality());
    }

    @Implementation
    protected boolean saveImage(String path, SaveImageOptions options) {
        if (options.getEncryptionMode() == EncryptionMode.REQUIRED && cryptingProvider == null) {
            return false;
        }
        // The output format follows the path's extension, in any case: .png gives PNG and anything
        // else gives JPEG.
        boolean png = path.toLowerCase().endsWith(".png");
        byte[] data = compress(entry(realRef).bitmap(), png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                options.getQuality() < 0 ? 90 : options.getQuality());
        try (OutputStream out = open(new FileOutputStream(path), useEncryption(options.getEncryptionMode()))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected ImageInfo info() {
        Bitmap bitmap = entry(realRef).bitmap();
        // The byte count is always width times height times 4, whatever the bitmap's config.
        return new ImageInfo(bitmap.getHeight(), bitmap.getWidth(), bitmap.getWidth() * bitmap.getHeight() * 4);
    }

    @Implementation
    protected Bitmap toBitmap() {
        return entry(realRef).bitmap().copy(Bitmap.Config.ARGB_8888, true);
    }

    // ---- for the other stand-ins

    /** The live pixels of a pooled image. */
    static Bitmap bitmapOf(ImageRef ref) {
        return entry(ref).bitmap();
    }

    /** Replaces the pixels of a pooled image, as the native image processor does in place. */
    static void replace(ImageRef ref, Bitmap bitmap) {
        Entry entry = entry(ref);
        synchronized (entry) {
            entry.bitmap = bitmap;
            entry.encoded = null;
            entry.lazyPath = null;
            entry.roi = null;
        }
    }

    /** The pooled images with their IDs, oldest first. */
    static synchronized List<Map.Entry<UUID, Entry>> entries() {
        return new ArrayList<>(POOL.entrySet());
    }

    // ---- helpers

    private static synchronized ImageRef add(Entry entry) {
        UUID id = UUID.randomUUID();
        POOL.put(id, entry);
        return new ImageRef(id, true);
    }

    private static synchronized Entry entry(ImageRef ref) {
        UUID id = ref.getUniqueId();
        Entry entry = id == null ? null : POOL.get(id);
        if (entry == null) {
            throw new IllegalStateException("The ImageRef is closed or its image was released");
        }
        return entry;
    }

    private static boolean useEncryption(EncryptionMode mode) {
        if (mode == EncryptionMode.REQUIRED && cryptingProvider == null) {
            throw new IllegalStateException("Encryption is required but no storage crypting provider is set");
        }
        return mode != EncryptionMode.DISABLED && cryptingProvider != null;
    }

    private static byte[] readAll(InputStream in, boolean encrypted) throws IOException {
        try (InputStream stream = encrypted ? cryptingProvider.getDecryptionStream(in) : in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static OutputStream open(OutputStream out, boolean encrypted) {
        return encrypted ? cryptingProvider.getEncryptionStream(out) : out;
    }

    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("The data holds no decodable image");
        }
        return bitmap;
    }

    private static Bitmap crop(Bitmap bitmap, Rect roi) {
        if (roi == null || roi.isEmpty()) {
            return bitmap;
        }
        Rect bounded = new Rect(roi);
        if (!bounded.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            throw new IllegalArgumentException("The region of interest lies outside the image");
        }
        return Bitmap.createBitmap(bitmap, bounded.left, bounded.top, bounded.width(), bounded.height());
    }

    static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    static int quarterTurns(ImageRotation rotation) {
        switch (rotation) {
            case CLOCKWISE_90:
                return 1;
            case CLOCKWISE_180:
                return 2;
            case COUNTERCLOCKWISE_90:
                return 3;
            default:
                return 0;
        }
    }
}
