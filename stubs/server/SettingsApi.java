/* Stand-in of the rental platform's server: the settings-side endpoints AccountApi lacks (version check,
 * image upload and head image, devices, violation records, feedback, FAQ). Devices are the store's "devices",
 * recorded at each login from the device the login screens send; uploaded images are kept in the store and
 * served under /files/. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class SettingsApi {

    static void register(Map<String, StandInServer.Handler> h) {
        h.put("getVersionUpdate", c -> {
            JsonObject data = new JsonObject();
            data.add("updateInformation", c.store.data.get("version"));
            data.add("userRiskStatus", new JsonObject());
            return Call.ok("成功", data);
        });
        // Answers the URLs of the kept files, comma-separated in the order of the parts.
        h.put("uploadImages", c -> {
            if (c.files.isEmpty()) {
                throw Call.refuse("请选择图片");
            }
            StringBuilder urls = new StringBuilder();
            for (Map.Entry<String, byte[]> file : c.files.entrySet()) {
                String name = UUID.randomUUID() + file.getKey().substring(Math.max(0, file.getKey().lastIndexOf('.')));
                c.store.files.put(name, file.getValue());
                urls.append(urls.length() == 0 ? "" : ",").append(c.url).append("files/").append(name);
            }
            return Call.ok("上传成功", urls.toString());
        });
        h.put("uploadHeadImage", c -> {
            if (c.param("img").isEmpty()) {
                throw Call.refuse("请上传头像");
            }
            c.user().addProperty("head", c.param("img"));
            return Call.ok("头像修改成功");
        });
        h.put("getEquipmentList", c -> Call.ok("成功", devices(c, c.user())));
        h.put("deleteEquipment", c -> {
            JsonObject device = c.store.find("devices", "id", c.param("id"));
            if (device == null || device.get("isDelete").getAsInt() == 1
                    || device.get("userId").getAsInt() != c.user().get("id").getAsInt()) {
                throw Call.refuse("设备不存在");
            }
            device.addProperty("isDelete", 1);
            return Call.ok("删除成功");
        });
        h.put("getViolationRecordList", c -> {
            JsonArray all = mine(c, "violations");
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("list", c.page(all));
            return Call.ok("成功", data);
        });
        h.put("feedback", c -> {
            if (c.param("message").trim().isEmpty()) {
                throw Call.refuse("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userId", c.user().get("id"));
            feedback.addProperty("message", c.param("message"));
            feedback.addProperty("starNum", c.intParam("starNum", 0));
            feedback.addProperty("addTime", Store.now());
            c.store.add("feedbacks", feedback);
            return Call.ok("感谢您的反馈");
        });
        h.put("getCommonProblemList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.list("faq")) {
                if (e.getAsJsonObject().get("isDelete").getAsInt() == 0) {
                    list.add(e);
                }
            }
            return Call.ok("成功", list);
        });
    }

    /** At a login: the device it was sent from (equipment, equipmentUniqueness) joins the user's devices once. */
    static void recordDevice(Call c, JsonObject user) {
        if (c.param("equipment").isEmpty()) {
            return;
        }
        for (JsonElement e : devices(c, user)) {
            JsonObject device = e.getAsJsonObject();
            if (device.get("equipment").getAsString().equals(c.param("equipment"))
                    && device.get("equipmentUniqueness").getAsString().equals(c.param("equipmentUniqueness"))) {
                return;
            }
        }
        JsonObject device = new JsonObject();
        device.add("userId", user.get("id"));
        device.addProperty("equipment", c.param("equipment"));
        device.addProperty("equipmentUniqueness", c.param("equipmentUniqueness"));
        device.addProperty("isDelete", 0);
        c.store.add("devices", device);
    }

    private static JsonArray devices(Call c, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (device.get("userId").equals(user.get("id")) && device.get("isDelete").getAsInt() == 0) {
                list.add(device);
            }
        }
        return list;
    }

    /** The caller's items of the list. */
    private static JsonArray mine(Call c, String name) {
        JsonElement id = c.user().get("id");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list(name)) {
            if (e.getAsJsonObject().get("userId").equals(id)) {
                list.add(e);
            }
        }
        return list;
    }
}
