/*
 * Top-level wrappers that pass their arguments, in the same order, straight to TaskBuilders or
 * BlockingBuilders and return whatever those return. They hold no state and add no checks, so
 * behaviour, call order and errors all come from the target methods.
 */
package o

fun <T> bubbleValue(
    stub: TaskContext,
    id: TaskBlock<in TaskScope, in Resumable<in T>, out Any?>,
    def: Resumable<in T>,
) = TaskBuilders.runInContext(stub, id, def)

fun bubbleSubText(
    scope: TaskScope,
    stub: TaskContext,
    id: StartMode,
    argument: TaskBlock<*, *, *>,
    def: Int,
    source: Any?,
) = TaskBuilders.launchDefault(scope, stub, id, argument, def, source)

@Throws(InterruptedException::class)
fun bubbleFromMetadata(stub: TaskContext, id: TaskBlock<*, *, *>, index: Int, source: Any?) =
    BlockingBuilders.runBlockingDefault(stub, id, index, source)

fun bubbleCategory(
    state: TaskScope,
    stub: TaskContext,
    id: StartMode,
    debugInfo: TaskBlock<*, *, *>,
    start: Int,
    label: Any?,
) = TaskBuilders.asyncDefault(state, stub, id, debugInfo, start, label)

fun bubbleSubTextWithPriority(
    thisRef: TaskScope,
    stub: TaskContext,
    argument: StartMode,
    id: TaskBlock<in TaskScope, in Resumable<in Unit>, out Any?>,
) = TaskBuilders.launch(thisRef, stub, argument, id)

/**
 * Returns the block's result typed as T and declares the same InterruptedException for Java
 * callers.
 */
@Throws(InterruptedException::class)
fun <T> bubbleTyped(
    layoutParams: TaskContext,
    block: TaskBlock<in TaskScope, in Resumable<in T>, out Any?>,
): T =
    BlockingBuilders.runBlocking(layoutParams, block)

fun <T> bubbleTypedCategory(
    scope: TaskScope,
    state: TaskContext,
    type: StartMode,
    parent: TaskBlock<in TaskScope, in Resumable<in T>, out Any?>,
) = TaskBuilders.async(scope, state, type, parent)
