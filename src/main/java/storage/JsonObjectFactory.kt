package storage

/** A store of results kept under string ids (the UI result stores implement it). */
interface JsonObjectFactory<T> {
    fun getResult(resultId: String): T?

    fun putResult(resultId: String, result: T)

    fun removeResult(resultId: String)

    fun clear()
}
