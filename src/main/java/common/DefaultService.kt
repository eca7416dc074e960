/*
 * Extends ServiceBase with false and nests a queue whose flush does nothing, at priority zero.
 */
package common

class DefaultService : ServiceBase<ExtrasWriter>(false) {

    object NoOp:  SideChannelQueue {

        private val priority = 0

        override fun getPriority(): Int = priority

        override fun flush() {

        }
    }

}
