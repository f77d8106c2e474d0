/*
 * Lists the three connection kinds: none, mobile data or Wi-Fi.
 */
package app.network2

enum class NetworkState {
    NONE,
    MOBILE,
    WIFI
}
