// Stand-in for the app's backend: the task hall (advertiser application, new tasks, drafts, promotion records, task details, reports).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskHallApi {


    static void register() {
        Backend.route("api.php/home/task/tobeadvertiser", TaskHallApi::toBeAdvertiser);
        Backend.route("api.php/home/task/tasklistone", TaskHallApi::taskList);
        Backend.route("api.php/home/task/getdrafts", TaskHallApi::drafts);
        Backend.route("api.php/home/task/getrecord", TaskHallApi::records);
        Backend.route("api.php/home/task/taskdetails", TaskHallApi::details);
        Backend.route("api.php/home/train/sendtaskreport", TaskHallApi::report);
    }

    /** A non-advertiser's application: the status in table "advertiser" becomes "2" (applying). */
    private static Object toBeAdvertiser(Backend.Req r) {
        String userid = r.user().get("id");
        List<Map<String, String>> accounts = Backend.table("advertiser");
        synchronized (accounts) {
            Map<String, String> account = Backend.row("advertiser", "userid", userid);
            if (account == null) {
                account = new LinkedHashMap<>();
                account.put("userid", userid);
                account.put("seeds", "0");
                accounts.add(account);
            }
            String status = account.getOrDefault("advertiser", "0");
            if ("1".equals(status)) {
                throw new Backend.Fail("You are an advertiser already");
            }
            if ("2".equals(status)) {
                throw new Backend.Fail("Your application is being reviewed");
            }
            account.put("advertiser", "2");
        }
        return new ArrayList<String>();
    }

    /** The user's new tasks, page by page; custom tasks carry the seconds left until their end. */
    private static Object taskList(Backend.Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> task : Backend.page(Backend.rows("tasks", "userid", r.user().get("id")), r.num("page", 1))) {
            Map<String, String> row = new LinkedHashMap<>(task);
            row.remove("userid");
            row.remove("content");
            row.put("countdown", String.valueOf(secondsLeft(row.remove("endtime"))));
            out.add(row);
        }
        return Collections.singletonMap("tasklist", out);
    }

    /** The user's drafts (adverts of table "extension" still in status "draft"), newest first. */
    private static Object drafts(Backend.Req r) {
        return Collections.singletonMap("list", Backend.page(adverts(r, true), r.num("page", 1)));
    }

    /**
     * The user's seed balance and published adverts, newest first, with their review status:
     * "0" under review, "1" approved, "2" rejected (with its reason), as the row's "review" says.
     */
    private static Object records(Backend.Req r) {
        Map<String, String> account = Backend.row("advertiser", "userid", r.user().get("id"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> advert : Backend.page(adverts(r, false), r.num("page", 1))) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String k : new String[]{"extensionid", "title", "uploadtime", "reason"}) {
                row.put(k, advert.get(k));
            }
            row.put("status", advert.getOrDefault("review", "0"));
            list.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("seed", account == null ? "0" : account.get("seeds"));
        out.put("list", list);
        return out;
    }

    private static List<Map<String, String>> adverts(Backend.Req r, boolean drafts) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> advert : Backend.rows("extension", "userid", r.user().get("id"))) {
            if (drafts == "draft".equals(advert.get("status"))) {
                out.add(0, advert);
            }
        }
        return out;
    }

    /** A task by its id, else one of the user's own adverts by its extensionid. */
    private static Object details(Backend.Req r) {
        String id = r.param("if_id");
        r.user();
        Map<String, String> task = Backend.row("tasks", "taskid", id);
        Map<String, String> out = new HashMap<>();
        if (task != null) {
            for (String k : new String[]{"title", "thumimg", "content", "catalyst", "validity"}) {
                out.put(k, task.get(k));
            }
            return out;
        }
        Map<String, String> advert = TaskApi.advert(r, id);
        out.put("title", advert.get("title"));
        String cover = advert.get("cover");
        out.put("thumimg", cover == null || cover.isEmpty() ? null : "http://127.0.0.1:" + Backend.PORT + "/storage/" + cover);
        out.put("content", advert.get("content"));
        out.put("validity", advert.get("begintime") + " ~ " + advert.get("expiretime"));
        return out;
    }

    /** Stores a report of a task: its reason and link are both needed. */
    private static Object report(Backend.Req r) {
        Map<String, String> user = r.user();
        String taskid = r.param("taskid");
        if (Backend.row("tasks", "taskid", taskid) == null) {
            throw new Backend.Fail("No such task");
        }
        String detail = r.param("detail");
        String link = r.param("link");
        if (detail == null || detail.trim().isEmpty() || link == null || link.trim().isEmpty()) {
            throw new Backend.Fail("Please give the reason and a link");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("userid", user.get("id"));
        row.put("taskid", taskid);
        row.put("detail", detail);
        row.put("link", link);
        List<Map<String, String>> reports = Backend.table("reports");
        synchronized (reports) {
            reports.add(row);
        }
        return "";
    }

    private static long secondsLeft(String endtime) {
        if (endtime == null) {
            return 0;
        }
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endtime).getTime();
            return Math.max(0, (end - System.currentTimeMillis()) / 1000);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
