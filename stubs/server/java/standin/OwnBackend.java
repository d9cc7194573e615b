package standin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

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
            case "/textpicapp/getBgImgList":
                request.json("{\"status\":1,\"data\":[" + Arrays.stream(new File(StandInServer.DATA, "bgimg").list()).sorted()
                        .map(name -> "{\"url\":\"" + name + "\"}").collect(Collectors.joining(",")) + "]}");
                break;
            default:
                if (request.path.startsWith("/textpicapp/bgimg/")) { // the thumbnail is the picture itself
                    request.file(new File(StandInServer.DATA, "bgimg/" + request.path.substring(18).replace("-thumbnail200x300", "")));
                    break;
                }
                request.reply(404, "text/plain", new byte[0]);
        }
    }
}
