/* Stand-in of the rental platform's server: the money endpoints (balance, recharge channels and orders, recharge
 * records, withdrawal and its records, frozen funds, fund flow, the owner's income details). The store's lists:
 * "rechargeOrders", "withdrawals", "frozenFunds" and "fundRecords" (each change of a user's balance) in the beans'
 * shapes, "rechargeChannels" and "withdrawalSwitch" as the answers carry them; the owner's income comes from the
 * "orders" of their "accounts" (accountId, income, createTime, orderState; refunded orders, states 3 and 6, earn
 * nothing). A recharge order is credited only on the payment service's notice, which only a test gives here
 * (StandInServer.markPaid). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class MoneyApi {

    /** Withdrawals a user may make in a month; the balance answer tells how many are left (withdrawalCount). */
    private static final int MONTHLY_WITHDRAWALS = 4;

    static void register(java.util.Map<String, StandInServer.Handler> h) {
        h.put("getUserBalanceInfo", c -> {
            JsonObject user = c.user();
            JsonObject shown = new JsonObject();
            shown.addProperty("money", money(user));
            shown.addProperty("balanceOfRedEnvelope", user.has("balanceOfRedEnvelope") ? user.get("balanceOfRedEnvelope").getAsDouble() : 0);
            JsonObject answer = Call.ok("成功");
            answer.add("user", shown);
            answer.addProperty("freezeMoney", round(sum(mine(c, "frozenFunds", "userId"), "amount")));
            answer.add("isWithdrawal", c.store.data.get("withdrawalSwitch"));
            answer.addProperty("withdrawalCount", MONTHLY_WITHDRAWALS - withdrawalsThisMonth(c, user));
            return answer;
        });
        h.put("getRechargeChannelSwitch", c -> Call.ok("成功", c.store.data.get("rechargeChannels")));
        // Alipay: info is the order string handed to the Alipay SDK.
        h.put("payZfbRecharge", c -> {
            JsonObject order = rechargeOrder(c, 2);
            return Call.ok("out_trade_no=" + order.get("businessId").getAsString() + "&subject=余额充值&total_amount="
                    + String.format("%.2f", order.get("amount").getAsDouble()));
        });
        h.put("payWxRecharge", c -> {
            rechargeOrder(c, 1);
            return Call.ok("下单成功");
        });
        // Scan code: info would be where the pay-code image is; without a payment service there is none, only the order number.
        h.put("payScanCodeRecharge", c -> Call.ok(rechargeOrder(c, 3).get("businessId").getAsString()));
        h.put("getBalanceRechargeRecord", c -> Call.ok("成功", page(c, mine(c, "rechargeOrders", "userId"))));
        h.put("userWithdrawal", c -> {
            JsonObject user = c.user();
            double amount = amount(c.param("amount"), "请输入正确的提现金额");
            if (!user.get("password").getAsString().equals(c.param("password"))) {
                throw Call.refuse("密码错误");
            }
            if (amount > money(user)) {
                throw Call.refuse("提现金额不能大于账户余额");
            }
            if (withdrawalsThisMonth(c, user) >= MONTHLY_WITHDRAWALS) {
                throw Call.refuse("本月提现次数已用完");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("uuid", UUID.randomUUID().toString());
            withdrawal.add("userId", user.get("id"));
            withdrawal.addProperty("time", Store.now());
            withdrawal.addProperty("amount", amount);
            withdrawal.addProperty("realAmount", amount);
            withdrawal.addProperty("profits", 0);
            withdrawal.addProperty("state", 0);
            withdrawal.addProperty("payWay", c.intParam("way", 2));
            withdrawal.addProperty("account", c.param("account"));
            withdrawal.addProperty("name", c.param("name"));
            withdrawal.add("phone", user.get("phone"));
            c.store.add("withdrawals", withdrawal);
            change(c.store, user, -amount, "withdraw", "余额提现", withdrawal.get("id").getAsInt());
            return Call.ok("提现申请已提交");
        });
        h.put("getWithdrawalRecordList", c -> Call.ok("成功", page(c, mine(c, "withdrawals", "userId"))));
        h.put("getFrozenCapitalList", c -> Call.ok("成功", page(c, inPeriod(c, mine(c, "frozenFunds", "userId"), "addTime"))));
        // index: 0 every change, 1 income, 2 expenditure; allMoney sums the listed kind over the period.
        h.put("getFundManagement", c -> {
            int index = c.intParam("index", 0);
            double income = 0;
            double expenditure = 0;
            double listed = 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : inPeriod(c, mine(c, "fundRecords", "userid"), "addtime")) {
                double size = row.get("changeSize").getAsDouble();
                income += Math.max(size, 0);
                expenditure -= Math.min(size, 0);
                if (index == 0 || (index == 1) == (size >= 0)) {
                    rows.add(row);
                    listed += size;
                }
            }
            JsonObject data = page(c, rows);
            data.addProperty("income", String.format("%.2f", income));
            data.addProperty("expenditure", String.format("%.2f", expenditure));
            data.addProperty("allMoney", String.format("%.2f", listed));
            return Call.ok("成功", data);
        });
        // A row per account of the caller: its income yesterday / today / this week, in the last three weeks and months
        // (days of the platform's time zone).
        h.put("getMasterIncomeDetailsList", c -> {
            int me = c.user().get("id").getAsInt();
            LocalDate today = LocalDate.now(BrowseApi.ZONE);
            LocalDate week = today.with(DayOfWeek.MONDAY);
            LocalDate month = today.withDayOfMonth(1);
            JsonArray weekList = new JsonArray();
            JsonArray threeWeekList = new JsonArray();
            JsonArray threeMonthList = new JsonArray();
            for (JsonElement e : c.store.list("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.get("userId").getAsInt() != me) {
                    continue;
                }
                weekList.add(row(account, "yesterday", income(c, account, today.minusDays(1), today),
                        "today", income(c, account, today, today.plusDays(1)), "week", income(c, account, week, week.plusWeeks(1))));
                threeWeekList.add(row(account, "week", income(c, account, week, week.plusWeeks(1)),
                        "lastWeek", income(c, account, week.minusWeeks(1), week), "twoWeekBefore", income(c, account, week.minusWeeks(2), week.minusWeeks(1))));
                threeMonthList.add(row(account, "month", income(c, account, month, month.plusMonths(1)),
                        "lastMonth", income(c, account, month.minusMonths(1), month), "twoMonthBefore", income(c, account, month.minusMonths(2), month.minusMonths(1))));
            }
            JsonObject data = new JsonObject();
            data.add("weekList", weekList);
            data.add("threeWeekList", threeWeekList);
            data.add("threeMonthList", threeMonthList);
            return Call.ok("成功", data);
        });
    }

    /** The payment service's notice that the recharge order (or experience-coupon order) was paid: the user's balance is credited, once. */
    static void paid(Store store, String businessId) {
        JsonObject order = store.find("rechargeOrders", "businessId", businessId);
        if (order == null) {
            order = CouponApi.paid(store, businessId);
        }
        if (order == null) {
            throw new IllegalArgumentException("no recharge order " + businessId);
        }
        if (order.get("isPay").getAsInt() == 0) {
            order.addProperty("isPay", 1);
            order.addProperty("payReturn", 1);
            order.addProperty("payId", "PAY" + businessId);
            change(store, store.find("users", "id", order.get("userId").getAsInt()), order.get("amount").getAsDouble(),
                    "recharge", "余额充值", order.get("id").getAsInt());
        }
    }

    /** A new unpaid recharge order of the caller; payWay as the records show it: 1 WeChat, 2 Alipay, 3 scan code. */
    private static JsonObject rechargeOrder(Call c, int payWay) {
        JsonObject user = c.user();
        double amount = amount(c.param("money"), "请输入正确的充值金额");
        if (amount < 5) {
            throw Call.refuse("充值最低金额为5元");
        }
        JsonObject order = new JsonObject();
        order.add("userId", user.get("id"));
        order.addProperty("payWay", payWay);
        order.addProperty("payReturn", 0);
        order.addProperty("isPay", 0);
        order.add("phone", user.get("phone"));
        order.addProperty("amount", amount);
        order.addProperty("time", Store.now());
        order.addProperty("payId", "");
        c.store.add("rechargeOrders", order);
        order.addProperty("businessId", String.format("CZ%d%06d", Store.now(), order.get("id").getAsInt()));
        return order;
    }

    /** Moves the user's balance by delta and notes it in "fundRecords". */
    static void change(Store store, JsonObject user, double delta, String type, String title, int orderId) {
        double before = money(user);
        user.addProperty("money", round(before + delta));
        JsonObject record = new JsonObject();
        record.add("userid", user.get("id"));
        record.addProperty("changeSize", round(delta));
        record.addProperty("changeBefore", before);
        record.add("changeAfter", user.get("money"));
        record.addProperty("type", type);
        record.addProperty("orderId", orderId);
        record.addProperty("addtime", Store.now());
        record.addProperty("title", title);
        store.add("fundRecords", record);
    }

    private static double amount(String text, String reason) {
        try {
            double amount = round(Double.parseDouble(text));
            if (amount > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw Call.refuse(reason);
    }

    private static double money(JsonObject user) {
        return user.get("money").getAsDouble();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The caller's rows of the list (userField holds the user id), newest first. */
    private static List<JsonObject> mine(Call c, String list, String userField) {
        String me = c.user().get("id").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list(list)) {
            if (e.getAsJsonObject().get(userField).getAsString().equals(me)) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The rows whose time lies in startTime..endTime (seconds; a bound that is empty or 0 is open). */
    private static List<JsonObject> inPeriod(Call c, List<JsonObject> rows, String timeField) {
        long from = c.param("startTime").isEmpty() ? 0 : Long.parseLong(c.param("startTime"));
        long to = c.param("endTime").isEmpty() ? 0 : Long.parseLong(c.param("endTime"));
        rows.removeIf(row -> {
            long time = row.get(timeField).getAsLong();
            return from > 0 && time < from || to > 0 && time > to;
        });
        return rows;
    }

    /** {"list": the page currentPage asks for, "count": all rows} */
    private static JsonObject page(Call c, List<JsonObject> rows) {
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        JsonObject data = new JsonObject();
        data.add("list", c.page(all));
        data.addProperty("count", rows.size());
        return data;
    }

    private static double sum(List<JsonObject> rows, String field) {
        double sum = 0;
        for (JsonObject row : rows) {
            sum += row.get(field).getAsDouble();
        }
        return sum;
    }

    private static int withdrawalsThisMonth(Call c, JsonObject user) {
        long monthStart = seconds(LocalDate.now(BrowseApi.ZONE).withDayOfMonth(1));
        int count = 0;
        for (JsonObject w : mine(c, "withdrawals", "userId")) {
            count += w.get("time").getAsLong() >= monthStart ? 1 : 0;
        }
        return count;
    }

    /** The account's income from the orders made on the days from..to (to not included). */
    private static double income(Call c, JsonObject account, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            long time = order.get("createTime").getAsLong();
            if (order.get("accountId").getAsInt() == account.get("id").getAsInt() && earns(order)
                    && time >= seconds(from) && time < seconds(to)) {
                sum += order.get("income").getAsDouble();
            }
        }
        return round(sum);
    }

    /** Whether the order earns its owner income: refunded orders (states 3 and 6) earn nothing. */
    static boolean earns(JsonObject order) {
        int state = order.get("orderState").getAsInt();
        return state != 3 && state != 6;
    }

    private static long seconds(LocalDate day) {
        return day.atStartOfDay(BrowseApi.ZONE).toEpochSecond();
    }

    private static JsonObject row(JsonObject account, String name1, double money1, String name2, double money2, String name3, double money3) {
        JsonObject row = new JsonObject();
        row.add("id", account.get("id"));
        row.add("account_title", account.get("title"));
        row.addProperty(name1, money1);
        row.addProperty(name2, money2);
        row.addProperty(name3, money3);
        return row;
    }
}
