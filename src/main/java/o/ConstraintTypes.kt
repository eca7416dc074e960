package o

// The constraint contracts o.ConstraintHorizontalBias and o.ConstraintVerticalStyle extend, and the sets and module info they return (no caller reads a member).
interface HorizontalConstraint

interface VerticalConstraint

interface AnnotationSet

interface BehaviorSet

interface ModuleInfo
