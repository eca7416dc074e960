/*
 * Settles one outcome for an operation that several threads may run at once. The first proposal to
 * replace UNDECIDED by compare-and-set wins, and every perform call completes with that same
 * decision.
 */
package core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class ConsensusOperation<T> : OperationDescriptor() {
    @Volatile
    private var _consensus: Any? = UNDECIDED
    val consensus: Any?
        get() {
            val value = _consensus
            return value
        }
    fun decide(proposal: Any?): Any? {
        if (assertionsEnabled()) {
            if (proposal === UNDECIDED) {
                throw AssertionError()
            }
        }
        val curDecision = _consensus
        if (curDecision !== UNDECIDED) return curDecision
        // A thread that loses the race returns the winner's stored value, so all callers see one
        // decision.
        return if (updater.compareAndSet(this, UNDECIDED, proposal)) {
            proposal
        } else {
            _consensus
        }
    }
    override fun perform(affected: Any?): Any? {
        // Threads that arrive before a decision may each call prepare, but only one result is ever
        // kept.
        var decision = _consensus
        if (decision === UNDECIDED) {
            decision = decide(prepare(affected as T))
        }
        complete(affected as T, decision)
        return decision
    }
    abstract fun complete(affected: T, decision: Any?)
    override fun atomicOp(): ConsensusOperation<*>? {
        return this
    }
    abstract fun prepare(affected: T): Any?
    open fun opSequence(): Long {
        return 0L
    }
    companion object {
        private val updater = AtomicReferenceFieldUpdater.newUpdater(
            ConsensusOperation::class.java, Any::class.java, "_consensus"
        )
    }
}
