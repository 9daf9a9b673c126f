/* Stand-in of the rental platform's server: the account owner's smaller endpoints (renewals of the owner's
 * accounts, the owner's blacklist, the rent-and-deliver activities). Renewals are the store's "renewals"
 * (the fields of TenantOrderRenewalBean's rows; accountUserId is the owner), the blacklist is "blacklist"
 * (userId blocks beUserId), the activities are "leaseSendActivities"; an owner's chosen activities are kept
 * on the user as "leaseSendIds". */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class OwnerApi {

    static void register(Map<String, StandInServer.Handler> h) {
        h.put("getMasterRenewalOrderList", c -> {
            int owner = c.user().get("id").getAsInt();
            JsonArray mine = new JsonArray();
            for (JsonElement e : c.store.list("renewals")) {
                if (e.getAsJsonObject().get("accountUserId").getAsInt() == owner) {
                    mine.add(e);
                }
            }
            return Call.ok("成功", list(c, mine));
        });
        h.put("getBlackList", c -> {
            int owner = c.user().get("id").getAsInt();
            JsonArray mine = new JsonArray();
            for (JsonElement e : c.store.list("blacklist")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("userId").getAsInt() == owner) {
                    JsonObject shown = entry.deepCopy();
                    JsonObject blocked = c.store.find("users", "id", entry.get("beUserId").getAsInt());
                    shown.add("username", blocked == null ? null : blocked.get("nickname"));
                    mine.add(shown);
                }
            }
            JsonObject data = list(c, mine);
            data.addProperty("blackNum", mine.size());
            return Call.ok("成功", data);
        });
        h.put("removeBlackUser", c -> {
            JsonObject entry = c.store.find("blacklist", "id", c.param("id"));
            if (entry == null || entry.get("userId").getAsInt() != c.user().get("id").getAsInt()) {
                throw Call.refuse("该用户不在黑名单中");
            }
            c.store.list("blacklist").remove(entry);
            return Call.ok("已移出黑名单");
        });
        h.put("getDefaultActivityList", c -> Call.ok("成功", c.store.list("leaseSendActivities")));
        // leaseSendIds: the chosen activities' ids joined by commas, at most three; "" chooses none.
        h.put("confirmActivityList", c -> {
            JsonObject user = c.user();
            String ids = c.param("leaseSendIds");
            String[] chosen = ids.isEmpty() ? new String[0] : ids.split(",");
            if (chosen.length > 3) {
                throw Call.refuse("最多选择三个活动");
            }
            for (String id : chosen) {
                if (c.store.find("leaseSendActivities", "id", id) == null) {
                    throw Call.refuse("活动不存在");
                }
            }
            user.addProperty("leaseSendIds", ids);
            return Call.ok("设置成功");
        });
    }

    /** {"count", "list"}: the page that currentPage asks for, of all. */
    private static JsonObject list(Call c, JsonArray all) {
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("list", c.page(all));
        return data;
    }
}
