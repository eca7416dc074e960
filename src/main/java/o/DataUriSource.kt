package o

/** What an IncomingMessageProvider extends; no caller reads a member of it. */
interface DataUriSource<E>

/** The message bundle an IncomingMessageProvider gives; no caller reads a member of it. */
interface MessageBundle<E>
