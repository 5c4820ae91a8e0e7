package storage

import fileio.FileIoProcessor

/**
 * The SDK's storage encryption settings: whether files are encrypted, and the processor to use
 * when the app gives one.
 */
class EncryptionHolder() {
    @JvmField
    var encryptionEnabled = false

    private var processor: FileIoProcessor? = null

    /** Takes the settings made on [builder]; [flags] is unused. */
    constructor(builder: EncryptionHolder, @Suppress("UNUSED_PARAMETER") flags: Int) : this() {
        encryptionEnabled = builder.encryptionEnabled
        processor = builder.processor
    }

    fun isEnabled(): Boolean = encryptionEnabled

    fun getProcessor(): FileIoProcessor? = processor
}
