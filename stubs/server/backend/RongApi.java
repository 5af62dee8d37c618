// Stand-in for the app's backend: the IM side (users registered with the IM stand-in, friends and the user's own record).
package backend;

import io.rong.imlib.IMCloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RongApi {

    static void register() {
        for (Map<String, String> user : Backend.table("users")) {
            IMCloud.register(user.get("rongtoken"), user.get("id"));
        }
        Backend.route("api.php/Home/Rong/listfriends", r -> {
            List<Map<String, String>> friends = new ArrayList<>();
            for (Map<String, String> row : Backend.rows("friends", "userid", r.user().get("id"))) {
                friends.add(member(Backend.row("users", "id", row.get("friendid"))));
            }
            return Collections.singletonMap("alldata", friends);
        });
        Backend.route("api.php/Home/Rong/getsearchuserinfo", r -> member(r.user()));
    }

    private static Map<String, String> member(Map<String, String> user) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("userid", user.get("id"));
        out.put("username", user.get("name"));
        out.put("userimg", "");
        return out;
    }
}
