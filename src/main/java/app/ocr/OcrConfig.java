/*
 * Immutable value holding one engine mode and a set of languages, compared and hashed by both
 * fields like a data class.
 */
package app.ocr;

import java.util.Set;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.SetsKt;

/**
 * Configuration for OCR: the [engineMode] to run and the [languages] to recognize.
 */
public final class OcrConfig {
    public final EngineMode engineMode;
    public final Set languages;

    /**
     * Takes no arguments, so every instance starts with GALLERO_OCR and an empty language set, and
     * all such configs are equal.
     */
    public OcrConfig() {
        EngineMode engineMode = EngineMode.GALLERO_OCR;
        Set languages = SetsKt.emptySet();
        this.engineMode = engineMode;
        this.languages = languages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrConfig)) {
            return false;
        }
        OcrConfig ocrConfig = (OcrConfig) obj;
        EngineMode engineMode = ocrConfig.engineMode;
        EngineMode engineMode2 = this.engineMode;
        // Enum constants are singletons, so identity comparison is enough here; languages then go
        // through a null-tolerant equality check.
        if (engineMode2 != engineMode) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.languages, ocrConfig.languages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the engine mode hash plus the languages hash, matching the two fields
        // equals compares.
        int hashCode = this.engineMode.hashCode() * 31;
        return this.languages.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "OcrConfig(engineMode=" + this.engineMode + ", languages=" + this.languages + ')';
    }
}
