package camera.preview

/**
 * Base class form of [PictureCallback] for callers that extend a class.
 */
abstract class PhotoCallback : PictureCallback
