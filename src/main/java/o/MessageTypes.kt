package o

// The message types o.MessageParser reads from and o.MessageChannel joins (no caller reads a member).
interface MessageSource

interface MessageData

interface ParseContext
