package io.gallero.demo.documentscanner.ui.screen.documentpreview

/** The dialog the preview screen shows over its pages, if any. */
enum class DialogType { NONE, DELETE_DOCUMENT, RENAME_DOCUMENT }
