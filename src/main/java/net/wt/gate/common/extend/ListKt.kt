/*
 * Reduces lists: one helper keeps the latest item per calendar day, and the other pairs items with
 * their first match in a second list.
 */
package net.wt.gate.common.extend

import java.util.Calendar

/**
 * 通过指定的条件获取到每日最大的数据，经过分组
 */
fun <T> Iterable<T>.findTheDailyMaxTimestamp(predicate: (T) -> Long): List<T> {
    val aggregationDate = this.toMutableList()
    if (aggregationDate.size > 1) {
        // Sorted newest first, so the first item seen for each day has that day's largest key; for
        // example, keys day 2 10:00, day 2 08:00 and day 1 23:00 keep only the 10:00 and 23:00
        // items.
        aggregationDate.sortWith { time1, time2 ->
            compareValues(predicate(time2), predicate(time1))
        }
    }
    val resultList: MutableList<T> = mutableListOf()
    var finalTime: Long = 0
    aggregationDate.forEach { time ->
        val startTime = predicate(time)
        if (finalTime == 0L) {
            resultList.add(time)
        } else {
            // Days are compared by year and day of year in the default time zone, against the key
            // of the previous item.
            val calendarStart = Calendar.getInstance()
            calendarStart.timeInMillis = finalTime
            val startYear = calendarStart.get(Calendar.YEAR)
            val startDay = calendarStart.get(Calendar.DAY_OF_YEAR)
            val calendarEnd = Calendar.getInstance()
            calendarEnd.timeInMillis = startTime
            val endYear = calendarEnd.get(Calendar.YEAR)
            val endDay = calendarEnd.get(Calendar.DAY_OF_YEAR)
            if (startYear != endYear || startDay != endDay) {
                resultList.add(time)
            }
        }
        finalTime = startTime
    }
    return resultList
}

/**
 * 从多个集合中根据一定规则获取一定数据
 *
 * @param list2 要对比的集合
 * @param predicate 返回的判断条件。list1 是当前集合的元素。list2 是对比集合的元素
 */
inline fun <T, C> Iterable<T>.find2ListData(list2: Iterable<C>, predicate: (list1: T, list2: C) -> Boolean): List<Pair<T,C>> {
    val results = mutableListOf<Pair<T,C>>()
    // Only the first matching list2 element is paired; items with no match are dropped, and one
    // list2 element may pair with several items.
    this.forEach { l1 ->
        for (l2 in list2) {
            if (predicate(l1, l2)) {
                results.add(l1 to l2)
                break
            }
        }
    }
    return results
}
