package o

// The digest o.DigestEntry holds (no file of the first commit declares it; no caller reads a member).
interface Digest
