// Stand-in for the app's backend: live applications and their notices, training items, red dots.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrainApi {

    static void register() {
        Backend.route("api.php/home/train/getapplyrecordlist", r -> {
            String userid = r.user().get("id");
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> row : Backend.rows("live_apply", "userid", userid)) {
                if (row.get("type").equals(r.param("type"))) {
                    mine.add(row);
                }
            }
            return page(mine, r.num("page", 1));
        });
        Backend.route("api.php/home/train/notifylivemember", r -> {
            String userid = r.user().get("id");
            for (Map<String, String> row : Backend.rows("live_apply", "userid", userid)) {
                if (row.get("live_id").equals(r.param("live_id"))) {
                    row.put("live_notice", "1");
                    return "";
                }
            }
            throw new Backend.Fail("No such live");
        });
        Backend.route("api.php/home/train/gettrainlist", r -> {
            r.user();
            return page(Backend.rows("train", "type", r.param("type")), r.num("page", 1));
        });
        Backend.route("api.php/home/train/getredpointinfo", r -> {
            String userid = r.user().get("id");
            Map<String, String> out = new HashMap<>();
            out.put("trainstar", "0");
            out.put("teststar", "0");
            for (Map<String, String> row : Backend.rows("train_red_point", "userid", userid)) {
                out.put("trainstar", row.get("trainstar"));
                out.put("teststar", row.get("teststar"));
            }
            return out;
        });
    }

    /** Page n (from 1), as {"list": [...]}. */
    private static Map<String, Object> page(List<Map<String, String>> rows, int n) {
        Map<String, Object> out = new HashMap<>();
        out.put("list", Backend.page(rows, n));
        return out;
    }
}
