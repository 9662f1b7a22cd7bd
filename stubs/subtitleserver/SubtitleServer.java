// Stand-in for the online subtitle REST service: a JDK HttpServer on 127.0.0.1 that searches a folder of subtitle files.
package subtitleserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files are named "title.lang.srt" (e.g. "Big Buck Bunny.eng.srt"). GET search/query-Q/sublanguageid-L
 * lists, as the service's JSON, the files whose title contains Q (ignoring case) in language L;
 * a search by movie hash finds nothing (the folder has no hash index). GET download/NAME serves a file.
 * The base URL to give the app is baseUrl().
 */
public final class SubtitleServer {
    private final File folder;
    private final HttpServer server;

    public SubtitleServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/search/", this::search);
        server.createContext("/download/", this::download);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/search/";
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        String query = null;
        String language = null;
        for (String part : exchange.getRequestURI().getPath().split("/")) {
            if (part.startsWith("query-")) query = part.substring(6).toLowerCase();
            if (part.startsWith("sublanguageid-")) language = part.substring(14);
        }
        StringBuilder json = new StringBuilder("[");
        File[] files = folder.listFiles();
        if (query != null && files != null) {
            int id = 0;
            for (File file : files) {
                String name = file.getName();
                String[] parts = name.split("\\.");
                if (parts.length < 3) continue;
                String title = name.substring(0, name.length() - parts[parts.length - 1].length() - parts[parts.length - 2].length() - 2);
                if (!title.toLowerCase().contains(query) || !parts[parts.length - 2].equals(language)) continue;
                if (json.length() > 1) json.append(',');
                String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/download/" + name.replace(" ", "%20");
                json.append("{\"IDSubtitle\":\"").append(++id).append("\",\"SubLanguageID\":\"").append(language)
                        .append("\",\"MovieReleaseName\":\"").append(title).append("\",\"SubFileName\":\"").append(name)
                        .append("\",\"SubFormat\":\"srt\",\"ZipDownloadLink\":\"").append(link)
                        .append("\",\"SubDownloadLink\":\"").append(link).append("\"}");
            }
        }
        send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/download/".length()));
        if (!file.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
