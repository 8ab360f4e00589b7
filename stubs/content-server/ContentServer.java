/*
 * Stands in for the conference's content API server, the one ConteudoApi (io.swagger.client.api)
 * calls. It answers from files instead of a database:
 *
 *   GET /videos?conferencia=N     -> DIR/N/videos.json
 *   GET /posts?conferencia=N      -> DIR/N/posts.json
 *   GET /mensagens?conferencia=N  -> DIR/N/mensagens.json
 *
 * Each answer is the file's bytes as application/json. A missing file, a missing or non-numeric
 * conferencia, another method or another path answers 404.
 *
 * Run with the JDK alone:  java stubs/content-server/ContentServer.java PORT DIR
 * (for example: java stubs/content-server/ContentServer.java 8080 stubs/content-server/data)
 * and point the app at it with the system property conteudo.api.url=http://127.0.0.1:PORT/
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ContentServer {

    private static final List<String> RESOURCES = Arrays.asList("videos", "posts", "mensagens");

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java ContentServer.java PORT DIR");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("content server on http://127.0.0.1:" + port + "/ serving " + dir.toAbsolutePath());
    }

    private static void handle(HttpExchange exchange, Path dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String resource = path.startsWith("/") ? path.substring(1) : path;
        String conferencia = queryParameter(exchange.getRequestURI().getRawQuery(), "conferencia");

        if (!"GET".equals(exchange.getRequestMethod()) || !RESOURCES.contains(resource)
                || conferencia == null || !conferencia.matches("[0-9]+")) {
            notFound(exchange);
            return;
        }

        Path file = dir.resolve(conferencia).resolve(resource + ".json");
        if (!Files.isRegularFile(file)) {
            notFound(exchange);
            return;
        }

        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println("200 " + exchange.getRequestURI());
    }

    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        byte[] body = "{\"erro\":\"nao encontrado\"}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println("404 " + exchange.getRequestURI());
    }
}
