/* Stand-in of the rental platform's server: renting (the four rentalNumber variants), the coupons an order can
 * use, the renter's order list and the weekly tasks. Renting makes one element of "orders" (the renter's and
 * the owner's), takes the rent and the deposit from the renter's balance (users.money) and marks the account
 * rented out (state 4). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RentApi {

    static void register(Map<String, StandInServer.Handler> h) {
        // amount: the order's amount; meetList: the usable coupons it reaches (fullAmount), notMeetList: the others.
        h.put("getConfirmOrderAvailableCouponList", c -> {
            double amount = c.param("amount").isEmpty() ? 0 : Double.parseDouble(c.param("amount"));
            JsonArray meet = new JsonArray();
            JsonArray notMeet = new JsonArray();
            JsonObject user = c.user();
            for (JsonObject coupon : usableCoupons(c)) {
                JsonObject row = coupon.deepCopy();
                row.add("couponId", coupon.get("id"));
                row.addProperty("isUse", 0);
                row.add("phone", user.get("phone"));
                (coupon.get("fullAmount").getAsDouble() <= amount ? meet : notMeet).add(row);
            }
            JsonObject data = new JsonObject();
            data.add("meetList", meet);
            data.add("notMeetList", notMeet);
            return Call.ok("成功", data);
        });
        h.put("rentalNumber", c -> Call.ok("租号成功", order(rent(c, "id", c.intParam("hours", 0), false))));
        h.put("rentalNumberNight", c -> Call.ok("租号成功", order(rent(c, "accountId", 0, true))));
        h.put("rentalNumberXuBei", c -> Call.ok("租号成功", order(rent(c, "accountId", c.intParam("rentHours", 0), false))));
        // rentType 8 is overnight; the answer's data is the order itself.
        h.put("rentalNumberZuhaowan", c -> Call.ok("租号成功",
                rent(c, "accountId", c.intParam("rentHours", 0), "8".equals(c.param("rentType")))));
        // index: the tab of the renter's order list: 0 renting, 1 finished, 2 refunds; else all. Newest first.
        h.put("getTenantOrderManagerList", c -> {
            int me = c.user().get("id").getAsInt();
            int index = c.intParam("index", -1);
            JsonArray mine = new JsonArray();
            JsonArray orders = c.store.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                int state = o.get("orderState").getAsInt();
                boolean inTab = index == 0 ? state == 0 || state == 4 : index == 1 ? state == 1 || state == 5
                        : index != 2 || state == 2 || state == 3 || state == 6;
                if (o.get("userId").getAsInt() == me && inTab) {
                    mine.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", c.page(mine));
            data.addProperty("count", mine.size());
            data.addProperty("num", mine.size());
            return Call.ok("成功", data);
        });
        h.put("getWeekMoneyAndOrderCount", c -> {
            double[] week = week(c, c.user());
            JsonObject data = new JsonObject();
            data.addProperty("amount", week[0]);
            data.addProperty("orderNum", (int) week[1]);
            return Call.ok("成功", data);
        });
        // The tasks ("weekTasks"), and for each whether the caller received its red envelope this week.
        h.put("getWeekTaskList", c -> {
            JsonObject user = c.user();
            JsonArray received = new JsonArray();
            for (JsonElement e : c.store.list("weekTasks")) {
                JsonObject row = new JsonObject();
                row.add("id", e.getAsJsonObject().get("id"));
                row.addProperty("isReceive", receipt(c, user, e.getAsJsonObject().get("id").getAsInt()) != null ? 1 : 0);
                received.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", c.store.list("weekTasks"));
            data.add("isReceive", received);
            return Call.ok("成功", data);
        });
        // Who received red envelopes lately (list "weekTaskRecords"), newest first.
        h.put("getWeekTaskParticipateList", c -> {
            JsonArray rows = new JsonArray();
            JsonArray records = c.store.list("weekTaskRecords");
            for (int i = records.size() - 1; i >= 0 && rows.size() < 20; i--) {
                JsonObject r = records.get(i).getAsJsonObject();
                JsonObject user = c.store.find("users", "id", r.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("info", "用户" + (user == null ? "" : user.get("nickname").getAsString()));
                row.addProperty("amount", "领取" + String.format("%.2f", r.get("amount").getAsDouble()) + "元红包");
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("weeklyTask", rows);
            return Call.ok("成功", data);
        });
        // id: the task. Its red envelope goes to the balance once a week, when this week's orders reach it.
        h.put("receiveRedEnvelopes", c -> {
            JsonObject user = c.user();
            JsonObject task = c.store.find("weekTasks", "id", c.param("id"));
            if (task == null) {
                throw Call.refuse("任务不存在");
            }
            if (receipt(c, user, task.get("id").getAsInt()) != null) {
                throw Call.refuse("本周已领取该红包");
            }
            double[] week = week(c, user);
            if (week[1] < task.get("count").getAsInt() || week[0] < task.get("weekAmount").getAsDouble()) {
                throw Call.refuse("未达成任务，暂不能领取");
            }
            double amount = task.get("amount").getAsDouble();
            MoneyApi.change(c.store, user, amount, "redEnvelope", "领取每周任务红包", 0);
            JsonObject record = new JsonObject();
            record.add("userId", user.get("id"));
            record.add("taskId", task.get("id"));
            record.add("image", task.get("outImg"));
            record.addProperty("amount", amount);
            record.addProperty("receiveTime", Store.now());
            c.store.add("weekTaskRecords", record);
            return Call.ok("领取成功，" + String.format("%.2f", amount) + "元已存入余额");
        });
    }

    /** The caller's coupons not used (state 0) and not overdue. */
    static List<JsonObject> usableCoupons(Call c) {
        int me = c.user().get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("userId").getAsInt() == me && coupon.get("state").getAsInt() == 0
                    && coupon.get("overdueTime").getAsLong() > Store.now()) {
                found.add(coupon);
            }
        }
        return found;
    }

    private static JsonObject order(JsonObject order) {
        JsonObject data = new JsonObject();
        data.add("order", order);
        return data;
    }

    /**
     * Rents the account (param idName) for hours, or overnight (until 7:00) when night: the amount (param,
     * after the coupon userCouponId) and the deposit leave the renter's balance. The owner's rent-and-deliver
     * activity whose meetTime is the hours adds its overdueHour (givingHour). Refused: 1002 when the balance is short.
     */
    private static JsonObject rent(Call c, String idName, int hours, boolean night) {
        JsonObject user = c.user();
        JsonObject account = c.store.find("accounts", "id", c.param(idName));
        if (account == null) {
            throw Call.refuse("账号不存在");
        }
        if (account.get("state").getAsInt() != 2) {
            throw Call.refuse("该账号暂不可租");
        }
        if (account.get("userId").getAsInt() == user.get("id").getAsInt()) {
            throw Call.refuse("不能租自己的账号");
        }
        if (!night && hours < Math.max(1, BrowseApi.num(account, "hourMin"))) {
            throw Call.refuse("不可低于最小起租时间");
        }
        JsonObject coupon = null;
        if (!c.param("userCouponId").isEmpty()) {
            coupon = c.store.find("coupons", "id", c.param("userCouponId"));
            if (coupon == null || !usableCoupons(c).contains(coupon)) {
                throw Call.refuse("优惠券不可用");
            }
        }
        double amount = Double.parseDouble(c.param("amount"));
        double deposit = BrowseApi.num(account, "isDeposit") == 1 ? account.get("deposit").getAsDouble() : 0;
        double money = user.get("money").getAsDouble();
        if (money < amount + deposit) {
            throw Call.refuse(1002, "余额不足，请先充值");
        }
        int now = Store.now();
        int end = now + hours * 3600;
        if (night) {
            ZonedDateTime seven = ZonedDateTime.now(BrowseApi.ZONE).withHour(7).withMinute(0).withSecond(0).withNano(0);
            end = (int) (seven.toEpochSecond() > now ? seven : seven.plusDays(1)).toEpochSecond();
            hours = (end - now + 3599) / 3600;
        }
        int giving = 0;
        for (JsonElement send : BrowseApi.leaseSends(c, account)) {
            if (!night && send.getAsJsonObject().get("meetTime").getAsInt() == hours) {
                giving = send.getAsJsonObject().get("overdueHour").getAsInt();
            }
        }
        end += giving * 3600;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ZH" + now + account.get("id").getAsInt() + user.get("id").getAsInt());
        order.add("accountId", account.get("id"));
        order.add("accountUserId", account.get("userId"));
        order.add("userId", user.get("id"));
        order.add("phone", user.get("phone"));
        order.add("gameId", account.get("gameId"));
        order.add("gameName", account.get("gameName"));
        order.add("gameImg", BrowseApi.game(c, account).get("img"));
        order.add("accountTitle", account.get("title"));
        order.add("accountSource", account.get("accountSource"));
        order.add("username", account.get("username"));
        order.add("password", account.get("password"));
        order.addProperty("amount", amount);
        order.addProperty("deposit", deposit);
        order.addProperty("income", amount);
        order.addProperty("hours", hours);
        order.addProperty("renewalHour", 0);
        order.addProperty("givingHour", giving);
        order.addProperty("startTime", now);
        order.addProperty("endTime", end);
        order.addProperty("createTime", now);
        order.addProperty("orderState", 0);
        order.addProperty("type", night ? 1 : 0);
        order.addProperty("canUseQuickLogin", BrowseApi.num(account, "loginType") == 1 ? 1 : 0);
        order.addProperty("refundLogId", 0);
        order.addProperty("changeAmount", 0);
        if (coupon != null) {
            coupon.addProperty("state", 1);
            order.add("couponId", coupon.get("id"));
            order.add("couponName", coupon.get("couponName"));
            order.add("deductAmount", coupon.get("deductAmount"));
        }
        c.store.add("orders", order);
        MoneyApi.change(c.store, user, -(amount + deposit), "rent", "租用账号【" + account.get("title").getAsString() + "】",
                order.get("id").getAsInt());
        account.addProperty("state", 4);
        account.addProperty("monthSales", BrowseApi.num(account, "monthSales") + 1);
        message(c, user.get("id"), "租号成功", "您已成功租用账号【" + account.get("title").getAsString() + "】，租期" + hours + "小时");
        message(c, account.get("userId"), "账号已出租", "您的账号【" + account.get("title").getAsString() + "】已被租用，租期" + hours + "小时");
        return order;
    }

    /** A trade message (list "messages": userId, isInteract, type, title, info, addtime). */
    private static void message(Call c, JsonElement userId, String title, String info) {
        JsonObject m = new JsonObject();
        m.add("userId", userId);
        m.addProperty("isInteract", 0);
        m.addProperty("type", 1);
        m.addProperty("title", title);
        m.addProperty("info", info);
        m.addProperty("addtime", Store.now());
        c.store.add("messages", m);
    }

    /** {amount, count} of the user's orders (as renter) since Monday. */
    private static double[] week(Call c, JsonObject user) {
        long since = LocalDate.now(BrowseApi.ZONE).with(DayOfWeek.MONDAY).atStartOfDay(BrowseApi.ZONE).toEpochSecond();
        double[] week = new double[2];
        for (JsonElement e : c.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == user.get("id").getAsInt() && o.get("createTime").getAsLong() >= since) {
                week[0] += o.get("amount").getAsDouble();
                week[1]++;
            }
        }
        return week;
    }

    /** The user's red envelope of the task received this week, or null. */
    private static JsonObject receipt(Call c, JsonObject user, int taskId) {
        long since = LocalDate.now(BrowseApi.ZONE).with(DayOfWeek.MONDAY).atStartOfDay(BrowseApi.ZONE).toEpochSecond();
        for (JsonElement e : c.store.list("weekTaskRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == user.get("id").getAsInt() && r.get("taskId").getAsInt() == taskId
                    && r.get("receiveTime").getAsLong() >= since) {
                return r;
            }
        }
        return null;
    }
}
