package o

/** The renamed javax.inject.Scope: the mall's Dagger scopes (ShopScope, OrderListScope, SeeMoreCategoriesScope) are marked with it. */
typealias hasVariable = javax.inject.Scope
