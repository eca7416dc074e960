/*
 * A BaseVariable subclass that adds no members of its own.
 */
package app

class FinalVariable : BaseVariable()
