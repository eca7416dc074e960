package o

/** What the generated member injectors (AnnouncementManagerSetter) are: one for each injected type. */
interface MemberInjector<T>
