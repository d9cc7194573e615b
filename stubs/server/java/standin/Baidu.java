/*
 * Serves catalogue pictures under /pics/. The search path gets matching pictures, 30 by default,
 * gzipped only when Accept-Encoding mentions gzip. Every other path gets 404.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for m.baidu.com's picture search {"linkData":[...]}, paged by pn/rn; like the site, it
 * gzips the answer for a client that accepts gzip.
 */
final class Baidu implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (Pics.image(request, "/pics/")) return;
        if (!request.path.equals("/sf/vsearch/image/search/wisesearchresult")) {
            request.reply(404, "text/plain", new byte[0]);
            return;
        }
        List<Object> links = new ArrayList<>();
        for (Pics.Pic p : Pics.page(Pics.find(request.query.get("word")), request.query.get("pn"), request.query.get("rn"), 30)) {
            String url = Pics.url("m.baidu.com", p);
            links.add(Pics.map("fromPageTitle", p.title, "objurl", url, "thumbnailUrl", url, "width", p.w, "height", p.h));
        }
        byte[] json = Pics.GSON.toJson(Pics.map("linkData", links)).getBytes(StandardCharsets.UTF_8);
        String accepted = request.header("Accept-Encoding");
        if (accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(json);
            }
            json = zipped.toByteArray();
            request.setHeader("Content-Encoding", "gzip");
        }
        request.reply(200, "application/json;charset=UTF-8", json);
    }
}
