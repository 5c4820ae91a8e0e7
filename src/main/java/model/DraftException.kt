package model

/** Thrown when a snapping draft is asked for a page position it does not have. */
class DraftException : RuntimeException()
