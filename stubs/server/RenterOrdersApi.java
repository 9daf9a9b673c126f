/* Stand-in of the rental platform's server: the renter's side of an order once rented: its details, refunds (apply
 * in the three platform variants, cancel in three variants, details, the renter's list) and renewals (the price
 * leaves the renter's balance and the order gets longer; the renter's list). Orders are "orders"; refund records
 * "refunds" (orderId: the order's id; reason: the reason's id, desc: the text; state 1 pending, 6 cancelled);
 * renewals "renewals" (the rows of TenantOrderRenewalBean). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class RenterOrdersApi {

    static void register(Map<String, StandInServer.Handler> h) {
        h.put("getOrderDetails", c -> {
            JsonObject order = mine(c, c.param("id"));
            JsonObject account = c.store.find("accounts", "id", BrowseApi.num(order, "accountId"));
            JsonObject data = new JsonObject();
            data.add("order", order);
            data.add("account", OwnerOrdersApi.pick(account == null ? new JsonObject() : account,
                    "id", "title", "gameName", "area", "regional", "system", "loginType"));
            return Call.ok("成功", data);
        });
        // Platform 0 names the reason applyReason / applyDesc; Zuhaowan and XuBei typeId / reason.
        h.put("tenantsApplyRefund", c -> applyRefund(c, c.param("applyReason"), c.param("applyDesc")));
        h.put("tenantsApplyRefundXuBei", c -> applyRefund(c, c.param("typeId"), c.param("reason")));
        h.put("tenantsApplyRefundZuhaowan", c -> applyRefund(c, c.param("typeId"), c.param("reason")));
        h.put("tenantCancelRefund", c -> cancelRefund(c, c.param("id")));
        h.put("tenantCancelRefundXuBei", c -> cancelRefund(c, c.param("id")));
        // A JSON body: {"e_data":{"oid":["<order id>"]}}.
        h.put("tenantCancelRefundZuhaowan", c -> cancelRefund(c, c.json == null ? ""
                : c.json.getAsJsonObject("e_data").getAsJsonArray("oid").get(0).getAsString()));
        // logId: the refund record (else the order's latest, id); for its renter or the account's owner.
        h.put("getRefundDetails", c -> {
            int me = c.user().get("id").getAsInt();
            JsonObject refund = c.store.find("refunds", "id", c.param("logId"));
            for (JsonElement e : c.store.list("refunds")) {
                if (refund == null && c.param("id").equals(e.getAsJsonObject().get("orderId").getAsString())) {
                    refund = e.getAsJsonObject();
                }
            }
            if (refund == null || BrowseApi.num(refund, "userId") != me && BrowseApi.num(refund, "accountUserId") != me) {
                throw Call.refuse("退款记录不存在");
            }
            JsonObject log = OwnerOrdersApi.pick(refund, "id", "userId", "orderId", "applyType", "state", "applyTime",
                    "amount", "masterResult", "platformResult");
            log.add("applyReason", refund.get("reason"));
            log.add("applyDesc", refund.get("desc"));
            JsonArray images = new JsonArray();
            String urls = refund.has("images") ? refund.get("images").getAsString() : "";
            for (String url : urls.isEmpty() ? new String[0] : urls.split(",")) {
                JsonObject image = new JsonObject();
                image.addProperty("id", images.size() + 1);
                image.add("refundLogId", refund.get("id"));
                image.addProperty("type", 1);
                image.addProperty("url", url);
                images.add(image);
            }
            JsonObject order = c.store.find("orders", "id", BrowseApi.num(refund, "orderId")).deepCopy();
            order.remove("password");
            JsonObject data = new JsonObject();
            data.add("logId", refund.get("id"));
            data.add("refundLog", log);
            data.add("order", order);
            data.add("refundLogImagesList", images);
            return Call.ok("成功", data);
        });
        // The caller's refund records as renter (theirs and the owners' complaints about them), newest first.
        h.put("getTenantRefundManagerList", c -> {
            int me = c.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            JsonArray refunds = c.store.list("refunds");
            for (int i = refunds.size() - 1; i >= 0; i--) {
                JsonObject refund = refunds.get(i).getAsJsonObject();
                JsonObject order = c.store.find("orders", "id", BrowseApi.num(refund, "orderId"));
                if (BrowseApi.num(refund, "userId") == me && order != null) {
                    JsonObject row = OwnerOrdersApi.pick(order, "accountUserId", "accountSource", "hours", "renewalHour",
                            "deposit", "endTime");
                    row.add("orderId", order.get("id"));
                    row.add("logId", refund.get("id"));
                    row.add("orderNum", order.get("orderId"));
                    row.add("img", order.get("gameImg"));
                    row.add("title", order.get("accountTitle"));
                    row.add("stateTime", order.get("startTime"));
                    for (String field : new String[]{"amount", "applyTime", "applyType", "state"}) {
                        row.add(field, refund.get(field));
                    }
                    rows.add(row);
                }
            }
            return Call.ok("成功", numbered(c, rows));
        });
        h.put("getTenantOrderRenewalList", c -> {
            int me = c.user().get("id").getAsInt();
            JsonArray rows = new JsonArray();
            JsonArray renewals = c.store.list("renewals");
            for (int i = renewals.size() - 1; i >= 0; i--) {
                if (BrowseApi.num(renewals.get(i).getAsJsonObject(), "userId") == me) {
                    rows.add(renewals.get(i));
                }
            }
            return Call.ok("成功", numbered(c, rows));
        });
        // orderId: the order's id; hours more at amount, from the balance (refused 1002 when short).
        h.put("renewalNumber", c -> {
            JsonObject user = c.user();
            JsonObject order = mine(c, c.param("orderId"));
            int hours = c.intParam("hours", 0);
            double amount = c.param("amount").isEmpty() ? 0 : Double.parseDouble(c.param("amount"));
            if (!renting(order)) {
                throw Call.refuse("只有租用中的订单可以续租");
            }
            if (hours < 1 || amount <= 0) {
                throw Call.refuse("请选择续租时长");
            }
            double money = user.get("money").getAsDouble();
            if (money < amount) {
                throw Call.refuse(1002, "余额不足，请先充值");
            }
            MoneyApi.change(c.store, user, -amount, "renewal", "续租账号【" + order.get("accountTitle").getAsString() + "】",
                    order.get("id").getAsInt());
            int oldEnd = BrowseApi.num(order, "endTime");
            order.addProperty("endTime", oldEnd + hours * 3600);
            order.addProperty("renewalHour", BrowseApi.num(order, "renewalHour") + hours);
            JsonObject renewal = OwnerOrdersApi.pick(order, "orderId", "userId", "accountId", "accountUserId", "gameId",
                    "gameName", "gameImg", "accountTitle");
            renewal.addProperty("amount", amount);
            renewal.addProperty("oldEndTime", oldEnd);
            renewal.addProperty("startTime", oldEnd);
            renewal.add("endTime", order.get("endTime"));
            renewal.addProperty("renewalHour", hours);
            renewal.addProperty("renewalTime", Store.now());
            renewal.addProperty("givingHour", 0);
            c.store.add("renewals", renewal);
            return Call.ok("续租成功");
        });
    }

    /** The caller's order (as renter) of this id; refused "订单不存在" otherwise. */
    private static JsonObject mine(Call c, String id) {
        JsonObject order = c.store.find("orders", "id", id);
        if (order == null || BrowseApi.num(order, "userId") != c.user().get("id").getAsInt()) {
            throw Call.refuse("订单不存在");
        }
        return order;
    }

    private static boolean renting(JsonObject order) {
        int state = BrowseApi.num(order, "orderState");
        return state == 0 || state == 4;
    }

    /** A pending refund record of the renting order (the amount it paid); the order shows as refund asked (2). */
    private static JsonObject applyRefund(Call c, String reason, String desc) {
        JsonObject order = mine(c, c.param("orderId"));
        if (!renting(order)) {
            throw Call.refuse("该订单当前不能申请退款");
        }
        if (reason.isEmpty()) {
            throw Call.refuse("请选择退款理由");
        }
        JsonObject refund = OwnerOrdersApi.pick(order, "userId", "accountUserId", "amount");
        refund.add("orderId", order.get("id"));
        refund.addProperty("reason", reason);
        refund.addProperty("desc", desc);
        refund.addProperty("images", c.param("images"));
        refund.addProperty("applyTime", Store.now());
        refund.addProperty("stateTime", Store.now());
        refund.addProperty("state", 1);
        refund.addProperty("applyType", 1);
        c.store.add("refunds", refund);
        order.addProperty("orderState", 2);
        order.add("refundLogId", refund.get("id"));
        return Call.ok("申请成功，请等待平台审核");
    }

    /** The order's pending refund is cancelled (6) and the order is renting again. */
    private static JsonObject cancelRefund(Call c, String id) {
        JsonObject order = mine(c, id);
        JsonObject refund = c.store.find("refunds", "id", BrowseApi.num(order, "refundLogId"));
        if (BrowseApi.num(order, "orderState") != 2 || refund == null || BrowseApi.num(refund, "state") != 1) {
            throw Call.refuse("该订单没有待审核的退款申请");
        }
        refund.addProperty("state", 6);
        refund.addProperty("stateTime", Store.now());
        order.addProperty("orderState", 0);
        return Call.ok("已取消退款申请");
    }

    private static JsonObject numbered(Call c, JsonArray all) {
        JsonObject data = new JsonObject();
        data.addProperty("num", all.size());
        data.addProperty("count", all.size());
        data.add("list", c.page(all));
        return data;
    }
}
