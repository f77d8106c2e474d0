/*
 * Value-compared data class holding four network connectivity flags.
 */
package work.constraints

data class NetworkState constructor(
    val isConnected: Boolean, 
    val isValidated: Boolean, 
    val isMetered: Boolean, 
    val isNotRoaming: Boolean
)
