/* Stand-in of the rental platform's server: the account owner's order manager, publishing, audit, complaints and
 * promotion endpoints (lists STORE.md names). The owner's orders are the "orders" of their accounts (orderState 0/4
 * renting, 1/5 finished); refunds are "refunds" (the renter's, applyType 1, and the owner's complaints about a
 * renter, applyType 2; state 1 pending, 4 refused, 5 all refunded, 6 cancelled, 7 partly refunded). Accounts:
 * state 1 under review, 2 on the shelf, 3 off it, 4 rented out, 5 deleted, 6 refused by review; the accounts of a
 * game in "thirdPartyGames" (status not 0) are preheated by the game-login service before they go on the shelf.
 * Top and popularity are bought from the balance (users.money) and noted in "topRecords" / "popularityRecords". */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class OwnerOrdersApi {

    /** Game attribute names (games.attributes) -> the account fields the publishing screen shows for them. */
    private static final Map<String, String> ATTRIBUTES = Map.of("英雄数", "heroes", "皮肤数", "skinNumber",
            "枪皮数", "gunSkinNumber", "载具皮肤数", "vehicleSkinNumber", "载具皮肤", "vehicleSkin", "套装数", "suitNumber", "段位", "dan");
    private static final String[] TEXTS = {"nickname", "username", "password", "title", "desc", "area", "regional", "vehicleSkin", "dan"};
    private static final String[] INTS = {"system", "isSuspension", "isBanned", "isGrid", "isVip", "isDeposit", "isFreeTrial",
            "skinNumber", "heroes", "gunSkinNumber", "vehicleSkinNumber", "suitNumber", "rentMin", "hourMin", "allowOvernight", "loginType"};
    private static final String[] PRICES = {"oneHour", "fiveHour", "tenHour", "dayHour", "weekHour", "deposit", "overnight"};

    static void register(Map<String, StandInServer.Handler> h) {
        // The owner's lists; keyWord: in the order number / serial number, the title, the game or the game login.
        h.put("getMasterOrderManagerRenting", c -> Call.ok("成功", numbered(c, orders(c, 0, 4))));
        h.put("getMasterOrderManagerRentalCompleted", c -> Call.ok("成功", numbered(c, orders(c, 1, 5))));
        h.put("getMasterOrderManagerRefund", c -> Call.ok("成功", numbered(c, refunds(c))));
        h.put("getMasterRefundManagerList", c -> Call.ok("成功", numbered(c, refunds(c))));
        h.put("getMasterOrderManagerUpper", c -> Call.ok("成功", numbered(c, shown(c, accounts(c, true, 2, 4)))));
        h.put("getMasterOrderManagerLower", c -> Call.ok("成功", numbered(c, shown(c, accounts(c, true, 3)))));
        h.put("setNumberRemarks", c -> {
            mine(c, "accountId").addProperty("notes", c.param("notes"));
            return Call.ok("备注成功");
        });
        // type 1: put it on the shelf too (from off it).
        h.put("updateNumberAmount", c -> {
            JsonObject account = mine(c, "accountId");
            for (String field : Arrays.copyOf(PRICES, 5)) {
                account.addProperty(field, price(c, field));
            }
            return shelveIf(c, account, "改价成功");
        });
        h.put("updateNumberPassword", c -> {
            JsonObject account = notRented(mine(c, "id"), "出租中的账号不能修改密码");
            if (c.param("pswd").isEmpty()) {
                throw Call.refuse("请输入新密码");
            }
            account.addProperty("password", c.param("pswd"));
            return shelveIf(c, account, "修改成功");
        });
        h.put("isUpperOrLowerNeedPreheat", c -> {
            JsonObject account = mine(c, "id");
            JsonObject third = c.store.find("thirdPartyGames", "gameId", account.get("gameId").getAsInt());
            JsonObject data = new JsonObject();
            data.add("thirdPartyGame", third);
            data.add("account", pick(account, "id", "username", "password"));
            return Call.ok("成功", data);
        });
        h.put("updateUpperOrLower", c -> {
            JsonObject account = notRented(mine(c, "id"), "出租中的账号不能下架");
            int state = account.get("state").getAsInt();
            if (state != 2 && state != 3) {
                throw Call.refuse("审核通过的账号才能上下架");
            }
            account.addProperty("state", state == 2 ? 3 : 2);
            account.addProperty(state == 2 ? "soldoutTime" : "putawayTime", Store.now());
            return Call.ok(state == 2 ? "下架成功" : "上架成功");
        });
        // One-key refresh of a quick-login account: info is the outer order the game-login service logs in with.
        h.put("oneKeyTopNumber", c -> {
            JsonObject account = mine(c, "accountId");
            if (num(account, "loginType") != 1) {
                throw Call.refuse("该账号未开通快速上号");
            }
            return Call.ok("ZHR" + Store.now() + account.get("id").getAsInt());
        });
        h.put("deleteNumber", c -> {
            notRented(mine(c, "id"), "出租中的账号不能删除").addProperty("state", 5);
            return Call.ok("删除成功");
        });
        // id: the renter to block.
        h.put("blockTenant", c -> {
            int owner = c.user().get("id").getAsInt();
            JsonObject renter = c.store.find("users", "id", c.param("id"));
            if (renter == null || renter.get("id").getAsInt() == owner) {
                throw Call.refuse("用户不存在");
            }
            for (JsonElement e : c.store.list("blacklist")) {
                if (num(e.getAsJsonObject(), "userId") == owner && num(e.getAsJsonObject(), "beUserId") == num(renter, "id")) {
                    throw Call.refuse("该用户已在黑名单中");
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", owner);
            entry.add("beUserId", renter.get("id"));
            entry.addProperty("createTime", Store.now());
            entry.addProperty("isDelete", 0);
            c.store.add("blacklist", entry);
            return Call.ok("拉黑成功");
        });
        // The owner's complaint about the renter of an order (orderId: the order's id) goes to the platform as a
        // pending refund record of applyType 2 that claims the deposit; pswd is the game login for the check.
        h.put("complaintTenant", c -> {
            JsonObject order = c.store.find("orders", "id", c.param("orderId"));
            if (order == null || num(order, "accountUserId") != c.user().get("id").getAsInt()) {
                throw Call.refuse("订单不存在");
            }
            if (c.param("applyReason").isEmpty() || c.param("applyDesc").trim().isEmpty() || c.param("images").isEmpty()) {
                throw Call.refuse("请填写投诉理由、内容并上传图片");
            }
            for (JsonElement e : c.store.list("refunds")) {
                JsonObject r = e.getAsJsonObject();
                if (num(r, "orderId") == num(order, "id") && num(r, "applyType") == 2 && num(r, "state") == 1) {
                    throw Call.refuse("该订单的投诉正在审核中");
                }
            }
            JsonObject refund = new JsonObject();
            refund.add("orderId", order.get("id"));
            refund.add("userId", order.get("userId"));
            refund.add("accountUserId", order.get("accountUserId"));
            refund.addProperty("reason", c.param("applyReason"));
            refund.addProperty("desc", c.param("applyDesc"));
            refund.addProperty("images", c.param("images"));
            refund.addProperty("pswd", c.param("pswd"));
            refund.add("amount", order.get("deposit"));
            refund.addProperty("applyTime", Store.now());
            refund.addProperty("stateTime", Store.now());
            refund.addProperty("state", 1);
            refund.addProperty("applyType", 2);
            c.store.add("refunds", refund);
            return Call.ok("投诉已提交，请等待平台审核");
        });
        // type 0 refused by review, 1 under review, 2 passed (on or off the shelf, rented out).
        h.put("getMasterToExamineList", c -> {
            int type = c.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : type == 0 ? accounts(c, false, 6) : type == 1 ? accounts(c, false, 1) : accounts(c, false, 2, 3, 4)) {
                rows.add(pick(shown(c, a), "id", "serialNumber", "gameId", "gameName", "gameImg", "title", "createTime", "username",
                        "area", "regional", "buyMonthSales", "monthSales", "isFreeTrial", "oneHour", "state", "refuseAuditReason"));
            }
            return Call.ok("成功", numbered(c, rows));
        });
        // The owner's accounts that users collected ("collections"), most collected first.
        h.put("getMasterBeCollectionList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : accounts(c, false, 0, 1, 2, 3, 4, 6)) {
                int count = 0;
                for (JsonElement e : c.store.list("collections")) {
                    count += num(e.getAsJsonObject(), "accountId") == num(a, "id") ? 1 : 0;
                }
                JsonObject row = pick(shown(c, a), "id", "serialNumber", "gameImg", "title", "area", "regional", "system", "state",
                        "oneHour", "changePrice", "hourMin", "allowOvernight", "isDeposit", "isFreeTrial", "isTop", "loginType",
                        "monthSales", "buyMonthSales");
                row.addProperty("collectionNum", count);
                if (a.has("leaseSends") && a.getAsJsonArray("leaseSends").size() > 0) {
                    row.add("leaseSendList", a.getAsJsonArray("leaseSends").get(0));
                }
                if (count > 0) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt(r -> -num(r, "collectionNum")));
            return Call.ok("成功", numbered(c, rows));
        });
        h.put("getGoodsInfoAttribute", c -> {
            JsonObject game = game(c, c.param("gameId"));
            JsonArray shown = new JsonArray();
            for (String always : new String[]{"isSuspension", "isBanned", "isGrid", "isVip"}) {
                shown.add(always);
            }
            for (JsonElement name : game.getAsJsonArray("attributes")) {
                shown.add(ATTRIBUTES.getOrDefault(name.getAsString(), name.getAsString()));
            }
            int mobile = num(game, "type") == 1 ? 1 : 0;
            if (mobile == 1) {
                shown.add("loginType");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isMobive", mobile);
            data.add("addStrings", shown);
            return Call.ok("成功", data);
        });
        h.put("publishOrEditor", OwnerOrdersApi::save);
        h.put("editorAccount", OwnerOrdersApi::save);
        h.put("editorGetAccountIfo", c -> {
            JsonObject account = mine(c, "id");
            JsonArray imgs = new JsonArray();
            for (JsonElement url : account.has("imgs") ? account.getAsJsonArray("imgs") : new JsonArray()) {
                JsonObject img = new JsonObject();
                img.addProperty("id", imgs.size() + 1);
                img.add("url", url);
                img.add("accountId", account.get("id"));
                img.addProperty("isDelete", 0);
                imgs.add(img);
            }
            JsonObject data = new JsonObject();
            data.add("account", account);
            data.add("imgs", imgs);
            data.add("leaseSendRecords", account.has("leaseSends") ? account.get("leaseSends") : new JsonArray());
            data.addProperty("isCollection", 0);
            return Call.ok("成功", data);
        });
        // type 1 top, 2 popularity: a tip when the owner has no account to promote.
        h.put("getTopOrPopularityTip", c -> {
            boolean none = accounts(c, false, 2).isEmpty();
            JsonObject data = new JsonObject();
            data.addProperty("showTip", none ? 1 : 0);
            data.addProperty("tipMsg", none ? (c.intParam("type", 1) == 1 ? "暂无可置顶的账号，请先上架账号" : "暂无可推广的账号，请先上架账号") : "");
            return Call.ok("成功", data);
        });
        h.put("getTopOrPopularityAccountList", c -> {
            List<JsonObject> rows = shown(c, accounts(c, false, 2));
            JsonObject data = new JsonObject();
            data.addProperty("count", rows.size());
            data.addProperty("num", rows.size());
            data.add("list", Call.GSON.toJsonTree(rows));
            return Call.ok("成功", data);
        });
        h.put("getTopSetMealList", c -> Call.ok("成功", offered(c, "topSetMeals", -1)));
        h.put("getPopularitySetMealList", c -> {
            JsonObject data = new JsonObject();
            data.add("fiveHundredList", offered(c, "popularitySetMeals", 500));
            data.add("oneThousandList", offered(c, "popularitySetMeals", 1000));
            data.add("twoThousandList", offered(c, "popularitySetMeals", 2000));
            return Call.ok("成功", data);
        });
        // Before buying a top: tells when chosen accounts are topped already (the new time follows on).
        h.put("isWaiting", c -> {
            int topped = 0;
            for (JsonObject a : chosen(c)) {
                topped += num(a, "topTime") > Store.now() ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("isWindow", topped > 0 ? 1 : 0);
            data.addProperty("result", topped > 0 ? "所选账号中有" + topped + "个正在置顶，购买后置顶时间顺延" : "");
            return Call.ok("成功", data);
        });
        h.put("buyAccountTop", c -> {
            JsonObject meal = meal(c, "topSetMeals", "topId");
            for (JsonObject a : pay(c, meal, "top", "购买账号置顶")) {
                int from = Math.max(Store.now(), num(a, "topTime"));
                a.addProperty("isTop", 1);
                a.addProperty("topTime", from + num(meal, "overdueTime"));
                JsonObject record = record(c, a, meal, from, num(a, "topTime"));
                record.add("topId", meal.get("id"));
                record.addProperty("isEnd", 0);
                c.store.add("topRecords", record);
            }
            return Call.ok("购买成功");
        });
        h.put("buyAccountPopularity", c -> {
            JsonObject meal = meal(c, "popularitySetMeals", "tradingVolumeId");
            for (JsonObject a : pay(c, meal, "popularity", "购买人气推广")) {
                int from = Math.max(Store.now(), num(a, "buyMonthSaleEndTime"));
                a.addProperty("buyMonthSales", num(a, "buyMonthSales") + num(meal, "tradingVolume"));
                a.addProperty("buyMonthSaleEndTime", from + num(meal, "validTime"));
                JsonObject record = record(c, a, meal, from, num(a, "buyMonthSaleEndTime"));
                record.add("tradingVolumeId", meal.get("id"));
                record.add("tradingVolumeNum", meal.get("tradingVolume"));
                record.add("name", meal.get("name"));
                record.addProperty("isOver", 0);
                c.store.add("popularityRecords", record);
            }
            return Call.ok("购买成功");
        });
    }

    /** Publishes (no id) or edits (id) an account from the publishing screen's fields; either way it awaits review. */
    private static JsonObject save(Call c) {
        JsonObject user = c.user();
        JsonObject game = game(c, c.param("gameId"));
        boolean fresh = c.param("id").isEmpty();
        JsonObject account = fresh ? new JsonObject() : notRented(mine(c, "id"), "出租中的账号不能修改");
        for (String field : TEXTS) {
            account.addProperty(field, c.param(field));
        }
        for (String field : INTS) {
            try {
                account.addProperty(field, c.param(field).isEmpty() ? 0 : Integer.parseInt(c.param(field)));
            } catch (NumberFormatException e) {
                throw Call.refuse("请填写正确的账号信息");
            }
        }
        for (String field : PRICES) {
            account.addProperty(field, field.equals("deposit") || field.equals("overnight") ? amount(c, field) : price(c, field));
        }
        JsonArray imgs = new JsonArray();
        for (String url : c.param("imgs").split(",")) {
            if (!url.isEmpty()) {
                imgs.add(url);
            }
        }
        if (c.param("title").isEmpty() || c.param("username").isEmpty() || c.param("password").isEmpty() || imgs.size() == 0
                || num(account, "hourMin") <= 0) {
            throw Call.refuse("请填写完整的账号信息并上传截图");
        }
        JsonArray leaseSends = new JsonArray();
        for (String id : c.param("leaseSendIds").split(",")) {
            JsonObject activity = id.isEmpty() ? null : c.store.find("leaseSendActivities", "id", id);
            if (activity != null) {
                JsonObject send = pick(activity, "name", "meetTime", "overdueHour", "createTime");
                send.add("leaseSendId", activity.get("id"));
                leaseSends.add(send);
            }
        }
        account.add("imgs", imgs);
        account.add("leaseSends", leaseSends);
        account.add("gameId", game.get("id"));
        account.add("gameName", game.get("name"));
        account.addProperty("state", 1);
        account.remove("refuseAuditReason");
        if (fresh) {
            account.add("userId", user.get("id"));
            account.addProperty("createTime", Store.now());
            account.addProperty("accountSource", 0);
            account.addProperty("monthSales", 0);
            account.addProperty("startTime", 0);
            account.addProperty("endTime", 24);
            c.store.add("accounts", account);
        }
        return Call.ok(fresh ? "发布成功，请等待审核" : "修改成功，请等待审核", pick(account, "id", "state"));
    }

    /** The caller's orders in these states, newest first, with the account's remarks. */
    private static List<JsonObject> orders(Call c, int... states) {
        int owner = c.user().get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (num(order, "accountUserId") == owner && has(states, num(order, "orderState"))
                    && found(c, text(order, "orderId"), text(order, "accountTitle"))) {
                JsonObject row = order.deepCopy();
                row.remove("password");
                JsonObject account = c.store.find("accounts", "id", num(order, "accountId"));
                row.add("notes", account == null ? null : account.get("notes"));
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The refund records of the caller's accounts, newest first, with their orders' data. */
    private static List<JsonObject> refunds(Call c) {
        int owner = c.user().get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list("refunds")) {
            JsonObject refund = e.getAsJsonObject();
            JsonObject order = c.store.find("orders", "id", num(refund, "orderId"));
            if (num(refund, "accountUserId") == owner && order != null && found(c, text(order, "orderId"), text(order, "accountTitle"))) {
                JsonObject row = pick(order, "accountId", "hours", "renewalHour", "deposit", "endTime");
                row.add("orderId", order.get("id"));
                row.add("logId", refund.get("id"));
                row.add("orderNum", order.get("orderId"));
                row.add("img", order.get("gameImg"));
                row.add("title", order.get("accountTitle"));
                row.add("stateTime", order.get("startTime"));
                row.add("changeAmount", refund.get("amount"));
                for (String field : new String[]{"applyTime", "applyType", "state"}) {
                    row.add(field, refund.get(field));
                }
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The caller's accounts in these states (newest first); filtered by keyWord when asked. */
    private static List<JsonObject> accounts(Call c, boolean byKeyWord, int... states) {
        int owner = c.user().get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "userId") == owner && has(states, num(a, "state"))
                    && (!byKeyWord || found(c, serial(a), text(a, "title"), text(a, "gameName"), text(a, "username")))) {
                found.add(a);
            }
        }
        Collections.reverse(found);
        return found;
    }

    /** The accounts as the owner's lists show them: no game password, with the game's picture and price change. */
    private static List<JsonObject> shown(Call c, List<JsonObject> accounts) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : accounts) {
            rows.add(shown(c, a));
        }
        return rows;
    }

    private static JsonObject shown(Call c, JsonObject account) {
        JsonObject row = account.deepCopy();
        for (String field : new String[]{"password", "imgs", "leaseSends"}) {
            row.remove(field);
        }
        JsonObject game = c.store.find("games", "id", num(account, "gameId"));
        row.add("gameImg", game == null ? null : game.get("img"));
        row.addProperty("serialNumber", serial(account));
        if (!row.has("changePrice")) {
            row.add("changePrice", game == null ? null : game.get("changePrice"));
        }
        return row;
    }

    static String serial(JsonObject account) {
        return account.has("serialNumber") ? text(account, "serialNumber") : String.format("ZH%06d", num(account, "id"));
    }

    /** The caller's account named by the parameter (not deleted); refused "账号不存在" otherwise. */
    private static JsonObject mine(Call c, String param) {
        JsonObject account = c.store.find("accounts", "id", c.param(param));
        if (account == null || num(account, "userId") != c.user().get("id").getAsInt() || num(account, "state") == 5) {
            throw Call.refuse("账号不存在");
        }
        return account;
    }

    private static JsonObject notRented(JsonObject account, String reason) {
        if (num(account, "state") == 4) {
            throw Call.refuse(reason);
        }
        return account;
    }

    /** type 1: the account goes on the shelf as well, when it is off it. */
    private static JsonObject shelveIf(Call c, JsonObject account, String info) {
        if (c.param("type").equals("1") && num(account, "state") == 3) {
            account.addProperty("state", 2);
            account.addProperty("putawayTime", Store.now());
        }
        return Call.ok(info);
    }

    /** A rent price parameter, above 0. */
    private static double price(Call c, String field) {
        try {
            double price = round(Double.parseDouble(c.param(field)));
            if (price > 0) {
                return price;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw Call.refuse("请输入正确的租金");
    }

    /** A money parameter, 0 when absent; refused when not a number of 0 or more. */
    private static double amount(Call c, String field) {
        try {
            double amount = c.param(field).isEmpty() ? 0 : round(Double.parseDouble(c.param(field)));
            if (amount >= 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw Call.refuse("请输入正确的金额");
    }

    private static JsonObject game(Call c, String id) {
        JsonObject game = c.store.find("games", "id", id);
        if (game == null) {
            throw Call.refuse("游戏不存在");
        }
        return game;
    }

    /** The set meals on offer (isDelete 0), of this trading volume unless -1. */
    private static JsonArray offered(Call c, String list, int tradingVolume) {
        JsonArray meals = new JsonArray();
        for (JsonElement e : c.store.list(list)) {
            if (num(e.getAsJsonObject(), "isDelete") == 0 && (tradingVolume < 0 || num(e.getAsJsonObject(), "tradingVolume") == tradingVolume)) {
                meals.add(e);
            }
        }
        return meals;
    }

    private static JsonObject meal(Call c, String list, String param) {
        JsonObject meal = c.store.find(list, "id", c.param(param));
        if (meal == null || num(meal, "isDelete") != 0) {
            throw Call.refuse("请选择套餐");
        }
        return meal;
    }

    /** idList: the caller's accounts on the shelf, comma separated. */
    private static List<JsonObject> chosen(Call c) {
        List<JsonObject> accounts = new ArrayList<>();
        for (String id : c.param("idList").split(",")) {
            JsonObject account = id.isEmpty() ? null : c.store.find("accounts", "id", id.trim());
            if (account == null || num(account, "userId") != c.user().get("id").getAsInt() || num(account, "state") != 2) {
                throw Call.refuse("请选择上架中的账号");
            }
            accounts.add(account);
        }
        return accounts;
    }

    /** Takes the meal's price for each chosen account from the balance, noted in the fund flow as type and title (amount: the total the app showed). */
    private static List<JsonObject> pay(Call c, JsonObject meal, String type, String title) {
        List<JsonObject> accounts = chosen(c);
        JsonObject user = c.user();
        double total = round(meal.get("amount").getAsDouble() * accounts.size());
        if (Math.abs(total - amount(c, "amount")) > 0.001) {
            throw Call.refuse("金额有误，请重新选择套餐");
        }
        if (user.get("money").getAsDouble() < total) {
            throw Call.refuse("余额不足，请先充值");
        }
        MoneyApi.change(c.store, user, -total, type, title, 0);
        return accounts;
    }

    /** A purchase record (TopAccountRecordBean / PopularityPromotionRecordBean rows). */
    private static JsonObject record(Call c, JsonObject account, JsonObject meal, int start, int end) {
        JsonObject user = c.user();
        JsonObject record = pick(account, "userId", "title", "gameId", "gameName");
        record.add("accountId", account.get("id"));
        record.add("userName", user.get("nickname"));
        record.add("phone", user.get("phone"));
        record.add("amount", meal.get("amount"));
        record.addProperty("startTime", start);
        record.addProperty("endTime", end);
        record.addProperty("validTime", end - start);
        return record;
    }

    /** {"num", "count", "list"}: the total and the page that currentPage asks for. */
    private static JsonObject numbered(Call c, List<JsonObject> all) {
        JsonObject data = new JsonObject();
        data.addProperty("num", all.size());
        data.addProperty("count", all.size());
        data.add("list", c.page(Call.GSON.toJsonTree(all).getAsJsonArray()));
        return data;
    }

    private static boolean found(Call c, String... texts) {
        for (String text : texts) {
            if (text.contains(c.param("keyWord"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                picked.add(field, from.get(field));
            }
        }
        return picked;
    }

    private static boolean has(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }

    private static int num(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
