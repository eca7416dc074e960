package lib

// The types lib.ResultSource joins (no caller reads a member).
interface Source

interface Result
