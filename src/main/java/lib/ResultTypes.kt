package lib

// The types lib.ResultSource joins (no file of the first commit declares them; no caller reads a member).
interface Source

interface Result
