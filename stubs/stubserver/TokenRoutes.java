// Stand-in backend server: token routes (TokenApis: refresh).
package stubserver;

import java.util.Map;

/**
 * A known refresh token buys a new token pair (the old pair stops working); an unknown one answers 700.
 */
public class TokenRoutes {

    static void register(StubServer s) {
        s.get("v1/oauth2/refresh-token/{refreshToken}", r -> {
            StubServer.Session session = s.refresh(r.param("refreshToken"));
            return Map.of("token", session.token(), "refreshToken", session.refreshToken());
        }).open();
    }
}
