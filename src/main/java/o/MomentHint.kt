/*
 * Defines two moment tracking events that share the social category and moment action and differ
 * only in their label.
 */
package o

import app.EventCategory

enum class MomentHint : TrackingEvent {
    ADD_MOMENT {
        override fun getCategory(): String = EventCategory.SOCIAL.getTag()
        override fun getAction(): String = EventAction.MOMENT.getTag()
        override fun getLabel(): String = "Add Moment"
    },
    View_MOMENT {
        override fun getCategory(): String = EventCategory.SOCIAL.getTag()
        override fun getAction(): String = EventAction.MOMENT.getTag()
        override fun getLabel(): String = "View Moment"
    }
}
