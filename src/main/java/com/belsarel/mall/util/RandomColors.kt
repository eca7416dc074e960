/*
 * Hands out ints from a fixed pool of twenty in shuffled rounds, so each value appears once per
 * round before any repeats. Taken values go onto recycle. When colors runs empty, recycle is
 * poured back into it and shuffled.
 */
package com.belsarel.mall.util

import java.util.Stack

class RandomColors {

    private val recycle = Stack<Int>().apply {
        addAll(
            listOf(
                -769226, -1499549, -6543440, -10011977, -12627531,
                -14575885, -16537100, -16728876, -16738680, -11751600,
                -7617718, -3285959, -5317, -16121, -26624,
                -43230, -8825528, -6381922, -10453621, -13421773
            )
        )
    }
    private val colors = Stack<Int>()

    fun getColor(): Int {
        // On the first call colors is empty, so all twenty move over before the first pop.
        if (colors.size == 0) {
            while (recycle.isNotEmpty()) {
                colors.push(recycle.pop())
            }

            colors.shuffle()
        }

        val color = colors.pop()
        recycle.push(color)

        return color
    }
}
