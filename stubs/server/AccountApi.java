/* Stand-in of the rental platform's server: the account endpoints (register, the logins, password,
 * phone binding, log out / log off, nickname, personal data, real name). Users are the store's "users",
 * with the fields of UserInfoBean.DataBean.UserBean plus password, name and id_card. */
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(Map<String, StandInServer.Handler> h) {
        h.put("userRegisterSendCode", c -> {
            notRegistered(c);
            return sendCode(c, "register");
        });
        h.put("userRegister", c -> {
            notRegistered(c);
            useCode(c, "register");
            return login(c, newUser(c, c.param("phone"), c.param("password")), "注册成功");
        });
        h.put("userLogin", c -> {
            JsonObject user = activeUser(c, c.param("phone"));
            String password = user.get("password").getAsString();
            if (password.isEmpty() || !password.equals(c.param("password"))) {
                throw Call.refuse("密码错误");
            }
            return login(c, user, "登录成功");
        });
        // The one-key login token stands for the phone that the carrier service knows it by ("carrierPhones").
        h.put("userQuickLogin", c -> {
            JsonObject phones = c.store.data.getAsJsonObject("carrierPhones");
            if (!phones.has(c.param("loginToken"))) {
                throw Call.refuse("一键登录失败，请使用其他方式登录");
            }
            return login(c, userOrNew(c, phones.get(c.param("loginToken")).getAsString()), "登录成功");
        });
        h.put("userOtherLogin", c -> {
            JsonObject user = c.store.find("users", otherIdField(c), c.param("sourceId"));
            if (user == null) {
                throw Call.refuse(100, "请绑定手机号");
            }
            return login(c, activeUser(c, user.get("phone").getAsString()), "登录成功");
        });
        h.put("autoLogin", c -> Call.ok("登录成功", session(c.token, c.user())));
        h.put("userUpdatePasswordSendCode", c -> {
            activeUser(c, c.param("phone"));
            return sendCode(c, "forget");
        });
        h.put("userUpdatePassword", c -> {
            JsonObject user = activeUser(c, c.param("phone"));
            useCode(c, "forget");
            user.addProperty("password", c.param("password"));
            return Call.ok("密码修改成功");
        });
        h.put("userBindPhoneSendCode", c -> sendCode(c, "bind"));
        // After a third-party login answered 100: the phone's user (made when new) gets the third-party id.
        h.put("userBindPhone", c -> {
            useCode(c, "bind");
            JsonObject user = userOrNew(c, c.param("phone"));
            user.addProperty(otherIdField(c), c.param("sourceId"));
            return login(c, user, "绑定成功");
        });
        h.put("userLogOut", c -> {
            c.user();
            c.store.sessions.remove(c.token);
            return Call.ok("退出登录成功");
        });
        h.put("userLogOff", c -> {
            JsonObject user = c.user();
            user.addProperty("isCancellation", 1);
            c.store.sessions.values().removeIf(id -> id == user.get("id").getAsInt());
            return Call.ok("注销成功");
        });
        h.put("onLineUpdatePassword", c -> {
            JsonObject user = c.user();
            if (!user.get("password").getAsString().equals(c.param("oldPswd"))) {
                throw Call.refuse("原密码错误");
            }
            user.addProperty("password", c.param("newPswd"));
            return Call.ok("密码修改成功");
        });
        h.put("updateNickName", c -> {
            if (c.param("nickname").trim().isEmpty()) {
                throw Call.refuse("昵称不能为空");
            }
            c.user().addProperty("nickname", c.param("nickname"));
            return Call.ok("修改成功");
        });
        h.put("getPersonalData", c -> {
            JsonObject user = c.user();
            JsonObject info = new JsonObject();
            for (String field : new String[]{"username", "nickname", "id_card", "name", "head", "phone"}) {
                info.add(field, user.get(field));
            }
            info.add("login_qq_id", user.get("loginQqId"));
            JsonObject data = new JsonObject();
            data.add("info", info);
            return Call.ok("成功", data);
        });
        // isRealName (and RealNameBean.data.code): 0 not verified, 1 verification failed, 2 verified.
        h.put("isRealName", c -> {
            JsonObject data = new JsonObject();
            data.add("code", c.user().get("isRealName"));
            return Call.ok("成功", data);
        });
        h.put("realNameID", c -> {
            JsonObject user = c.user();
            // Only the form is checked here: a non-blank name and 17 digits followed by a digit or
            // X. Unlike a real-name service, nothing matches the pair against identity records.
            if (c.param("name").trim().isEmpty() || !c.param("idNo").matches("\\d{17}[\\dXx]")) {
                user.addProperty("isRealName", 1);
                throw Call.refuse("认证失败，请核对姓名和身份证号");
            }
            user.addProperty("name", c.param("name"));
            user.addProperty("id_card", c.param("idNo"));
            user.addProperty("isRealName", 2);
            return Call.ok("认证成功");
        });
    }

    /** Sends a code to the phone, as a text message would: printed. */
    private static JsonObject sendCode(Call c, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.codes.put(purpose + ":" + c.param("phone"), code);
        System.out.println("stand-in server, text message to " + c.param("phone") + ": 验证码 " + code);
        return Call.ok("验证码已发送");
    }

    /** The code sent to the phone for this purpose must be the one given; it is used up. */
    private static void useCode(Call c, String purpose) {
        String key = purpose + ":" + c.param("phone");
        if (c.param("code").isEmpty() || !c.param("code").equals(c.store.codes.get(key))) {
            throw Call.refuse("验证码错误");
        }
        c.store.codes.remove(key);
    }

    private static String otherIdField(Call c) {
        return "wx".equals(c.param("source")) ? "loginWxId" : "loginQqId";
    }

    /** The phone's user; refused when unknown or logged off. */
    private static JsonObject activeUser(Call c, String phone) {
        JsonObject user = c.store.find("users", "phone", phone);
        if (user == null) {
            throw Call.refuse("该手机号未注册");
        }
        if (user.get("isCancellation").getAsInt() == 1) {
            throw Call.refuse("该账号已注销");
        }
        return user;
    }

    private static void notRegistered(Call c) {
        if (c.store.find("users", "phone", c.param("phone")) != null) {
            throw Call.refuse("该手机号已注册");
        }
    }

    /** The phone's active user, or a new user (without a password) when the phone is unknown. */
    private static JsonObject userOrNew(Call c, String phone) {
        return c.store.find("users", "phone", phone) == null ? newUser(c, phone, "") : activeUser(c, phone);
    }

    private static JsonObject newUser(Call c, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", phone);
        user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("head", "default.png");
        user.addProperty("regtime", Store.now());
        user.addProperty("regChannel", c.param("channel"));
        user.addProperty("money", 0);
        user.addProperty("isRealName", 0);
        user.addProperty("isCancellation", 0);
        return c.store.add("users", user);
    }

    private static JsonObject login(Call c, JsonObject user, String info) {
        String token = UUID.randomUUID().toString();
        c.store.sessions.put(token, user.get("id").getAsInt());
        user.addProperty("lasttime", Store.now());
        SettingsApi.recordDevice(c, user);
        return Call.ok(info, session(token, user));
    }

    /** UserInfoBean.data: the token and the user (without the password). */
    private static JsonObject session(String token, JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", shown);
        return data;
    }
}
