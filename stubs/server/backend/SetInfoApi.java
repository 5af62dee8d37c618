// Stand-in for the app's backend: the profile pickers' lists (countries, states, industries, tags) and saving the picks.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * States are rows of table "state" under their country's code; the app reads a state's code and
 * name as countrycode and countryname. A user's picks are kept in table "profile".
 */
class SetInfoApi {

    static void register() {
        Backend.route("api.php/Home/SetInfo/countrylist", r -> list(r, "country", "countrylist"));
        Backend.route("api.php/home/setInfo/industrylist", r -> list(r, "industry", "industrylist"));
        Backend.route("api.php/home/setInfo/flaglist", r -> list(r, "flag", "flaglist"));
        Backend.route("api.php/home/setInfo/statelist", r -> {
            r.user();
            List<Map<String, String>> states = new ArrayList<>();
            Map<String, String> country = Backend.row("country", "countrycode", r.param("countrycode"));
            List<Map<String, String>> rows = Backend.rows("state", "countrycode", r.param("countrycode"));
            // For an advert ("type" 1) a country with states also offers itself as a whole.
            if (country != null && !rows.isEmpty() && "1".equals(r.param("type"))) {
                states.add(entry(country.get("countrycode"), country.get("countryname") + " (whole country)"));
            }
            for (Map<String, String> state : rows) {
                states.add(entry(state.get("statecode"), state.get("statename")));
            }
            return Collections.singletonMap("statelist", states);
        });
        Backend.route("api.php/home/setInfo/setIndustry", r -> {
            Map<String, String> profile = profile(r);
            if (Backend.row("industry", "industryid", r.param("industry")) == null) {
                throw new Backend.Fail("No such industry");
            }
            profile.put("industry", r.param("industry"));
            return new ArrayList<>();
        });
        Backend.route("api.php/home/setInfo/setFlag", r -> {
            Map<String, String> profile = profile(r);
            String flags = r.param("flag") == null ? "" : r.param("flag");
            String[] ids = flags.split(",");
            if (flags.isEmpty() || ids.length > 5) {
                throw new Backend.Fail("Pick one to five tags");
            }
            for (String id : ids) {
                if (Backend.row("flag", "flagid", id) == null) {
                    throw new Backend.Fail("No such tag: " + id);
                }
            }
            profile.put("flag", flags);
            return new ArrayList<>();
        });
    }

    private static Map<String, String> entry(String code, String name) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("countrycode", code);
        out.put("countryname", name);
        return out;
    }

    private static Object list(Backend.Req r, String table, String key) {
        r.user();
        return Collections.singletonMap(key, Backend.table(table));
    }

    /** The token user's row of table "profile", made when missing. */
    private static Map<String, String> profile(Backend.Req r) {
        String userid = r.user().get("id");
        synchronized (Backend.table("profile")) {
            Map<String, String> profile = Backend.row("profile", "userid", userid);
            if (profile == null) {
                profile = new LinkedHashMap<>();
                profile.put("userid", userid);
                Backend.table("profile").add(profile);
            }
            return profile;
        }
    }
}
