package o

/**
 * Base of the stub targets.
 */
abstract class StubBase
