package o

/** The renamed marker the mall puts on CreateOrderRepository where its sibling repositories carry `core.OpenForTesting`: no runtime effect. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ensurePositiveConstant
