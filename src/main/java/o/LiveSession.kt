package o

/** The live chat session o.LiveActionListener's onStartChat hands on; no file reads a member of it. */
class LiveSession
