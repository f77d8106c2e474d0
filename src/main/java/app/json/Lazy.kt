/*
 * Builds a value on the first successful get and caches it under double-checked locking.
 */
package app.json

/**
 * 控制创建器的线程和缓存状态
 * @param creator 创建器
 */
internal open class Lazy<out T : Any, in A>(creator: (A) -> T) {

    /**
     * 懒值(避免创建多个实例)
     */
    @Volatile
    private var value: T? = null

    /**
     * 创建器
     */
    private var creator: ((A) -> T)? = creator

    fun get(arg: A) = value ?: synchronized(this) {
        // If the creator throws, nothing is cached and the next get retries. Arguments passed to
        // later calls are ignored.
        value ?: creator!!(arg).also {
            value = it
            creator = null
        }
    }
}
