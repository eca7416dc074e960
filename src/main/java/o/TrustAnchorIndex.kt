/*
 * Finds the issuing CA for a certificate among a fixed set of CA certificates. The CAs are indexed
 * by subject name, and each candidate's key is then checked against the certificate's signature.
 */
package o

import java.security.cert.X509Certificate
import java.util.LinkedHashMap

import javax.security.auth.x500.X500Principal

class TrustAnchorIndex(vararg caCerts: X509Certificate) : IssuerLookup {

    /**
     * LinkedHashMap keeps the input order within the index, and each set drops duplicate
     * certificates.
     */
    private val byIssuer: Map<X500Principal, Set<X509Certificate>> = caCerts
        .groupByTo(LinkedHashMap()) {
            // group by subjectX500Principal
            it.subjectX500Principal
        }
        .mapValues {
            it.value.toSet()
        }

    /**
     * Candidates are the CAs whose subject equals the certificate's issuer. The first one whose
     * public key verifies the signature is returned, an exception from verify counts as no match,
     * and null comes back when nothing matches.
     */
    override fun findIssuer(cert: X509Certificate): X509Certificate? = byIssuer[cert.issuerX500Principal]?.
        find {
            try {
                cert.verify(it.publicKey)
                true
            } catch (ex: Exception) {
                false
            }
        }

    override fun equals(other: Any?): Boolean {
        // Two indexes are equal when their subject-to-certificates maps are equal, and hashCode
        // uses the same map.
        return this === other || other is TrustAnchorIndex && other.byIssuer == byIssuer
    }

    override fun hashCode(): Int {
        return byIssuer.hashCode()
    }
}
