package o

import kotlin.jvm.internal.PropertyReference

abstract class ContractReference : PropertyReference, ReferenceContract
{
  // Empty constructor passes nothing to the base.
  constructor() : super() {}
  
  // All five arguments go unchanged to the PropertyReference constructor, in the same order.
  constructor(target: Any?, `object`: Class<*>, s: String, s1: String, i: Int) : super(target,
                                                                                   `object`,
                                                                                   s,
                                                                                   s1,
                                                                                   i) {

  }
}
