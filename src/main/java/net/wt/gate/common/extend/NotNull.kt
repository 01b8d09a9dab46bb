/*
 * Runs the callback only when all two, three or four nullable arguments are non-null, passing them
 * on as non-null values; if any argument is null, nothing happens and nothing is returned.
 */
package net.wt.gate.common.extend

fun <T1 : Any?, T2 : Any?> notNullLet(obj1: T1?, obj2: T2?, let: (T1, T2) -> Unit) {
    if (obj1 != null && obj2 != null) {
        let(obj1, obj2)
    }
}

fun <T1 : Any?, T2 : Any?, T3 : Any?> notNullLet(
    obj1: T1?,
    obj2: T2?,
    obj3: T3?,
    let: (T1, T2, T3) -> Unit
) {
    if (obj1 != null && obj2 != null && obj3 != null) {
        let(obj1, obj2, obj3)
    }
}

fun <T1 : Any?, T2 : Any?, T3 : Any?, T4 : Any?> notNullLet(
    obj1: T1?,
    obj2: T2?,
    obj3: T3?,
    obj4: T4?,
    let: (T1, T2, T3, T4) -> Unit
) {
    if (obj1 != null && obj2 != null && obj3 != null && obj4 != null) {
        let(obj1, obj2, obj3, obj4)
    }
}
