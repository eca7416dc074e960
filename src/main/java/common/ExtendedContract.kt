/*
 * Declares an interface that adds no members to Contract.
 */
package common

interface ExtendedContract : Contract
