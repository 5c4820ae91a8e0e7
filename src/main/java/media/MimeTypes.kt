package media

/**
 * The image types the app imports as pages.
 */
object MimeTypes {
    val instance = arrayOf("image/jpeg", "image/png", "image/webp")
}
