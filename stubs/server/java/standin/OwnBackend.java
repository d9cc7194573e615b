package standin;

import java.io.IOException;

/**
 * Stand-in for the app's own backend (host api.example, path /textpicapp/...): answers
 * {"status":1,"data":...} from the files under stubs/server/data.
 */
final class OwnBackend implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        switch (request.path) {
            case "/textpicapp/getConfig":
                request.json("{\"status\":1,\"data\":" + StandInServer.read("config.json") + "}");
                break;
            default:
                request.reply(404, "text/plain", new byte[0]);
        }
    }
}
