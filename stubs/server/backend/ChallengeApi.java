// Stand-in for the app's backend: the challenge section's crowdfunding projects, C licence applications and business cards.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChallengeApi {

    static void register() {
        Backend.route("api.php/home/challange/crowdlist", r -> {
            r.user();
            return Collections.singletonMap("list", Backend.page(Backend.table("crowdfunding"), r.num("page", 1)));
        });
        Backend.route("api.php/home/challange/applyClisence", r -> {
            r.user();
            return Collections.singletonMap("explain", Backend.table("clicence").get(0).get("explain"));
        });
        Backend.route("api.php/home/challange/applymrc", r -> {
            String userid = r.user().get("id");
            Map<String, String> application = new LinkedHashMap<>();
            synchronized (Backend.table("capply")) {
                if (Backend.row("capply", "userid", userid) != null) {
                    throw new Backend.Fail("You have already applied for a C licence");
                }
                application.put("userid", userid);
                application.put("status", "2");
                application.put("applytime", String.valueOf(System.currentTimeMillis()));
                Backend.table("capply").add(application);
            }
            return application;
        });
        Backend.route("api.php/home/challange/businesscardlist", r -> {
            List<Map<String, String>> cards = new ArrayList<>();
            for (Map<String, String> card : Backend.rows("businesscards", "userid", r.user().get("id"))) {
                Map<String, String> shown = new LinkedHashMap<>();
                shown.put("headimg", card.get("headimg"));
                shown.put("name", card.get("name"));
                cards.add(0, shown);
            }
            return Collections.singletonMap("businesscardlist", Backend.page(cards, r.num("page", 1)));
        });
    }
}
