// Stand-in backend server: an error reply {"code": N, "message": "..."} (HTTP 200; the app reads the code).
package stubserver;

/**
 * Thrown by a route to answer with an error code and message.
 */
public class StubError extends RuntimeException {
    final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
