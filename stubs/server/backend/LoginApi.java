// Stand-in for the app's backend: sign-in with a text-message code on a new device.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Backend.route("api.php/Home/Login/sendverification_code", r -> {
            Map<String, String> user = known(r);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            List<Map<String, String>> codes = Backend.table("sms_codes");
            synchronized (codes) {
                codes.removeAll(Backend.rows("sms_codes", "userid", user.get("id")));
                Map<String, String> row = new LinkedHashMap<>();
                row.put("userid", user.get("id"));
                row.put("code", code);
                codes.add(row);
            }
            Backend.log("text message to " + user.get("account") + ": your code is " + code);
            return "";
        });
        Backend.route("api.php/Home/Login/verify_cell_phone_number", r -> {
            Map<String, String> user = known(r);
            Map<String, String> sent = Backend.row("sms_codes", "userid", user.get("id"));
            if (sent == null || !sent.get("code").equals(r.param("code"))) {
                throw new Backend.Fail("Wrong verification code");
            }
            Backend.table("sms_codes").remove(sent);
            if (!trusted(user, r.param("deviceid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("userid", user.get("id"));
                row.put("deviceid", r.param("deviceid"));
                Backend.table("devices").add(row);
            }
            return "";
        });
        Backend.route("api.php/Home/Login/login", r -> {
            Map<String, String> user = known(r);
            if (!trusted(user, r.param("deviceid"))) {
                throw new Backend.Fail("New device: confirm it with a text-message code first");
            }
            Map<String, String> out = new LinkedHashMap<>();
            out.put("token", user.get("token"));
            out.put("rongtoken", user.get("rongtoken"));
            out.put("userid", user.get("id"));
            return out;
        });
    }

    /** The user with this account and password; refused otherwise. */
    private static Map<String, String> known(Backend.Req r) {
        Map<String, String> user = Backend.row("users", "account", r.param("account"));
        if (user == null || !user.get("password").equals(r.param("password"))) {
            throw new Backend.Fail("Wrong account or password");
        }
        return user;
    }

    private static boolean trusted(Map<String, String> user, String deviceid) {
        for (Map<String, String> row : Backend.rows("devices", "userid", user.get("id"))) {
            if (row.get("deviceid").equals(deviceid)) {
                return true;
            }
        }
        return false;
    }
}
