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

    static final int PAGE_SIZE = 10;

    static void register() {
        Backend.route("api.php/home/task/tobeadvertiser", TaskHallApi::toBeAdvertiser);
        Backend.route("api.php/home/task/tasklistone", TaskHallApi::taskList);
        Backend.route("api.php/home/task/getdrafts", TaskHallApi::drafts);
        Backend.route("api.php/home/task/getrecord", TaskHallApi::records);
        Backend.route("api.php/home/task/taskdetails", TaskHallApi::details);
        Backend.route("api.php/home/train/sendtaskreport", TaskHallApi::report);
    }

    /** A non-advertiser's application: the status becomes "2" (applying). */
    private static Object toBeAdvertiser(Backend.Req r) {
        Map<String, String> user = r.user();
        synchronized (user) {
            String status = user.getOrDefault("advertiser", "0");
            if ("1".equals(status)) {
                throw new Backend.Fail("You are an advertiser already");
            }
            if ("2".equals(status)) {
                throw new Backend.Fail("Your application is being reviewed");
            }
            user.put("advertiser", "2");
        }
        return new ArrayList<String>();
    }

    /** The user's new tasks, page by page; custom tasks carry the seconds left until their end. */
    private static Object taskList(Backend.Req r) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> task : page(Backend.rows("tasks", "userid", r.user().get("id")), r)) {
            Map<String, String> row = new LinkedHashMap<>(task);
            row.remove("userid");
            row.remove("content");
            row.put("countdown", String.valueOf(secondsLeft(row.remove("endtime"))));
            out.add(row);
        }
        return Collections.singletonMap("tasklist", out);
    }

    private static Object drafts(Backend.Req r) {
        return Collections.singletonMap("list", page(Backend.rows("drafts", "userid", r.user().get("id")), r));
    }

    /** The user's seed balance and published adverts with their review status. */
    private static Object records(Backend.Req r) {
        Map<String, String> user = r.user();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("seed", user.getOrDefault("seed", "0"));
        out.put("list", page(Backend.rows("adverts", "userid", user.get("id")), r));
        return out;
    }

    /** A task by its id, else one of the user's own adverts by its extensionid. */
    private static Object details(Backend.Req r) {
        String id = r.param("if_id");
        Map<String, String> user = r.user();
        Map<String, String> task = Backend.row("tasks", "taskid", id);
        Map<String, String> out = new HashMap<>();
        if (task != null) {
            for (String k : new String[]{"title", "thumimg", "content", "catalyst", "validity"}) {
                out.put(k, task.get(k));
            }
            return out;
        }
        Map<String, String> advert = Backend.row("adverts", "extensionid", id);
        if (advert == null || !user.get("id").equals(advert.get("userid"))) {
            throw new Backend.Fail("No such task");
        }
        out.put("title", advert.get("title"));
        out.put("thumimg", advert.get("cover"));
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

    private static List<Map<String, String>> page(List<Map<String, String>> rows, Backend.Req r) {
        int from = (Math.max(1, r.num("page", 1)) - 1) * PAGE_SIZE;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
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
