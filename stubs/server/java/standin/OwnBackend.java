package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
            case "/textpicapp/getJuzi":
                request.json("{\"status\":1,\"data\":" + juzi(request.query.get("category"), request.query.get("page")) + "}");
                break;
            default:
                if (request.path.startsWith("/textpicapp/bgimg/")) { // the thumbnail is the picture itself
                    request.file(new File(StandInServer.DATA, "bgimg/" + request.path.substring(18).replace("-thumbnail200x300", "")));
                    break;
                }
                request.reply(404, "text/plain", new byte[0]);
        }
    }

    /** One page (from 1) of ten sentences of a category of juzi.json; an unknown category or a page past the end is empty. */
    private static String juzi(String category, String page) throws IOException {
        JsonArray all = JsonParser.parseString(StandInServer.read("juzi.json")).getAsJsonObject().getAsJsonArray(category);
        JsonArray data = new JsonArray();
        int from = (Integer.parseInt(page) - 1) * 10;
        for (int i = Math.max(0, from); all != null && i < Math.min(all.size(), from + 10); i++) {
            JsonObject word = new JsonObject();
            word.addProperty("id", i + 1);
            word.add("content", all.get(i));
            data.add(word);
        }
        return data.toString();
    }
}
