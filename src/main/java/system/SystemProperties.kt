/*
 * Calls the platform's get(String) by reflection; any failure, such as a missing class or method,
 * yields an empty string.
 */
package system

/** Reads a system property through the platform's hidden android.os.SystemProperties; "" when unset or unreadable. */
object SystemProperties {
    fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as String
    } catch (e: Exception) {
        ""
    }
}
