/*
 * Before paging, pictures whose width:height ratio differs from the requested one are dropped,
 * compared by cross-multiplying. A width of 0 or no width keeps them all.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for cn.bing.com's picture search {"answers":[{"images":[...]}]}, paged by offset/count;
 * width and height keep the pictures of that aspect.
 */
final class Bing implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (Pics.image(request, "/pics/")) return;
        Map<String, String> q = request.query;
        int width = Pics.number(q.get("width"), 0), height = Pics.number(q.get("height"), 0);
        List<Pics.Pic> found = new ArrayList<>();
        for (Pics.Pic p : Pics.find(q.get("q"))) if (width == 0 || p.w * height == p.h * width) found.add(p);
        List<Object> images = new ArrayList<>();
        for (Pics.Pic p : Pics.page(found, q.get("offset"), q.get("count"), 30)) {
            String url = Pics.url("cn.bing.com", p);
            images.add(Pics.map("name", p.title, "contentUrl", url, "thumbnailUrl", url,
                    "thumbnail", Pics.map("width", p.w, "height", p.h)));
        }
        List<Object> answers = new ArrayList<>();
        answers.add(Pics.map("images", images));
        Pics.answer(request, "/api/custom/opal/image/search", Pics.map("answers", answers));
    }
}
