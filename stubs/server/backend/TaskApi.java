// Stand-in for the app's backend: publishing adverts (packages, targeting lists, drafts, payment password, publish).
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An advert is a row of table "extension" (status "draft" or "published"), keyed by extensionid and
 * userid. A user's advertiser state, seeds and payment password are in table "advertiser".
 */
class TaskApi {

    private static final String[] FIELDS = {"area", "industry", "sex", "flag", "interest", "age", "package",
            "title", "content", "cover", "videolink", "begintime", "expiretime"};
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    static void register() {
        Backend.route("api.php/home/task/advertiserinfo", r -> {
            Map<String, String> out = new HashMap<>();
            out.put("advertiser", account(r).get("advertiser"));
            out.put("membernum", String.valueOf(Backend.table("users").size()));
            return out;
        });
        Backend.route("api.php/home/task/explaininfo", r -> {
            int bags = 0;
            for (Map<String, String> deal : Backend.rows("dreambag", "userid", r.user().get("id"))) {
                bags += Integer.parseInt(deal.get("num").replace("+", ""));
            }
            Map<String, String> out = new HashMap<>();
            out.put("memberbase", String.valueOf(Backend.table("users").size()));
            out.put("dreambag", String.valueOf(bags));
            return out;
        });
        Backend.route("api.php/home/task/packagelist", r -> {
            r.user();
            return Collections.singletonMap("packagelist", Backend.table("package"));
        });
        Backend.route("api.php/home/task/checkseeds", r -> {
            enoughSeeds(account(r), r.param("packageid"));
            return new ArrayList<>();
        });
        Backend.route("api.php/home/task/countrylist", r -> list(r, "country", "countrylist"));
        Backend.route("api.php/home/task/industrylist", r -> list(r, "industry", "industrylist"));
        Backend.route("api.php/home/task/flaglist", r -> list(r, "flag", "flaglist"));
        Backend.route("api.php/home/task/interestlist", r -> list(r, "interest", "interestlist"));
        Backend.route("api.php/home/task/draftdetails", r -> {
            Map<String, String> draft = new HashMap<>(advert(r, r.param("extensionid")));
            draft.put("price", draft.get("package"));
            return draft;
        });
        Backend.route("api.php/home/task/savedrafts", r -> {
            Map<String, String> draft = r.param("extensionid") == null ? null : advert(r, r.param("extensionid"));
            if (draft == null) {
                draft = newAdvert(r.user().get("id"));
            }
            if (!"draft".equals(draft.get("status"))) {
                throw new Backend.Fail("this advert is already published");
            }
            for (String field : FIELDS) {
                if (r.param(field) != null) {
                    draft.put(field, r.param(field));
                }
            }
            draft.put("uploadtime", now());
            return Collections.singletonMap("extensionid", draft.get("extensionid"));
        });
        Backend.route("api.php/home/task/checksafepwd", r -> {
            if (!account(r).get("paypassword").equals(r.param("password"))) {
                throw new Backend.Fail("Wrong payment password");
            }
            return new ArrayList<>();
        });
        Backend.route("api.php/home/task/deletedraft", r -> {
            Map<String, String> advert = advert(r, r.param("extensionid"));
            synchronized (Backend.table("extension")) {
                Backend.table("extension").remove(advert);
            }
            return new ArrayList<>();
        });
        Backend.route("api.php/home/task/uploadvideo", r -> {
            Map<String, String> advert = advert(r, r.param("extensionid"));
            if (r.file("video") == null) {
                throw new Backend.Fail("no video chunk");
            }
            int chunks = r.num("chunknum", 1);
            int got = Integer.parseInt(advert.getOrDefault("chunks", "0")) + 1;
            advert.put("chunks", String.valueOf(got));
            advert.put("videobytes", String.valueOf(Long.parseLong(advert.getOrDefault("videobytes", "0")) + r.file("video").length));
            if (got >= chunks) {
                advert.put("videodone", "1");
            }
            return new ArrayList<>();
        });
        Backend.route("api.php/home/task/continueupload", r -> {
            Map<String, String> advert = advert(r, r.param("extensionid"));
            return Collections.singletonMap("chunk", "1".equals(advert.get("videodone")) ? "-1" : advert.getOrDefault("chunks", "0"));
        });
        Backend.route("api.php/home/task/uploadcontentimage", r -> {
            r.user();
            if (r.file("file") == null) {
                throw new Backend.Fail("no image");
            }
            String key = StorageApi.store(r.user().get("id"), "task/", ".jpg", r.file("file"));
            return Collections.singletonMap("uri", "http://127.0.0.1:" + Backend.PORT + "/storage/" + key);
        });
        Backend.route("api.php/home/task/uploadvideourl", r -> {
            Map<String, String> advert = advert(r, r.param("extensionid"));
            advert.put("videolink", StorageApi.require(r.param("path")));
            return new ArrayList<>();
        });
        Backend.route("api.php/home/task/uploadimageurl", r -> {
            r.user();
            String cover = r.param("cover");
            StorageApi.require(cover == null ? null : cover.substring(cover.indexOf("/storage/") + 9));
            Map<String, String> draft = newAdvert(r.user().get("id"));
            draft.put("cover", cover);
            return Collections.singletonMap("extensionid", draft.get("extensionid"));
        });
        Backend.route("api.php/home/task/extensionpublishaliyun", TaskApi::publish);
    }

    /**
     * Publishes the advert: the draft named by extensionid (or a new one) takes the sent fields,
     * the stored cover and video, and the package's seeds are taken from the user.
     */
    private static Object publish(Backend.Req r) {
        Map<String, String> account = account(r);
        if (r.file("cover") == null) {
            throw new Backend.Fail("Please add a cover image");
        }
        String coverKey = StorageApi.require(r.param("coverurl"));
        String videoKey = "1".equals(r.param("hasvideo")) ? StorageApi.require(r.param("videolink")) : "";
        if (isEmpty(r.param("title")) || isEmpty(r.param("content"))) {
            throw new Backend.Fail("Please fill in the title and the content");
        }
        int price = enoughSeeds(account, r.param("package"));
        Map<String, String> advert = isEmpty(r.param("extensionid")) ? null : advert(r, r.param("extensionid"));
        if (advert == null || !"draft".equals(advert.get("status"))) {
            advert = newAdvert(account.get("userid"));
        }
        for (String field : FIELDS) {
            if (r.param(field) != null) {
                advert.put(field, r.param(field));
            }
        }
        advert.put("cover", coverKey);
        advert.put("videolink", videoKey);
        advert.put("status", "published");
        advert.put("uploadtime", now());
        account.put("seeds", String.valueOf(Integer.parseInt(account.get("seeds")) - price));
        return Collections.singletonMap("extensionid", advert.get("extensionid"));
    }

    /** The token user's row of table "advertiser". */
    static Map<String, String> account(Backend.Req r) {
        Map<String, String> account = Backend.row("advertiser", "userid", r.user().get("id"));
        if (account == null) {
            throw new Backend.Fail("You are not an advertiser");
        }
        return account;
    }

    /** The package's price in seeds, when the user holds that many. */
    private static int enoughSeeds(Map<String, String> account, String packageid) {
        Map<String, String> pack = Backend.row("package", "packageid", packageid);
        if (pack == null) {
            throw new Backend.Fail("No such package");
        }
        int price = Integer.parseInt(pack.get("seedcount"));
        int seeds = Integer.parseInt(account.get("seeds"));
        if (seeds < price) {
            throw new Backend.Fail("Not enough seeds: the package needs " + price + ", you have " + seeds);
        }
        return price;
    }

    private static Object list(Backend.Req r, String table, String key) {
        r.user();
        return Collections.singletonMap(key, Backend.table(table));
    }

    /** The user's own advert with this id; refused otherwise. */
    static Map<String, String> advert(Backend.Req r, String extensionid) {
        for (Map<String, String> advert : Backend.rows("extension", "extensionid", extensionid)) {
            if (advert.get("userid").equals(r.user().get("id"))) {
                return advert;
            }
        }
        throw new Backend.Fail("No such advert");
    }

    private static Map<String, String> newAdvert(String userid) {
        Map<String, String> advert = new LinkedHashMap<>();
        advert.put("extensionid", String.valueOf(NEXT_ID.incrementAndGet()));
        advert.put("userid", userid);
        advert.put("status", "draft");
        synchronized (Backend.table("extension")) {
            Backend.table("extension").add(advert);
        }
        return advert;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
