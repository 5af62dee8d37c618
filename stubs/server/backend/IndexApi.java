// Stand-in for the app's backend: the signed-in user's catalyst-bag and dream-bag deal records.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class IndexApi {

    static void register() {
        Backend.route("api.php/Home/Index/catabagDetail", r -> deals(r, "catabag"));
        Backend.route("api.php/Home/Index/dreambagDetail", r -> deals(r, "dreambag"));
    }

    /** The newest `number` deals of the token's user, as {deallist:[…]}. */
    private static Object deals(Backend.Req r, String table) {
        String userid = r.user().get("id");
        List<Map<String, String>> mine = new ArrayList<>(Backend.rows(table, "userid", userid));
        Collections.reverse(mine);
        List<Map<String, String>> page = mine.subList(0, Math.min(mine.size(), Math.max(0, r.num("number", 5))));
        return Collections.singletonMap("deallist", page);
    }
}
