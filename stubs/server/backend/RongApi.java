// Stand-in for the app's backend: the IM side (users registered with the IM stand-in, friends, the user's own record, groups and the emoticon picture).
package backend;

import io.rong.imlib.IMCloud;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class RongApi {
    private static byte[] emoticon;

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
        Backend.route("api.php/Home/Rong/grouplist", r -> {
            List<Map<String, String>> groups = new ArrayList<>();
            for (Map<String, String> row : Backend.rows("groups", "userid", r.user().get("id"))) {
                Map<String, String> group = new LinkedHashMap<>(row);
                group.remove("userid");
                groups.add(group);
            }
            return groups.isEmpty() ? null : Collections.singletonMap("data", groups);
        });
        Backend.route("api.php/Home/Rong/emoticon", r -> emoticon());
    }

    /** A picture for the emoticon tab: a 64 x 64 PNG, made once. */
    private static synchronized byte[] emoticon() throws IOException {
        if (emoticon == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 700 ? 0xF5B800 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            emoticon = out.toByteArray();
        }
        return emoticon;
    }

    private static Map<String, String> member(Map<String, String> user) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("userid", user.get("id"));
        out.put("username", user.get("name"));
        out.put("userimg", "");
        return out;
    }
}
