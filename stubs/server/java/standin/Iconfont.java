/*
 * Tokens issued by GET / stay in memory and are never removed, so one token serves any number of
 * searches. A search needs that token in the form field, the header and the cookie. It matches a
 * lower-case substring of name and tags joined by a comma, 54 a page by default.
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the icon site (host www.iconfont.cn): its page (GET /) starts a session with a ctoken cookie;
 * POST /api/icon/search.json searches icons/icons.tsv (name, tags, svg a line) by the form's q in name and
 * tags, pages by page/pageSize, and refuses a request whose ctoken field, x-csrf-token header and ctoken
 * cookie are not one token this site issued.
 */
final class Iconfont implements StandInServer.Site {

    private final Set<String> issued = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (request.path.equals("/")) {
            String token = UUID.randomUUID().toString().replace("-", "");
            issued.add(token);
            request.setHeader("Set-Cookie", "EGG_SESS_ICONFONT=" + UUID.randomUUID() + "; Path=/; HttpOnly");
            request.setHeader("Set-Cookie", "ctoken=" + token + "; Path=/");
            request.reply(200, "text/html;charset=UTF-8",
                    "<html><body>iconfont</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!request.path.equals("/api/icon/search.json") || !request.method.equals("POST")) {
            request.reply(404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> form = request.form();
        String token = form.get("ctoken");
        String cookie = "; " + request.header("Cookie") + ";";
        if (token == null || !issued.contains(token) || !token.equals(request.header("x-csrf-token"))
                || !cookie.replace(" ", "").contains(";ctoken=" + token + ";")) {
            request.reply(403, "application/json;charset=UTF-8",
                    "{\"code\":403,\"message\":\"ctoken mismatch\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String q = form.getOrDefault("q", "").toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (String line : StandInServer.read("icons/icons.tsv").split("\n")) {
            String[] cols = line.split("\t");
            if (cols.length == 3 && (cols[0] + "," + cols[1]).toLowerCase().contains(q)) {
                Map<String, String> icon = new LinkedHashMap<>();
                icon.put("name", cols[0]);
                icon.put("show_svg", cols[2]);
                found.add(icon);
            }
        }
        int size = Integer.parseInt(form.getOrDefault("pageSize", "54"));
        int from = Math.min(found.size(), (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", found.size());
        data.put("icons", found.subList(from, Math.min(found.size(), from + size)));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("data", data);
        request.json(new Gson().toJson(answer));
    }
}
