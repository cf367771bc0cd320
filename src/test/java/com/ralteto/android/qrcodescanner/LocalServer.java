/*
 * Binds a JDK HttpServer to a free loopback port and lets a test register canned responses per
 * path with chained body() and redirect() calls. url() builds absolute links to it, and close()
 * stops it, so tests can hold it in try-with-resources.
 */
package com.ralteto.android.qrcodescanner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A small HTTP server on 127.0.0.1 for the tests: each path answers with a body or a redirect.
 */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public LocalServer body(String path, final String contentType, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Encoded before the headers so that Content-Length is the byte count, not the
                // character count.
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", contentType);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        return this;
    }

    public LocalServer redirect(String path, final int status, final String location) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Location", location);
                // -1 tells the server that no body follows, so the exchange is closed right away.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            }
        });
        return this;
    }

    @Override
    public void close() {
        // 0 stops without waiting for open exchanges.
        server.stop(0);
    }
}
