package com.norvitor.abp.aneu;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowTrafficStats;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The network for the speed tests: a local HTTP server that streams 64 KiB every 50 ms for six
 * seconds, and the device's received-bytes counter, which counts what it sent. The app's speed
 * test address points here while it is open (the pom points the ping at 127.0.0.1).
 */
class SpeedServer implements AutoCloseable {

    volatile long served;
    private final HttpServer server;
    private final String defaultUrl = System.getProperty("aneu.speedtest.url");

    SpeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speed", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            byte[] chunk = new byte[64 * 1024];
            long end = System.currentTimeMillis() + 6000;
            try (OutputStream out = exchange.getResponseBody()) {
                while (System.currentTimeMillis() < end) {
                    out.write(chunk);
                    out.flush();
                    served += chunk.length;
                    ShadowTrafficStats.setTotalRxBytes((int) served);
                    Thread.sleep(50);
                }
            } catch (IOException | InterruptedException e) {
                // the app stopped reading
            }
        });
        server.start();
        System.setProperty("aneu.speedtest.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/speed");
    }

    @Override
    public void close() {
        server.stop(0);
        System.setProperty("aneu.speedtest.url", defaultUrl);
    }
}
