/*
 * Serves stored files from a daemon thread listening on loopback at a port the system picks. Each
 * connection carries one request: the part of the path after "/files/" is looked up through the
 * given function, and the reply is 404, 206 for a byte range, or 200, with no body for HEAD. The
 * connection is then closed, and a request that fails is dropped.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Serves the stand-in's files with the header names a web server sends ("Content-Length"): the JDK server
 * writes "Content-length", which Aria misses when it reads the header map by name, and then fails the download.
 * Ranges are answered with 206 as a web server does.
 */
final class RawFileServer {
    private final ServerSocket socket;
    private final Function<String, byte[]> files;

    RawFileServer(Function<String, byte[]> files) throws IOException {
        this.files = files;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "stub-files");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] line = in.readLine().split(" ");
                String range = null;
                for (String h = in.readLine(); !h.isEmpty(); h = in.readLine()) {
                    if (h.regionMatches(true, 0, "Range: bytes=", 0, 13)) {
                        range = h.substring(13).trim();
                    }
                }
                byte[] data = files.apply(line[1].substring("/files/".length()));
                OutputStream out = s.getOutputStream();
                String head;
                int from = 0;
                int to = data == null ? 0 : data.length - 1;
                if (data == null) {
                    head = "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n";
                } else if (range != null) {
                    // "a-" or "a-b": that part of the file
                    String[] ends = range.split("-", -1);
                    from = Integer.parseInt(ends[0]);
                    to = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
                    head = "HTTP/1.1 206 Partial Content\r\nContent-Type: application/octet-stream\r\nContent-Range: bytes "
                            + from + "-" + to + "/" + data.length + "\r\nContent-Length: " + (to - from + 1) + "\r\n";
                } else {
                    head = "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + data.length + "\r\n";
                }
                out.write((head + "Accept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (data != null && !"HEAD".equals(line[0])) {
                    out.write(data, from, to - from + 1);
                }
                out.flush();
            } catch (IOException | RuntimeException e) {
                // one broken request; keep serving
            }
        }
    }
}
