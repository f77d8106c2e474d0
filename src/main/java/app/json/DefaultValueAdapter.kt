package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * 默认值适配器
 */
class DefaultValueAdapter<T>(
    private val mDelegate: JsonAdapter<T>,
    private val mDefaultValue: T
) : JsonAdapter<T>() {

    /**
     * Parses from a peeked copy; the real reader then skips the value whether or not the parse
     * succeeds.
     */
    override fun fromJson(reader: JsonReader): T? {
        val peekReader = reader.peekJson()
        return try {
            val value = mDelegate.fromJson(peekReader)
            // The real reader skips the value, since the peek never advanced it.
            reader.skipValue()
            value
        } catch (e: Exception) {
            reader.skipValue()
            mDefaultValue
        } finally {
            peekReader.close()
        }
    }

    /**
     * Writing is passed straight through; the default only applies when reading.
     */
    override fun toJson(writer: JsonWriter, value: T?) = mDelegate.toJson(writer, value)

    companion object Factory {

        /**
         * 适配器工厂
         * @param type 类型
         * @param defaultValue 默认值
         */
        fun <T> newFactory(type: Class<T>, defaultValue: T): JsonAdapter.Factory =
            AdapterFactory(type, defaultValue)

        /**
         * 适配器工厂
         */
        private class AdapterFactory(
            private val type: Type,
            private val defaultValue: Any?
        ) : JsonAdapter.Factory {

            // Only matches the exact registered type; nextAdapter picks the adapter that would
            // have been used without this factory, which avoids recursing into itself.
            override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                if (type == requestedType) {
                    val delegate: JsonAdapter<Any?> = moshi.nextAdapter(this, type, annotations)
                    DefaultValueAdapter(delegate, defaultValue)
                } else null
        }
    }
}
