package o

// The contracts o.ScrollAcceptedSource joins and the state it returns (no file of the first commit declares them; no caller reads a member).
interface SourceBase

interface SourceFeature

interface StoppedState
