package o

class PassThroughFlowOperator<T>(
        source: FlowSource<T>,
        context: ExecutionContext = EmptyExecutionContext,
        capacity: Int = -3,
        overflow: OverflowStrategy = OverflowStrategy.SUSPEND
) : FlowOperator<T, T>(source, context, capacity, overflow) {

    /**
     * Fusing a new context, capacity or overflow keeps the same source and only rewraps it.
     */
    override fun create(context: ExecutionContext, capacity: Int, overflow: OverflowStrategy): BufferedFlow<T> =
        PassThroughFlowOperator(source, context, capacity, overflow)

    /**
     * Values go straight to the collector with no transformation.
     */
    override suspend fun collectTo(collector: ValueCollector<T>) {
        source.collect(collector)
    }

}
