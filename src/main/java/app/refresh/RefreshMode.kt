/*
 * Enumerates refresh modes with integer type codes; REFRESH_VB carries code 0.
 */
package app.refresh

enum class RefreshMode(val type: Int) {
    REFRESH_VB(0);
}
