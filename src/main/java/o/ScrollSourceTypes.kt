package o

// The contracts o.ScrollAcceptedSource joins and the state it returns (no caller reads a member).
interface SourceBase

interface SourceFeature

interface StoppedState
