package o

/** What o.PaymentOptionsObserver hands, with the payment options, to the method it looks up by a hidden name; it calls no member of it. */
interface PaymentOptionsHandler
