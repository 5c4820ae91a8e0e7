package io.gallero.demo.documentscanner

/** True when org.robolectric:nativeruntime-dist-compat ships a native library for this OS/CPU
 *  (1.0.19 has linux/x86_64, mac/x86_64, mac/aarch64, windows/x86_64 - no linux/aarch64). */
object NativeGraphics {
    @JvmStatic
    fun available(): Boolean {
        val osName = System.getProperty("os.name").lowercase()
        val os = when { osName.contains("linux") -> "linux"; osName.contains("mac") -> "mac"; else -> "windows" }
        val arch = when (val a = System.getProperty("os.arch")) { "amd64", "x86_64" -> "x86_64"; "arm64", "aarch64" -> "aarch64"; else -> a }
        return NativeGraphics::class.java.classLoader.getResource("native/$os/$arch/") != null
    }
}
