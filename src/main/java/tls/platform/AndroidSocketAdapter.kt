/*
 * Negotiates ALPN through the platform SSLSockets API. It accepts only sockets that the API
 * recognises, and isSupported delegates to androidVersion.isAtLeast(). Both reading and writing of
 * protocols act on the socket directly.
 */
package tls.platform

import android.net.ssl.SSLSockets
import com.applovin.exoplayer2.b.g0_2
import compat.ApiVersion
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        // An empty negotiated protocol is reported as null, the same as no negotiation.
        return protocol?.takeIf { it.isNotEmpty() }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards String>,
    ) {
        try {
            g0_2.s(socket)
            // getSSLParameters returns a copy, so the edited parameters must be assigned back
            // before they take effect.
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols = ApiVersion.alpnProtocolNames(protocols).toTypedArray()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException raised during setup surfaces as an IOException, with the
            // original kept as its cause.
            throw IOException("Android internal error", iae)
        }
    }

    override fun isSupported(): Boolean = androidVersion.isAtLeast()

    companion object {
        val androidVersion = ApiVersion(29, 0)
    }
}
