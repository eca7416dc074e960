/*
 * Declares Negative as a bodiless subclass of Sign, adding no members.
 */
package app

class Negative : Sign()
