package o

import java.security.cert.X509Certificate

/**
 * Finds the trusted certificate that issued a given certificate.
 */
interface IssuerLookup {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
