/*
 * Declares TargetStub as a subclass of StubBase with no members of its own.
 */
package o

class TargetStub : StubBase()
