package work.constraints2

import p1.Logger2

internal val tag: String = Logger2.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Success and failure are each tested against a distinct a_2 value, a() and b() respectively.
 */
fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isSuccess(): Boolean {
    return isSuccessResult()
}

fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isFailure(): Boolean {
    return isFailureResult()
}

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isSuccessResult(): Boolean {
    return q(androidx.work.c_2.a_2.a())
}

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isFailureResult(): Boolean {
    return q(androidx.work.c_2.a_2.b())
}
