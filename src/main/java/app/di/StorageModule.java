/*
 * Holds the Application and chooses the FileIoProcessor for storage: encrypted when the shared
 * static EncryptionHolder reports encryption enabled, plain otherwise. The holder is built once in
 * a static initializer from a builder whose encryptionEnabled is set to false.
 */
package app.di;

import android.app.Application;

import storage.EncryptionHolder;
import fileio.FileIoProcessor;
import fileio.PlainFileIoProcessor;
import io.gallero.sdk.exceptions.crypto.EncryptionInitException;
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor;
import app.dialog.KotlinIntrinsics;

public final class StorageModule {
    public final Application application;
    /**
     * Static, so every StorageModule shares one encryption configuration.
     */
    public static final EncryptionHolder cryptoConfig;

    static {
        EncryptionHolder builder = new EncryptionHolder();
        builder.encryptionEnabled = false;
        cryptoConfig = new EncryptionHolder(builder, 0);
    }

    public StorageModule(Application application) {
        this.application = application;
    }

    public final FileIoProcessor getFileIOProcessor() {
        EncryptionHolder encryptionHolder = cryptoConfig;

        // When encryption is enabled, a processor the configuration already holds is reused.
        // Otherwise each call builds a new EncryptedFileIOProcessor.
        if (encryptionHolder.isEnabled()) {
            if (encryptionHolder.getProcessor() != null) {
                FileIoProcessor processor = encryptionHolder.getProcessor();
                KotlinIntrinsics.checkNotNull(processor);
                return processor;
            }
            try {
                return new EncryptedFileIOProcessor(this.application);
            } catch (NoClassDefFoundError unused) {
                // Encryption classes are missing at runtime
                throw new EncryptionInitException();
            }
        }

        // A new PlainFileIoProcessor is created on every call; nothing is cached.
        return new PlainFileIoProcessor(this.application);
    }
}
