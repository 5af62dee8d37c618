// Stand-in for the app's backend: props, the user's prop counts, trades in progress and buying.
package backend;

import java.util.HashMap;
import java.util.Map;

class PropApi {

    static void register() {
        Backend.route("api.php/home/prop/getproplist", r -> {
            r.user();
            Map<String, Object> out = new HashMap<>();
            out.put("list", Backend.table("prop"));
            return out;
        });
        Backend.route("api.php/home/prop/getpropcount", r -> {
            String userid = r.user().get("id");
            String tackleId = r.param("tackle_id");
            prop(tackleId);
            Map<String, String> out = new HashMap<>();
            out.put("tackle_id", tackleId);
            Map<String, String> held = held(userid, tackleId);
            out.put("balance", held == null ? "0" : held.get("balance"));
            return out;
        });
        Backend.route("api.php/home/prop/judgeorder", r -> {
            String userid = r.user().get("id");
            boolean trading = false;
            for (Map<String, String> row : Backend.rows("seed_trade", "userid", userid)) {
                trading |= "trading".equals(row.get("status"));
            }
            Map<String, String> out = new HashMap<>();
            out.put("hasorder", trading ? "1" : "0");
            return out;
        });
        Backend.route("api.php/home/prop/buyprop", r -> {
            String userid = r.user().get("id");
            Map<String, String> prop = prop(r.param("tackle_id"));
            Map<String, String> wallet = wallet(userid);
            if (!wallet.get("paypassword").equals(r.param("password"))) {
                throw new Backend.Fail("Wrong payment password");
            }
            int seeds = Integer.parseInt(wallet.get("seeds"));
            int price = Integer.parseInt(prop.get("tackle_price"));
            if (seeds < price) {
                throw new Backend.Fail("Not enough seeds: the prop costs " + price + ", you have " + seeds);
            }
            wallet.put("seeds", String.valueOf(seeds - price));
            Map<String, String> held = held(userid, prop.get("tackle_id"));
            if (held == null) {
                held = new HashMap<>();
                held.put("userid", userid);
                held.put("tackle_id", prop.get("tackle_id"));
                held.put("balance", "0");
                Backend.table("prop_balance").add(held);
            }
            held.put("balance", String.valueOf(Integer.parseInt(held.get("balance")) + 1));
            return "";
        });
    }

    private static Map<String, String> prop(String tackleId) {
        Map<String, String> prop = Backend.row("prop", "tackle_id", tackleId);
        if (prop == null) {
            throw new Backend.Fail("No such prop");
        }
        return prop;
    }

    /** The user's seeds and payment password, kept in table "advertiser" (the rows the advert screens use). */
    private static Map<String, String> wallet(String userid) {
        Map<String, String> wallet = Backend.row("advertiser", "userid", userid);
        if (wallet == null) {
            throw new Backend.Fail("No payment password set");
        }
        return wallet;
    }

    /** The user's row of that prop in table "prop_balance", or null when they never had one. */
    private static Map<String, String> held(String userid, String tackleId) {
        for (Map<String, String> row : Backend.rows("prop_balance", "userid", userid)) {
            if (row.get("tackle_id").equals(tackleId)) {
                return row;
            }
        }
        return null;
    }
}
