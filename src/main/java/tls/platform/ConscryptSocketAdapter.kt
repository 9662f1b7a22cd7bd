/*
 * Negotiates ALPN for Conscrypt sockets through Conscrypt's static helpers. Any other socket is
 * ignored: reading its protocol returns null and configuring it does nothing.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import compat.ApiVersion
import platforms.ConscryptPlatform

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getApplicationProtocol(socket: SSLSocket): String? =
        if (isSupportedSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>,
    ) {
        if (isSupportedSocket(socket)) {
            // Each configuration call turns session tickets on together with setting the protocol
            // list.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, ApiVersion.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    /**
     * Support is read from ConscryptPlatform.isSupported, not from the version field below.
     */
    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    companion object {
        val version = ApiVersion(23, 0)
        val instance = ConscryptFactory()
    }
}
