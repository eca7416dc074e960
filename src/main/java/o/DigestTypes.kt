package o

// The digest o.DigestEntry holds (no caller reads a member).
interface Digest
