@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import kotlin.sequences.FlatteningSequence
import kotlin.sequences.TransformingSequence

/**
 * The sequence hands back the same iterator every time, so it is limited to a single pass; a
 * second pass would only see an exhausted iterator.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

/**
 * Passing no elements returns the shared empty sequence and allocates no wrapper.
 */
public fun <T> sequenceOf(vararg elements: T): Sequence<T> = if (elements.isEmpty()) emptySequence() else elements.asSequence()

public fun <T> emptySequence(): Sequence<T> = EmptySequence

public fun <T> Sequence<Sequence<T>>.flatten(): Sequence<T> = flattenWith(this) { it.iterator() }

// A transforming sequence flattens itself directly instead of being wrapped a second time.
private fun <T, R> flattenWith(compat: Sequence<T>, transform: (T) -> Iterator<R>): Sequence<R> = when (compat) {
    is TransformingSequence<*, *> -> (compat as TransformingSequence<*, T>).flatten(transform)
    else -> FlatteningSequence(compat, { it }, transform)
}

/**
 * A sequence that is already constrained is returned unchanged, so calling this twice adds no
 * extra layer.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> = when(this) {
    is ConstrainedOnceSequence -> this
    else -> ConstrainedOnceSequence(this)
}

/**
 * Returns a sequence which invokes the function to calculate the next value on each iteration until the function returns `null`.
 *
 * The returned sequence can be iterated only once.
 */
public fun <T: Any> generateSequence(nextFunction: () -> T?): Sequence<T> =
        GeneratorSequence(nextFunction, { nextFunction() }).constrainOnce()

/**
 * Returns a sequence defined by the starting value [seed] and the function [nextFunction],
 * which is invoked to calculate the next value based on the previous one on each iteration.
 *
 * The sequence produces values until it encounters first `null` value.
 * If [seed] is `null`, an empty sequence is produced.
 *
 * Note that the sequence can be iterated multiple times, each time starting with the same [seed] value.
 * It makes sense for [nextFunction] to have some state to track progress.
 */
public fun <T: Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
        when (seed) {
            // A null seed gives an empty sequence, so nextFunction is never called.
            null -> EmptySequence
            else -> GeneratorSequence({ seed }, nextFunction)
        }
