/*
 * Writes TIFF output from in-memory Bitmaps or from image files, either to a target file,
 * returning the native boolean, or into a returned byte array. Every public method checks its
 * arguments, builds a local block and passes it to runDisposing, which invokes the block with the
 * native writer handle as a Number. The block then calls one of four private natives. The handle
 * is created by the native ctor and released by dtor, both public so SelfDisposable can drive
 * them.
 */
package io.gallero.tiffwriter;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.gallero.sdk.tiff.model.TiffGeneratorParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.gallero.core.SelfDisposable;

public final class NativeTIFFWriter extends SelfDisposable {
    public NativeTIFFWriter() {
        super();
    }

    /**
     * Images and parameters go to native unchanged; only targetFile is reduced to its path string
     * inside the block.
     */
    public final boolean writeTIFFFromImages(Bitmap[] images, File targetFile, TiffGeneratorParameters parameters) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        final class WriteImagesBlock extends Lambda implements Function1 {
            public WriteImagesBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                // runDisposing hands the handle in boxed; unboxing it to long matches the first
                // parameter of each native.
                long longValue = ((Number) parameter).longValue();
                NativeTIFFWriter nativeTiffWriter = NativeTIFFWriter.this;
                Bitmap[] bitmaps = images;
                String path = targetFile.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "targetFile.path");
                long l = longValue;
                // writeTIFF returns a primitive boolean, which is boxed here because Function1
                // must return an Object.
                Boolean result = nativeTiffWriter.writeTIFF(l, bitmaps, path, parameters);
                return result;
            }
        }
        Boolean result = (Boolean)this.runDisposing(new WriteImagesBlock());
        return result.booleanValue();
    }

    /**
     * Buffer variant: there is no target file, and the byte array from native is cast back from
     * runDisposing's Object result and returned.
     */
    public final byte[] writeTIFFFromImages(Bitmap[] images, TiffGeneratorParameters parameters) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        final class WriteImagesBufferBlock extends Lambda implements Function1 {
            public WriteImagesBufferBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                long longValue = ((Number) parameter).longValue();
                NativeTIFFWriter nativeTiffWriter = NativeTIFFWriter.this;
                Bitmap[] bitmaps = images;
                long l = longValue;
                byte[] result = nativeTiffWriter.writeTIFFToBuffer(l, bitmaps, parameters);
                return result;
            }
        }

        byte[] result = (byte[])this.runDisposing(new WriteImagesBufferBlock());
        return result;
    }

    public final boolean writeTIFFFromFiles(List<? extends File> sourceFiles, File targetFile, TiffGeneratorParameters parameters) {
        Intrinsics.checkNotNullParameter(sourceFiles, "sourceFiles");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // Paths are collected eagerly and in list order, so the block deals only with strings; an
        // empty list yields an empty path array for native.
        ArrayList paths = new ArrayList();
        Iterator filesIterator = sourceFiles.iterator();
        while(filesIterator.hasNext()) {
            File file = (File)filesIterator.next();
            String path = file.getPath();
            // File.getPath never returns null, so this check only restates the Kotlin non-null
            // contract.
            Intrinsics.checkNotNullExpressionValue(path, "sourceFile.path");
            paths.add(path);
        }
        final class WriteFilesBlock extends Lambda implements Function1 {
            public WriteFilesBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                long longValue = ((Number) parameter).longValue();
                NativeTIFFWriter nativeTiffWriter = NativeTIFFWriter.this;
                ArrayList arrayList = paths;
                String[] array = new String[0];
                // toArray with a zero-length String array allocates a correctly sized String[],
                // because the native signature takes String[] rather than a List.
                String[] arr = (String[])arrayList.toArray((Object[])array);
                String path = targetFile.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "targetFile.path");
                Boolean result = nativeTiffWriter.writeTIFFFromFilePaths(longValue, arr, path, parameters);
                return result;
            }
        }
        Boolean result = (Boolean)this.runDisposing(new WriteFilesBlock());
        return result.booleanValue();
    }

    /**
     * Same path collection as the file-target overload, but native writes into a returned byte
     * array instead of into targetFile.
     */
    public final byte[] writeTIFFFromFiles(List<? extends File> sourceFiles, TiffGeneratorParameters parameters) {
        Intrinsics.checkNotNullParameter(sourceFiles, "sourceFiles");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        ArrayList paths = new ArrayList();
        Iterator filesIterator = sourceFiles.iterator();
        while(filesIterator.hasNext()) {
            File file = (File)filesIterator.next();
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "sourceFile.path");
            paths.add(path);
        }

        final class WriteFilesBufferBlock extends Lambda implements Function1 {
            public WriteFilesBufferBlock() {
                super(1);
            }

            @Override
            public final Object invoke(Object parameter) {
                long longValue = ((Number) parameter).longValue();
                NativeTIFFWriter nativeTiffWriter = NativeTIFFWriter.this;
                ArrayList arrayList = paths;
                String[] array = new String[0];
                String[] arr = (String[])arrayList.toArray((Object[])array);
                long l = longValue;
                byte[] result = nativeTiffWriter.writeTIFFFromFilePathsToBuffer(l, arr, parameters);
                return result;
            }
        }
        byte[] result = (byte[])this.runDisposing(new WriteFilesBufferBlock());
        return result;
    }

    /**
     * The natives take the handle first, then the images or paths, then an output path where a
     * file is written, and the parameters last.
     */
    private final native boolean writeTIFF(long writerHandle, Bitmap[] images, String path, TiffGeneratorParameters parameters);

    private final native boolean writeTIFFFromFilePaths(long writerHandle, String[] filePaths, String path, TiffGeneratorParameters parameters);

    private final native byte[] writeTIFFToBuffer(long writerHandle, Bitmap[] images, TiffGeneratorParameters parameters);

    private final native byte[] writeTIFFFromFilePathsToBuffer(long writerHandle, String[] filePaths, TiffGeneratorParameters parameters);

    @Override
    public native long ctor();

    @Override
    public native void dtor(long pointer);
}
