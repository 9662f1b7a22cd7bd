/*
 * Validates a server's certificate chain through the platform trust-manager extensions and returns
 * the chain they produce. Any validation failure is turned into SSLPeerUnverifiedException.
 * Equality and hashing depend only on the identity of trustManager, so two cleaners built on the
 * same trust manager compare equal whatever extensions object they hold.
 */
package tls.platform

import android.net.http.X509TrustManagerExtensions
import network.NetworkUtils
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val x509TrustManagerExtensions: X509TrustManagerExtensions,
) : NetworkUtils() {
    @Suppress("UNCHECKED_CAST")
    @Throws(SSLPeerUnverifiedException::class)
    override fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate> {
        // The unchecked cast assumes every element is an X509Certificate.
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // "RSA" is passed as the auth type on every call, whatever the chain holds.
            return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // The original CertificateException stays attached as the cause.
            throw SSLPeerUnverifiedException(ce.message).apply {
                initCause(ce)
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
