/*
 * Negotiates ALPN for Bouncy Castle JSSE sockets, which are recognised by being BCSSLSocket
 * instances. Protocol names pass through ApiVersion.alpnProtocolNames before they are set.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import compat.ApiVersion
import platforms.BouncyCastlePlatform

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        // This cast has no type check, so any socket that is not a BCSSLSocket throws
        // ClassCastException here.
        val protocol = (socket as BCSSLSocket).applicationProtocol
        return protocol?.takeIf { it.isNotEmpty() }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<String>,
    ) {
        // Sockets of any other type are left unchanged, and no error is raised.
        if (isSupportedSocket(socket)) {
            val sslSocket = socket as BCSSLSocket
            // The parameters are read, edited and then reassigned, so the new protocol list is
            // applied to the socket.
            val sslParameters = sslSocket.parameters
            sslParameters.applicationProtocols = ApiVersion.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.parameters = sslParameters
        }
    }

    override fun isSupported(): Boolean = BouncyCastlePlatform.apiVersion.isAtLeast()

    companion object {
        val apiVersion = ApiVersion(21, 0)
        val instance = BouncyCastleFactory()
    }
}
