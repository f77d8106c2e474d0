package exception

/** A file operation (rename, encrypt, restore) that did not complete. */
class OperateException : Exception()
