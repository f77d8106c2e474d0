package media

/**
 * Lists four file actions: RENAME, DELETE, ENCRYPTED and DECRYPT.
 */
enum class FileOperation {
    RENAME, DELETE, ENCRYPTED, DECRYPT
}
