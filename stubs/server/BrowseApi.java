/* Stand-in of the rental platform's server: the renter's browsing endpoints (home data, game lists, the accounts
 * of a game, search, goods info, collections, messages, red dots, income numbers, sign state, new-user gift).
 * Accounts are shown without their game login (username, password). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class BrowseApi {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static void register(Map<String, StandInServer.Handler> h) {
        RentApi.register(h);
        h.put("getHomeData", c -> {
            JsonObject icons = new JsonObject();
            icons.addProperty("isUseQidongye", "0");
            icons.addProperty("random", c.store.list("users").size());
            icons.add("gameList", games(c, g -> g.get("isHot").getAsInt() == 1));
            JsonObject data = new JsonObject();
            data.add("picAndIconForIndexVO", icons);
            data.add("slideShowListVO", c.store.list("banners"));
            data.add("updateInformationVO", c.store.data.get("version"));
            return Call.ok("成功", data);
        });
        // Every game by sort, in the lists of RentOrHairNumberDataBean: type 1 mobile, 2 PC, 3 films; hot ones again.
        h.put("getRentOrHairNumberGameList", c -> {
            JsonObject data = new JsonObject();
            String[] names = {"mobileList", "clentList", "movieList"};
            String[] hot = {"hotMobileList", "hotClentList", "hotMovieList"};
            for (int t = 0; t < 3; t++) {
                int type = t + 1;
                data.add(names[t], games(c, g -> g.get("type").getAsInt() == type));
                data.add(hot[t], games(c, g -> g.get("type").getAsInt() == type && g.get("isHot").getAsInt() == 1));
            }
            data.add("hotList", games(c, g -> g.get("isHot").getAsInt() == 1));
            return Call.ok("成功", data);
        });
        // A home tab: the game's accounts for rent, top ones first, then by sales.
        h.put("getChildHomeGameList", c -> {
            List<JsonObject> found = accounts(c, a -> a.get("gameId").getAsString().equals(c.param("gameId")));
            found.sort(Comparator.comparingInt((JsonObject a) -> -num(a, "isTop")).thenComparingDouble(a -> -sales(a)));
            JsonObject data = new JsonObject();
            data.add("likeAccountList", c.page(shown(c, found)));
            data.add("gameList", c.store.list("games"));
            return Call.ok("成功", data);
        });
        h.put("getScreenAreaList", c -> {
            JsonObject game = c.store.find("games", "id", c.param("id"));
            if (game == null) {
                throw Call.refuse("游戏不存在");
            }
            return Call.ok("成功", game.get("areas"));
        });
        // By game (gameId), system (1 Android, 2 iOS, 3 PC, "" all), server (serverName), hourly price
        // (floorPrice..topPrice) and sortord (1 top then sales, 2/3 sales down/up, 4/5 price down/up).
        h.put("getGameGoodsList", c -> {
            List<JsonObject> found = accounts(c, a -> a.get("gameId").getAsString().equals(c.param("gameId"))
                    && (c.param("serverName").isEmpty() || c.param("serverName").equals(text(a, "regional"))));
            return Call.ok("成功", listData("list", c, filterAndSort(c, found)));
        });
        h.put("getDiscountOrHighEndGoodsList", c -> {
            List<JsonObject> found = accounts(c, a -> c.param("biddingArea").equals(text(a, "biddingArea")));
            found.sort(Comparator.comparingDouble(a -> -sales(a)));
            return Call.ok("成功", listData("list", c, found));
        });
        // The keyword is in the title or the game name; type is the game's type (0 all).
        h.put("searchAccount", c -> {
            String keyword = c.param("keyword");
            int type = c.intParam("type", 0);
            List<JsonObject> found = accounts(c, a -> !keyword.isEmpty()
                    && (text(a, "title").contains(keyword) || text(a, "gameName").contains(keyword))
                    && (type == 0 || type == num(game(c, a), "type")));
            return Call.ok("成功", listData("accountLists", c, filterAndSort(c, found)));
        });
        h.put("getGoodsInfo", c -> {
            JsonObject account = c.store.find("accounts", "id", c.param("id"));
            if (account == null) {
                throw Call.refuse("账号不存在");
            }
            JsonObject user = c.store.sessionUser(c.token);
            JsonArray phones = new JsonArray();
            for (JsonElement e : c.store.list("orders")) {
                JsonObject renter = c.store.find("users", "id", e.getAsJsonObject().get("userId").getAsInt());
                if (e.getAsJsonObject().get("accountId").getAsInt() == account.get("id").getAsInt() && renter != null
                        && phones.size() < 10) {
                    phones.add(masked(renter));
                }
            }
            JsonArray imgs = new JsonArray();
            if (account.has("imgs")) {
                for (JsonElement url : account.getAsJsonArray("imgs")) {
                    JsonObject img = new JsonObject();
                    img.add("url", url);
                    imgs.add(img);
                }
            }
            JsonObject data = new JsonObject();
            data.add("account", shown(c, account));
            data.add("leaseSendRecords", leaseSends(c, account));
            data.add("phoneList", phones);
            data.add("imgs", imgs);
            data.addProperty("url", "http://app.rental-service.example/share/goods/" + account.get("id").getAsInt());
            data.add("backgroundImg", game(c, account).get("img"));
            data.addProperty("isCollection", user != null && collection(c, user, account.get("id").getAsInt()) != null ? 1 : 0);
            return Call.ok("成功", data);
        });
        // Collecting toggles: a second call takes the account out of the caller's collection.
        h.put("collectionGoods", c -> {
            JsonObject answer = Call.ok("成功");
            answer.addProperty("data", toggleCollection(c));
            return answer;
        });
        h.put("collectionGoodsXuBei", c -> Call.ok(toggleCollection(c)));
        h.put("getTenantCollectionList", c -> {
            JsonObject user = c.user();
            List<JsonObject> found = new ArrayList<>();
            JsonArray collections = c.store.list("collections");
            for (int i = collections.size() - 1; i >= 0; i--) {
                JsonObject row = collections.get(i).getAsJsonObject();
                JsonObject account = c.store.find("accounts", "id", row.get("accountId").getAsInt());
                if (row.get("userId").getAsInt() == user.get("id").getAsInt() && account != null) {
                    found.add(account);
                }
            }
            JsonObject data = listData("list", c, found);
            // each row with the account's number, as the owner's lists give it
            data.getAsJsonArray("list").forEach(row -> row.getAsJsonObject().addProperty("serialNumber", OwnerOrdersApi.serial(row.getAsJsonObject())));
            return Call.ok("成功", data);
        });
        // idList: the account ids, comma separated.
        h.put("cancelTenantCollectionList", c -> {
            JsonObject user = c.user();
            for (String id : c.param("idList").split(",")) {
                JsonObject row = id.isEmpty() ? null : collection(c, user, Integer.parseInt(id.trim()));
                if (row != null) {
                    uncollect(c, user, row);
                }
            }
            return Call.ok("取消收藏成功");
        });
        // isInteract: 1 interactive messages, 0 trade messages; newest first.
        h.put("getMyMessage", c -> {
            JsonObject user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray messages = c.store.list("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (m.get("userId").getAsInt() == user.get("id").getAsInt()
                        && m.get("isInteract").getAsString().equals(c.param("isInteract"))) {
                    mine.add(m);
                }
            }
            return Call.ok("成功", c.page(mine));
        });
        // The caller's counts: orders as renter and as owner by state, own accounts by state.
        h.put("getMyRedDot", c -> {
            int me = c.user().get("id").getAsInt();
            JsonObject data = new JsonObject();
            data.addProperty("renterLeaseing", orders(c, "userId", me, 0, 4));
            data.addProperty("renterLeaseComplete", orders(c, "userId", me, 1, 5));
            data.addProperty("renterRefund", orders(c, "userId", me, 2));
            data.addProperty("MasterLeaseing", orders(c, "accountUserId", me, 0, 4));
            data.addProperty("MasterLeaseComplete", orders(c, "accountUserId", me, 1, 5));
            data.addProperty("refund", orders(c, "accountUserId", me, 2));
            String[] byState = {"waitConfirm", "racking", "soldOut", "notPass"};
            int[] states = {1, 2, 3, 6};
            for (int i = 0; i < states.length; i++) {
                int count = 0;
                for (JsonElement e : c.store.list("accounts")) {
                    JsonObject a = e.getAsJsonObject();
                    count += a.get("userId").getAsInt() == me && a.get("state").getAsInt() == states[i] ? 1 : 0;
                }
                data.addProperty(byState[i], count);
            }
            return Call.ok("成功", data);
        });
        // The number of the caller's coupons still usable.
        h.put("getCouponList", c -> {
            JsonObject answer = Call.ok("成功");
            answer.addProperty("data", RentApi.usableCoupons(c).size());
            return answer;
        });
        // The owner's income and orders of today, this week and this month.
        h.put("getIncomeNumber", c -> {
            int me = c.user().get("id").getAsInt();
            LocalDate today = LocalDate.now(ZONE);
            String[] names = {"day", "week", "month"};
            LocalDate[] from = {today, today.with(DayOfWeek.MONDAY), today.withDayOfMonth(1)};
            JsonObject data = new JsonObject();
            for (int i = 0; i < 3; i++) {
                long since = from[i].atStartOfDay(ZONE).toEpochSecond();
                double income = 0;
                int count = 0;
                for (JsonElement e : c.store.list("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("accountUserId").getAsInt() == me && o.get("createTime").getAsLong() >= since && MoneyApi.earns(o)) {
                        income += o.get("income").getAsDouble();
                        count++;
                    }
                }
                data.addProperty(names[i], String.format("%.2f", income));
                data.addProperty(names[i] + "OrderNum", count);
            }
            return Call.ok("成功", data);
        });
        // How often the caller signed in today (list "signs": userId, signTime).
        h.put("isUserSign", c -> {
            int me = c.user().get("id").getAsInt();
            long since = LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
            int count = 0;
            for (JsonElement e : c.store.list("signs")) {
                JsonObject s = e.getAsJsonObject();
                count += s.get("userId").getAsInt() == me && s.get("signTime").getAsLong() >= since ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return Call.ok("成功", data);
        });
        // A user registered in the last 7 days gets the new-user coupon once: info "1" then, else "0".
        h.put("isNewUser", c -> {
            JsonObject user = c.user();
            if (user.has("newUserGift") || user.get("regtime").getAsLong() < Store.now() - 7 * 86400) {
                return Call.ok("0");
            }
            user.addProperty("newUserGift", 1);
            JsonObject coupon = new JsonObject();
            coupon.add("userId", user.get("id"));
            coupon.addProperty("couponName", "新人券");
            coupon.addProperty("fullAmount", 10);
            coupon.addProperty("deductAmount", 2);
            coupon.addProperty("overdueTime", Store.now() + 30 * 86400);
            coupon.addProperty("state", 0);
            c.store.add("coupons", coupon);
            return Call.ok("1");
        });
    }

    /** The games that pass, by sort. */
    private static JsonArray games(Call c, Predicate<JsonObject> pass) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("games")) {
            if (pass.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt(g -> num(g, "sort")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** The accounts for rent (state 2) that pass, newest first. */
    static List<JsonObject> accounts(Call c, Predicate<JsonObject> pass) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = c.store.list("accounts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (a.get("state").getAsInt() == 2 && pass.test(a)) {
                found.add(a);
            }
        }
        return found;
    }

    private static List<JsonObject> filterAndSort(Call c, List<JsonObject> found) {
        String system = c.param("system");
        double floor = c.param("floorPrice").isEmpty() ? 0 : Double.parseDouble(c.param("floorPrice"));
        double top = c.param("topPrice").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(c.param("topPrice"));
        // The condition popup's price band (sent as oneHour): 1 under 5, 2 5-10, 3 10-20, 4 above 20 a hour.
        double[] bands = {0, 0, 5, 10, 20, Double.MAX_VALUE};
        int band = c.intParam("oneHour", 0);
        found.removeIf(a -> {
            int s = num(a, "system");
            boolean bySystem = system.isEmpty() || ("3".equals(system) ? s != 1 && s != 2 : system.equals(String.valueOf(s)));
            boolean byFlags = true; // a flag asked as "1" keeps the accounts that have it
            for (String flag : new String[]{"isBanned", "isGrid", "isSuspension"}) {
                byFlags &= !"1".equals(c.param(flag)) || num(a, flag) == 1;
            }
            boolean byBand = band < 1 || band > 4 || price(a) >= bands[band] && price(a) <= bands[band + 1];
            return !bySystem || !byFlags || !byBand || price(a) < floor || price(a) > top;
        });
        switch (c.param("sortord")) {
            case "2":
                found.sort(Comparator.comparingDouble(a -> -sales(a)));
                break;
            case "3":
                found.sort(Comparator.comparingDouble(BrowseApi::sales));
                break;
            case "4":
                found.sort(Comparator.comparingDouble(a -> -price(a)));
                break;
            case "5":
                found.sort(Comparator.comparingDouble(BrowseApi::price));
                break;
            default:
                found.sort(Comparator.comparingInt((JsonObject a) -> -num(a, "isTop")).thenComparingDouble(a -> -sales(a)));
        }
        return found;
    }

    /** {name: the page of the accounts as shown, count: all of them}. */
    private static JsonObject listData(String name, Call c, List<JsonObject> found) {
        JsonObject data = new JsonObject();
        data.add(name, c.page(shown(c, found)));
        data.addProperty("count", found.size());
        return data;
    }

    private static JsonArray shown(Call c, List<JsonObject> accounts) {
        JsonArray list = new JsonArray();
        accounts.forEach(a -> list.add(shown(c, a)));
        return list;
    }

    /** The account as the lists and the goods page show it: without the game login, with its game's picture. */
    static JsonObject shown(Call c, JsonObject account) {
        JsonObject a = account.deepCopy();
        a.remove("username");
        a.remove("password");
        JsonObject game = game(c, account);
        a.add("gameImg", game.get("img"));
        if (!a.has("changePrice")) {
            a.add("changePrice", game.get("changePrice"));
        }
        JsonArray sends = leaseSends(c, account);
        if (sends.size() > 0) {
            a.add("leaseSendList", sends.get(0));
        }
        return a;
    }

    /** The rent-and-deliver activities the owner chose (users.leaseSendIds, OwnerApi). */
    static JsonArray leaseSends(Call c, JsonObject account) {
        JsonArray sends = new JsonArray();
        JsonObject owner = c.store.find("users", "id", account.get("userId").getAsInt());
        if (owner != null && owner.has("leaseSendIds")) {
            for (String id : owner.get("leaseSendIds").getAsString().split(",")) {
                JsonObject activity = id.isEmpty() ? null : c.store.find("leaseSendActivities", "id", id.trim());
                if (activity != null) {
                    sends.add(activity);
                }
            }
        }
        return sends;
    }

    static JsonObject game(Call c, JsonObject account) {
        JsonObject game = c.store.find("games", "id", account.get("gameId").getAsInt());
        return game == null ? new JsonObject() : game;
    }

    /** The hourly price after the price change (changePrice percent). */
    static double price(JsonObject a) {
        double change = a.has("changePrice") ? a.get("changePrice").getAsDouble() : 0;
        return a.get("oneHour").getAsDouble() * (1 + change / 100);
    }

    private static double sales(JsonObject a) {
        return num(a, "monthSales") + num(a, "buyMonthSales");
    }

    static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String masked(JsonObject user) {
        String phone = user.get("phone").getAsString();
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The number of orders whose field (userId / accountUserId) is the user and whose orderState is one of states. */
    private static int orders(Call c, String field, int user, int... states) {
        int count = 0;
        for (JsonElement e : c.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            for (int state : states) {
                count += o.get(field).getAsInt() == user && o.get("orderState").getAsInt() == state ? 1 : 0;
            }
        }
        return count;
    }

    /** The user's row of list "collections" (id, userId, accountId, createTime) for the account, or null. */
    private static JsonObject collection(Call c, JsonObject user, int accountId) {
        for (JsonElement e : c.store.list("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsInt() == user.get("id").getAsInt() && row.get("accountId").getAsInt() == accountId) {
                return row;
            }
        }
        return null;
    }

    /** Collects the account (id) for the caller, or takes it out when collected; the counts follow. */
    private static String toggleCollection(Call c) {
        JsonObject user = c.user();
        JsonObject account = c.store.find("accounts", "id", c.param("id"));
        if (account == null) {
            throw Call.refuse("账号不存在");
        }
        JsonObject row = collection(c, user, account.get("id").getAsInt());
        if (row != null) {
            uncollect(c, user, row);
            return "取消收藏成功";
        }
        row = new JsonObject();
        row.add("userId", user.get("id"));
        row.add("accountId", account.get("id"));
        row.addProperty("createTime", Store.now());
        c.store.add("collections", row);
        count(c, user, account, 1);
        return "收藏成功";
    }

    private static void uncollect(Call c, JsonObject user, JsonObject row) {
        c.store.list("collections").remove(row);
        JsonObject account = c.store.find("accounts", "id", row.get("accountId").getAsInt());
        if (account != null) {
            count(c, user, account, -1);
        }
    }

    /** collectionNum of the account and the collector, beCollectionNum of the owner. */
    private static void count(Call c, JsonObject user, JsonObject account, int step) {
        account.addProperty("collectionNum", num(account, "collectionNum") + step);
        user.addProperty("collectionNum", num(user, "collectionNum") + step);
        JsonObject owner = c.store.find("users", "id", account.get("userId").getAsInt());
        if (owner != null) {
            owner.addProperty("beCollectionNum", num(owner, "beCollectionNum") + step);
        }
    }
}
