// Stand-in for the app's backend: the profile pickers' lists (countries, states, industries, tags) and saving the picks.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * States are rows of table "state" under their country's code; the app reads a state's code and
 * name as countrycode and countryname.
 */
class SetInfoApi {

    static void register() {
        Backend.route("api.php/home/setInfo/statelist", r -> {
            r.user();
            List<Map<String, String>> states = new ArrayList<>();
            for (Map<String, String> state : Backend.rows("state", "countrycode", r.param("countrycode"))) {
                Map<String, String> out = new LinkedHashMap<>();
                out.put("countrycode", state.get("statecode"));
                out.put("countryname", state.get("statename"));
                states.add(out);
            }
            return Collections.singletonMap("statelist", states);
        });
    }
}
