// Stand-in for Anko's doAsync (not served by the registry): runs a block on a background thread.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val background: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = background.submit<Unit> { task() }

/** The receiver type of Anko's doAsync blocks (named by the code; nothing makes one here). */
class AnkoAsyncContext<T>
