/*
 * Stand-in for the app's config server (its own backend, which cannot be had): serves a JSON config
 * file at the path RetroClient asks for. Run: java stubs/server/configserver/ConfigServer.java [port] [file]
 * (default 8080 and stubs/server/configserver/config.json, from the project folder).
 */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {

    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/videoapplication", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path file = args.length > 1 ? Path.of(args[1]) : Path.of("stubs/server/configserver/config.json");
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, file);
        System.out.println("Serving " + file + " at http://localhost:" + server.getAddress().getPort() + "/api/videoapplication");
    }
}
