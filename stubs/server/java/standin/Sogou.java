/*
 * The page size cannot be chosen: each page is 48 pictures from start. A POST wraps the items with
 * status 0, while a GET returns the bare items.
 */
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pic.sogou.com's list: a POST with a JSON body {keyword, start} answers
 * {"data":{"picResult":{"items":[...]}}}; a GET with the query keyword/start answers {"items":[...]}. 48 a page.
 */
final class Sogou implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (Pics.image(request, "/pics/")) return;
        boolean post = "POST".equals(request.method);
        JsonObject body = post ? Pics.GSON.fromJson(new String(request.body, StandardCharsets.UTF_8), JsonObject.class) : null;
        String keyword = post ? body.get("keyword").getAsString() : request.query.get("keyword");
        Object start = post ? body.get("start") : request.query.get("start");
        List<Object> items = new ArrayList<>();
        for (Pics.Pic p : Pics.page(Pics.find(keyword), start, null, 48)) {
            String url = Pics.url("pic.sogou.com", p);
            items.add(Pics.map("title", p.title, "picUrl", url, "thumbUrl", url, "thumbWidth", p.w, "thumbHeight", p.h));
        }
        Pics.answer(request, "/napi/wap/searchlist",
                post ? Pics.map("status", 0, "data", Pics.map("picResult", Pics.map("items", items))) : Pics.map("items", items));
    }
}
