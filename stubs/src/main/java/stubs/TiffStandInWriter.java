package stubs;

import android.graphics.Bitmap;

import io.gallero.sdk.imagefilters.GalleroBinarizationFilter;
import io.gallero.sdk.imagefilters.ParametricFilter;
import io.gallero.sdk.tiff.model.Binarization;
import io.gallero.sdk.tiff.model.CompressionMode;
import io.gallero.sdk.tiff.model.TiffGeneratorParameters;
import io.gallero.sdk.tiff.model.UserField;
import io.gallero.sdk.tiff.model.UserFieldDoubleValue;
import io.gallero.sdk.tiff.model.UserFieldIntValue;
import io.gallero.sdk.tiff.model.UserFieldStringValue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

/**
 * The TIFF writing of the native TIFF generators' stand-ins, done with the JDK's own TIFF writer
 * (javax.imageio): a multi-page file, one page per image, with the parameters' compression,
 * JPEG quality, deflate level, DPI and user fields (extra tags). A page is binarized with the
 * parameters' binarization filter (Gallero binarization when binarization is ENABLED and none is
 * set) and then stored as 1 bit per pixel; the CCITT compressions take only such pages.
 */
final class TiffStandInWriter {
    private final TiffGeneratorParameters parameters;
    private final List<BufferedImage> pages = new ArrayList<>();

    TiffStandInWriter(TiffGeneratorParameters parameters) {
        this.parameters = parameters;
    }

    /** Adds a page; false when the page can't be stored with the chosen compression. */
    boolean addPage(Bitmap bitmap, Binarization binarization) {
        ParametricFilter filter = parameters.getBinarizationFilter();
        boolean binarize = binarization == Binarization.ENABLED
                || binarization == Binarization.ENABLED_IF_BINARIZATION_FILTER_SET && filter != null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = NativeImageOps.pixels(bitmap);
        BufferedImage page;
        if (binarize) {
            ShadowCoreImageProcessor.apply(px, w, h, filter != null ? filter : new GalleroBinarizationFilter());
            page = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);
            for (int i = 0; i < px.length; i++) {
                px[i] = NativeImageOps.luma(px[i]) < 128 ? 0xff000000 : 0xffffffff;
            }
        } else if (isCcitt()) {
            return false;
        } else {
            page = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        page.setRGB(0, 0, w, h, px, 0, w);
        pages.add(page);
        return true;
    }

    /** The pages so far as one TIFF file. */
    byte[] write() throws IOException {
        if (pages.isEmpty()) {
            throw new IOException("A TIFF file needs at least one page");
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            ImageWriteParam param = writer.getDefaultWriteParam();
            String compression = compressionType();
            if (compression != null) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(compression);
                if (parameters.getCompression() == CompressionMode.JPEG) {
                    param.setCompressionQuality(parameters.getJpegQuality() / 100f);
                } else if (compression.equals("Deflate") || compression.equals("ZLib")) {
                    param.setCompressionQuality(parameters.getZipCompressionLevel() / 9f);
                }
            } else {
                param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
            }
            writer.prepareWriteSequence(null);
            for (BufferedImage page : pages) {
                writer.writeToSequence(new IIOImage(page, null, metadata(writer, page, param)), param);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return out.toByteArray();
    }

    private IIOMetadata metadata(ImageWriter writer, BufferedImage page, ImageWriteParam param) throws IOException {
        TIFFDirectory directory = TIFFDirectory.createFromMetadata(
                writer.getDefaultImageMetadata(new ImageTypeSpecifier(page), param));
        BaselineTIFFTagSet base = BaselineTIFFTagSet.getInstance();
        long[][] dpi = {{parameters.getDpi(), 1}};
        directory.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, dpi));
        directory.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, dpi));
        directory.addTIFFField(new TIFFField(base.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
                BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
        for (UserField field : parameters.getUserFields()) {
            if (field.getValue() instanceof UserFieldIntValue) {
                directory.addTIFFField(new TIFFField(tag(field, TIFFTag.TIFF_SLONG), TIFFTag.TIFF_SLONG, 1,
                        new int[]{((UserFieldIntValue) field.getValue()).getValue()}));
            } else if (field.getValue() instanceof UserFieldDoubleValue) {
                directory.addTIFFField(new TIFFField(tag(field, TIFFTag.TIFF_DOUBLE), TIFFTag.TIFF_DOUBLE, 1,
                        new double[]{((UserFieldDoubleValue) field.getValue()).getValue()}));
            } else if (field.getValue() instanceof UserFieldStringValue) {
                directory.addTIFFField(new TIFFField(tag(field, TIFFTag.TIFF_ASCII), TIFFTag.TIFF_ASCII, 1,
                        new String[]{((UserFieldStringValue) field.getValue()).getValue()}));
            }
        }
        return directory.getAsMetadata();
    }

    private static TIFFTag tag(UserField field, int type) {
        return new TIFFTag(field.getName(), field.getTag(), 1 << type);
    }

    private boolean isCcitt() {
        CompressionMode mode = parameters.getCompression();
        return mode == CompressionMode.CCITTRLE || mode == CompressionMode.CCITTRLEW
                || mode == CompressionMode.CCITT_T4 || mode == CompressionMode.CCITT_T6;
    }

    /** The JDK writer's name of the compression, null for none. */
    private String compressionType() {
        switch (parameters.getCompression()) {
            case CCITTRLE:
            case CCITTRLEW:
                return "CCITT RLE";
            case CCITT_T4:
                return "CCITT T.4";
            case CCITT_T6:
                return "CCITT T.6";
            case LZW:
                return "LZW";
            case JPEG:
                return "JPEG";
            case PACKBITS:
                return "PackBits";
            case DEFLATE:
                return "Deflate";
            case ADOBE_DEFLATE:
                return "ZLib";
            default:
                return null;
        }
    }
}
