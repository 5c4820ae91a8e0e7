package io.gallero.demo.documentscanner.ui.screen.documentpreview

/** One page of the previewed document: its id and the URI of its document preview image. */
data class PageItem(val id: String, val source: String)
