/* Stand-in of the rental platform's server: coupons, experience coupons, the daily sign-in and the renter's and owner's
 * record lists (coupon exchanges, weekly tasks, bought top / popularity). The store's lists: "coupons" (RentApi's shape),
 * "exchangePrizes" (coins buy a coupon) and "exchangeRecords", "signs" and "signPrizes" (the prize of the n-th sign-in of
 * a week: type 0 coins, else a coupon), "experienceSetMeals", "experienceRechargeOrders" (paid, credited and their
 * experience coupons given only on the payment service's notice: StandInServer.markPaid), "experienceGames",
 * "freeCards" (experience coupons) and "experienceOrders". */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

class CouponApi {

    /** How long an experience coupon keeps (24 hours) and how long the experience it buys lasts (1 hour), in seconds. */
    private static final int CARD_TIME = 86400;
    private static final int EXPERIENCE_TIME = 3600;

    static void register(Map<String, StandInServer.Handler> h) {
        // type 1 (my coupons): the usable ones; the coupons an order amount can use are getConfirmOrderAvailableCouponList (RentApi).
        h.put("getMyCouponList", c -> {
            JsonObject data = new JsonObject();
            data.add("list", Call.GSON.toJsonTree(RentApi.usableCoupons(c)));
            return Call.ok("成功", data);
        });
        h.put("getHistoryUserCoupon", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : mine(c, "coupons", o -> o.get("state").getAsInt() != 0 || o.get("overdueTime").getAsLong() <= Store.now())) {
                JsonObject row = coupon.deepCopy();
                row.add("couponId", coupon.get("id"));
                rows.add(row);
            }
            return Call.ok("成功", paged(c, "list", rows));
        });
        h.put("getExchangeRecordList", c -> Call.ok("成功", paged(c, "list", mine(c, "exchangeRecords", o -> true))));
        h.put("getSignExchangeList", c -> Call.ok("成功", c.store.list("exchangePrizes")));
        // prizeId: the coupon bought with coins (coinsNumber of users.coinBalance).
        h.put("exchangePrize", c -> {
            JsonObject user = c.user();
            JsonObject prize = c.store.find("exchangePrizes", "id", c.param("prizeId"));
            if (prize == null) {
                throw Call.refuse("奖品不存在");
            }
            int coins = BrowseApi.num(user, "coinBalance");
            if (coins < prize.get("coinsNumber").getAsInt()) {
                throw Call.refuse("金币不足，快去签到领金币吧");
            }
            user.addProperty("coinBalance", coins - prize.get("coinsNumber").getAsInt());
            coupon(c, user, prize);
            JsonObject record = new JsonObject();
            record.add("userId", user.get("id"));
            record.add("prizeId", prize.get("id"));
            record.add("prizeAmount", prize.get("prizeAmount"));
            record.add("coinsNumber", prize.get("coinsNumber"));
            record.addProperty("cerateTime", Store.now());
            record.add("prizeUrl", prize.get("outImg"));
            record.add("nameNick", user.get("nickname"));
            record.add("prizeName", prize.get("prizeName"));
            c.store.add("exchangeRecords", record);
            return Call.ok("兑换成功，优惠券已放入我的优惠券");
        });
        h.put("getSignPrizeList", c -> {
            List<JsonObject> prizes = new ArrayList<>();
            c.store.list("signPrizes").forEach(e -> prizes.add(e.getAsJsonObject()));
            prizes.sort(Comparator.comparingInt(p -> p.get("checkInNumber").getAsInt()));
            return Call.ok("成功", prizes);
        });
        h.put("getWeekSignCount", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", signs(c, c.user(), weekStart()));
            return Call.ok("成功", data);
        });
        // Once a day; the n-th sign-in of the week gets the prize of checkInNumber n.
        h.put("userSign", c -> {
            JsonObject user = c.user();
            if (signs(c, user, LocalDate.now(BrowseApi.ZONE).atStartOfDay(BrowseApi.ZONE).toEpochSecond()) > 0) {
                throw Call.refuse("今天已经签到过了，明天再来吧");
            }
            JsonObject sign = new JsonObject();
            sign.add("userId", user.get("id"));
            sign.addProperty("signTime", Store.now());
            c.store.add("signs", sign);
            JsonObject prize = c.store.find("signPrizes", "checkInNumber", signs(c, user, weekStart()));
            JsonObject answer = Call.ok("签到成功");
            if (prize != null && prize.get("type").getAsInt() == 0) {
                user.addProperty("coinBalance", BrowseApi.num(user, "coinBalance") + prize.get("prizeAmount").getAsInt());
            } else if (prize != null) {
                coupon(c, user, prize);
            }
            answer.add("data", prize == null ? null : prize.get("prizeName"));
            return answer;
        });
        // aliPay / wxPay: whether the dialog offers Alipay and the scan-code row (named and pictured by PAY_WAY_NAME / PAY_ICON).
        h.put("getExperienceCouponSetMealList", c -> {
            JsonObject channels = c.store.data.getAsJsonObject("rechargeChannels");
            JsonObject data = new JsonObject();
            data.addProperty("aliPay", channels.get("ALI_PAY").getAsInt());
            data.addProperty("wxPay", channels.get("UNIONPAY").getAsInt());
            data.add("PAY_ICON", channels.get("PAY_ICON"));
            data.add("PAY_WAY_NAME", channels.get("PAY_WAY_NAME"));
            data.add("topUpGiftRulesList", c.store.list("experienceSetMeals"));
            return Call.ok("成功", data);
        });
        h.put("experienceCouponAliPayRecharge", c -> {
            JsonObject order = rechargeOrder(c, 2);
            return Call.ok("out_trade_no=" + order.get("businessId").getAsString() + "&subject=体验券充值&total_amount="
                    + String.format("%.2f", order.get("amount").getAsDouble()));
        });
        h.put("experienceCouponWxPayRecharge", c -> {
            rechargeOrder(c, 1);
            return Call.ok("下单成功");
        });
        h.put("experienceCouponScanCodePayRecharge", c -> Call.ok(rechargeOrder(c, 3).get("businessId").getAsString()));
        h.put("getExperienceCouponRechargeList", c -> Call.ok("成功", paged(c, "list", mine(c, "experienceRechargeOrders", o -> true))));
        h.put("getMyHaveExperienceCouponList", c -> Call.ok("成功", paged(c, "freeCardsList", mine(c, "freeCards", CouponApi::usable))));
        h.put("getMyHistoryExperienceCouponList", c -> Call.ok("成功",
                paged(c, "unavailableFreeCardsList", mine(c, "freeCards", card -> !usable(card)))));
        h.put("getExperienceCouponGameList", c -> {
            JsonArray games = new JsonArray();
            for (JsonElement e : c.store.list("experienceGames")) {
                JsonObject game = c.store.find("games", "id", e.getAsJsonObject().get("gameId").getAsInt());
                if (game != null) {
                    JsonObject row = new JsonObject();
                    row.add("id", game.get("id"));
                    row.add("name", game.get("name"));
                    row.add("img", game.get("img"));
                    games.add(row);
                }
            }
            return Call.ok("成功", games);
        });
        // freeCardsId: the caller's usable experience coupon; gameId: an experience game. An hour on one of its accounts for rent.
        h.put("experienceCouponExchangeGame", c -> {
            JsonObject user = c.user();
            JsonObject card = c.store.find("freeCards", "id", c.param("freeCardsId"));
            if (card == null || card.get("userId").getAsInt() != user.get("id").getAsInt() || !usable(card)) {
                throw Call.refuse("体验券不可用");
            }
            List<JsonObject> accounts = c.store.find("experienceGames", "gameId", c.param("gameId")) == null ? List.of()
                    : BrowseApi.accounts(c, a -> a.get("gameId").getAsString().equals(c.param("gameId")));
            if (accounts.isEmpty()) {
                throw Call.refuse("该游戏暂无可体验的账号");
            }
            JsonObject account = accounts.get(0);
            card.addProperty("state", 1);
            JsonObject order = new JsonObject();
            order.add("userId", user.get("id"));
            order.add("freeCardsId", card.get("id"));
            order.add("accountId", account.get("id"));
            order.add("gameId", account.get("gameId"));
            order.add("gameImg", BrowseApi.game(c, account).get("img"));
            order.add("title", account.get("title"));
            order.addProperty("startTime", Store.now());
            order.addProperty("endTime", Store.now() + EXPERIENCE_TIME);
            order.addProperty("duration", EXPERIENCE_TIME);
            order.add("price", account.get("oneHour"));
            order.addProperty("quickLoginUnlockCode", UUID.randomUUID().toString().substring(0, 8));
            c.store.add("experienceOrders", order);
            return Call.ok("兑换成功");
        });
        h.put("experienceOrderList", c -> Call.ok("成功", paged(c, "orderList", mine(c, "experienceOrders", o -> true))));
        h.put("getWeeklyTaskRecordList", c -> Call.ok("成功", paged(c, "list", mine(c, "weekTaskRecords", o -> true))));
        h.put("getBuyTopHistoryList", c -> Call.ok("成功", paged(c, "list", mine(c, "topRecords", o -> true))));
        h.put("getBuyPopularityHistoryList", c -> Call.ok("成功", paged(c, "list", mine(c, "popularityRecords", o -> true))));
    }

    /** The payment service's notice for an experience-coupon order (MoneyApi.paid credits it): the first gives its coupons. */
    static JsonObject paid(Store store, String businessId) {
        JsonObject order = store.find("experienceRechargeOrders", "businessId", businessId);
        int cards = order == null || order.get("isPay").getAsInt() != 0 ? 0 : order.get("giftCount").getAsInt();
        for (int i = 0; i < cards; i++) {
            JsonObject card = new JsonObject();
            card.add("userId", order.get("userId"));
            card.addProperty("createTime", Store.now());
            card.addProperty("expirationTime", Store.now() + CARD_TIME);
            card.addProperty("state", 0);
            store.add("freeCards", card);
        }
        return order;
    }

    /** A new unpaid order of the set meal ruleId, in the shape of "rechargeOrders"; payWay 1 WeChat, 2 Alipay, 3 scan code. */
    private static JsonObject rechargeOrder(Call c, int payWay) {
        JsonObject user = c.user();
        JsonObject meal = c.store.find("experienceSetMeals", "id", c.param("ruleId"));
        if (meal == null) {
            throw Call.refuse("套餐不存在");
        }
        JsonObject order = new JsonObject();
        order.add("userId", user.get("id"));
        order.add("ruleId", meal.get("id"));
        order.add("giftCount", meal.get("giftCount"));
        order.addProperty("payWay", payWay);
        order.addProperty("payReturn", 0);
        order.addProperty("isPay", 0);
        order.add("phone", user.get("phone"));
        order.addProperty("amount", meal.get("rechargeLimit").getAsDouble());
        order.addProperty("time", Store.now());
        order.addProperty("payId", "");
        c.store.add("experienceRechargeOrders", order);
        order.addProperty("businessId", String.format("TY%d%06d", Store.now(), order.get("id").getAsInt()));
        return order;
    }

    /** A coupon of the prize (prizeName, prizeAmount off orders of limitPrice or more) for the user, usable 30 days. */
    private static void coupon(Call c, JsonObject user, JsonObject prize) {
        JsonObject coupon = new JsonObject();
        coupon.add("userId", user.get("id"));
        coupon.add("couponName", prize.get("prizeName"));
        coupon.addProperty("fullAmount", BrowseApi.num(prize, "limitPrice"));
        coupon.addProperty("deductAmount", prize.get("prizeAmount").getAsInt());
        coupon.addProperty("overdueTime", Store.now() + 30 * 86400);
        coupon.addProperty("state", 0);
        c.store.add("coupons", coupon);
    }

    private static boolean usable(JsonObject card) {
        return card.get("state").getAsInt() == 0 && card.get("expirationTime").getAsLong() > Store.now();
    }

    /** The caller's rows of the list (userId) that pass, newest first. */
    private static List<JsonObject> mine(Call c, String list, Predicate<JsonObject> pass) {
        int me = c.user().get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list(list)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsInt() == me && pass.test(row)) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** {name: the page currentPage asks for, "count" and "num": all rows}. */
    private static JsonObject paged(Call c, String name, List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add(name, c.page(Call.GSON.toJsonTree(rows).getAsJsonArray()));
        data.addProperty("count", rows.size());
        data.addProperty("num", rows.size());
        return data;
    }

    /** The user's sign-ins since the time (seconds). */
    private static int signs(Call c, JsonObject user, long since) {
        int count = 0;
        for (JsonElement e : c.store.list("signs")) {
            JsonObject s = e.getAsJsonObject();
            count += s.get("userId").getAsInt() == user.get("id").getAsInt() && s.get("signTime").getAsLong() >= since ? 1 : 0;
        }
        return count;
    }

    private static long weekStart() {
        return LocalDate.now(BrowseApi.ZONE).with(DayOfWeek.MONDAY).atStartOfDay(BrowseApi.ZONE).toEpochSecond();
    }
}
