package o

/** Marks a binding contract that takes a view model (`NotificationBaseSettingsBinder`); nothing reads it. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ViewModelBinding
