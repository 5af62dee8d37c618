// Stand-in for the app's backend: the guide and FAQ questions with their pages, and the team page with its shares.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WebApi {

    static final String BASE = "http://127.0.0.1:" + Backend.PORT + "/";

    static void register() {
        Backend.route("api.php/home/iac/getiacqainfo", r -> {
            r.user();
            return Collections.singletonMap("url", BASE + "page/iacqa?qid=" + question(r.param("qid")).get("qid"));
        });
        Backend.route("api.php/home/iac/getusiacqainfo", r -> {
            r.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> q : Backend.rows("iacqa", "type", r.param("type"))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("qid", q.get("qid"));
                item.put("title", q.get("title"));
                list.add(item);
            }
            return list;
        });
        Backend.route("page/iacqa", r -> {
            Map<String, String> q = question(r.param("qid"));
            return page(q.get("title"), "<p>" + q.get("answer") + "</p>");
        });
        Backend.route("api.php/home/myteam/getUrl", r -> Collections.singletonMap("url", BASE + "page/myteam?token=" + r.user().get("token")));
        Backend.route("api.php/Home/Activityforce/share", r -> {
            Map<String, String> share = new LinkedHashMap<>();
            share.put("userid", r.user().get("id"));
            share.put("time", String.valueOf(System.currentTimeMillis()));
            synchronized (Backend.table("shares")) {
                Backend.table("shares").add(share);
            }
            return Collections.singletonMap("shares", Backend.rows("shares", "userid", share.get("userid")).size());
        });
        Backend.route("page/myteam", r -> {
            Map<String, String> u = r.user();
            String invite = BASE + "page/join?inviter=" + u.get("id");
            return page(u.get("name") + "'s team",
                    "<p>Shared " + Backend.rows("shares", "userid", u.get("id")).size() + " times</p>"
                            + "<button onclick=\"action.share('" + invite + "','Join " + u.get("name") + "\\'s team','An invitation','')\">Share</button>"
                            + "<button onclick=\"action.copyText('" + invite + "')\">Copy invitation</button>"
                            + "<button onclick=\"action.jumpCustomer()\">Customer service</button>"
                            + "<button onclick=\"action.webviewBack()\">Back</button>"
                            + "<button onclick=\"action.finishActivity()\">Close</button>");
        });
        Backend.route("page/join", r -> {
            Map<String, String> u = Backend.row("users", "id", r.param("inviter"));
            if (u == null) {
                throw new Backend.Fail("no such inviter");
            }
            return page("Join " + u.get("name") + "'s team", "<p>" + u.get("name") + " invites you.</p>");
        });
    }

    private static Map<String, String> question(String qid) {
        Map<String, String> q = Backend.row("iacqa", "qid", qid);
        if (q == null) {
            throw new Backend.Fail("no such question");
        }
        return q;
    }

    private static Backend.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
