package com.cloud.zuhao.ui;

import static com.cloud.zuhao.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.AccountAuditBean;
import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.IsNeedPreheatBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerLowerBean;
import com.cloud.zuhao.mvp.bean.MasterOrderManagerUpperBean;
import com.cloud.zuhao.mvp.bean.MasterRefundManagerBean;
import com.cloud.zuhao.mvp.bean.PublishOrEditorResultBean;
import com.cloud.zuhao.mvp.bean.TopOrPopularityAccountBean;
import com.cloud.zuhao.mvp.contract.ChildAccountAuditContract;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerLowerContract;
import com.cloud.zuhao.mvp.contract.ChildMasterOrderManagerUpperContract;
import com.cloud.zuhao.mvp.contract.ChildMasterRefundManagerContract;
import com.cloud.zuhao.mvp.contract.ComplaintsTenantsContract;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.contract.PublishOrEditorContract;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.contract.TopAccountContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;
import com.cloud.zuhao.mvp.presenter.ChildAccountAuditPresenter;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerLowerPresenter;
import com.cloud.zuhao.mvp.presenter.ChildMasterOrderManagerUpperPresenter;
import com.cloud.zuhao.mvp.presenter.ChildMasterRefundManagerPresenter;
import com.cloud.zuhao.mvp.presenter.ComplaintsTenantsPresenter;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;
import com.cloud.zuhao.mvp.presenter.PublishOrEditorPresenter;
import com.cloud.zuhao.mvp.presenter.RegisterPresenter;
import com.cloud.zuhao.mvp.presenter.TopAccountPresenter;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The account owner's order manager, publishing, audit, complaints and top, through their presenters. */
@RunWith(RobolectricTestRunner.class)
public class OwnerCoreTest {

    private final Map<String, Object> got = new HashMap<>();

    @Before
    public void logInAsTheSeededOwner() throws InterruptedException {
        StandIn.start();
        LoginPresenter login = attach(new LoginPresenter(), LoginContract.class);
        SharedConstant.putUserInfoBean(answer("handleUserLogin", () -> login.numberLogin(params("phone", "13800000001", "password", "123456"))));
    }

    @Test
    public void aPublishedAccountIsListedAsAwaitingAudit() throws InterruptedException {
        PublishOrEditorResultBean published = publish("新发布 国服露娜");
        assertEquals(published.info, 1, published.result);

        ChildAccountAuditPresenter audit = attach(new ChildAccountAuditPresenter(), ChildAccountAuditContract.class);
        AccountAuditBean waiting = answer("handleMasterToExamineList", () -> audit.getMasterToExamineList(params("currentPage", "1", "type", "1")));
        assertEquals("新发布 国服露娜", waiting.data.list.get(0).title);
        assertEquals(1, waiting.data.list.get(0).state);
    }

    @Test
    public void puttingAnOffShelfAccountOnTheShelfMovesItToTheOnShelfList() throws InterruptedException {
        ChildMasterOrderManagerLowerPresenter lower = attach(new ChildMasterOrderManagerLowerPresenter(), ChildMasterOrderManagerLowerContract.class);
        Map<String, String> search = params("currentPage", "1", "keyWord", "传说皮肤号");
        MasterOrderManagerLowerBean off = answer("handleMasterOrderManagerLowerList", () -> lower.getMasterOrderManagerLowerList(search));
        assertEquals(23, off.data.list.get(0).id);
        IsNeedPreheatBean check = answer("handleIsUpperOrLowerNeedPreheat", () -> lower.isUpperOrLowerNeedPreheat(params("id", "23")));
        assertNull(check.getData().getThirdPartyGame());
        check = answer("handleIsUpperOrLowerNeedPreheat", () -> lower.isUpperOrLowerNeedPreheat(params("id", "24")));
        assertEquals(1, check.getData().getThirdPartyGame().getStatus());

        BaseDataBean done = answer("handleUpperOrLower", () -> lower.updateUpperOrLower(params("id", "23")));
        assertEquals("上架成功", done.info);
        off = answer("handleMasterOrderManagerLowerList", () -> lower.getMasterOrderManagerLowerList(search));
        assertEquals(0, off.data.num);
        assertEquals(23, onShelf("传说皮肤号").id);
    }

    @Test
    public void aPriceChangeShowsInTheList() throws InterruptedException {
        ChildMasterOrderManagerLowerPresenter lower = attach(new ChildMasterOrderManagerLowerPresenter(), ChildMasterOrderManagerLowerContract.class);
        BaseDataBean changed = answer("handleUpdateNumberAmount", () -> lower.updateNumberAmount(params("accountId", "22",
                "oneHour", "6.5", "fiveHour", "30", "tenHour", "58", "dayHour", "120", "weekHour", "700", "type", "0")));
        assertEquals("改价成功", changed.info);
        assertEquals(6.5, onShelf("星耀段位").oneHour, 0.001);
    }

    @Test
    public void buyingATopTakesThePriceFromTheBalanceAndIsRefusedWhenShort() throws Exception {
        String phone = "13700001201";
        RegisterPresenter register = attach(new RegisterPresenter(), RegisterContract.class);
        answer("handleSendCode", () -> register.sendCode(params("phone", phone)));
        SharedConstant.putUserInfoBean(answer("handleUserRegister", () -> register.userRegister(params("phone", phone,
                "code", StandIn.sentCode("register", phone), "password", "abc123", "checkPassword", "abc123", "channel", "手机验证码注册"))));
        int id = publish("置顶测试号").data.id;
        // The platform's review passes it and the owner has recharged 6 yuan.
        set(find("accounts", "id", id), "state", 2);
        Object owner = find("users", "phone", phone);
        set(owner, "money", 6);

        TopAccountPresenter top = attach(new TopAccountPresenter(), TopAccountContract.class);
        TopOrPopularityAccountBean mine = answer("handleTopOrPopularityAccountList", () -> top.getTopOrPopularityAccountList(params("type", "1")));
        assertEquals(id, mine.data.list.get(0).id);
        Map<String, String> buy = params("amount", "5.00", "idList", "" + id, "topId", "2");
        BaseDataBean bought = answer("handleBuyAccountTop", () -> top.buyAccountTop(buy));
        assertEquals("购买成功", bought.info);
        assertEquals("1.0", get(owner, "money"));
        assertEquals("1", get(find("accounts", "id", id), "isTop"));

        BaseDataBean refused = answer("handleBuyAccountTop", () -> top.buyAccountTop(buy));
        assertEquals("余额不足，请先充值", refused.info);
        assertEquals("1.0", get(owner, "money"));
    }

    @Test
    public void aComplaintAboutTheRenterIsListedAsTheOwnersPendingAppealOnce() throws InterruptedException {
        ComplaintsTenantsPresenter complaints = attach(new ComplaintsTenantsPresenter(), ComplaintsTenantsContract.class);
        Map<String, String> complaint = params("orderId", "2", "applyReason", "1", "applyDesc", "恶意挂机",
                "images", "http://127.0.0.1/files/a.png", "pswd", "game-pass-22");
        BaseDataBean sent = answer("handleComplaintTenant", () -> complaints.complaintTenant(complaint));
        assertEquals(sent.info, 1, sent.result);

        ChildMasterRefundManagerPresenter refunds = attach(new ChildMasterRefundManagerPresenter(), ChildMasterRefundManagerContract.class);
        MasterRefundManagerBean list = answer("handleRefundManagerList", () -> refunds.getRefundManagerList(params("currentPage", "1")));
        MasterRefundManagerBean.DataBean.ListBean appeal = list.data.list.get(0);
        assertEquals("ZH202311180002", appeal.orderNum);
        assertEquals(2, appeal.applyType);
        assertEquals(1, appeal.state);

        sent = answer("handleComplaintTenant", () -> complaints.complaintTenant(complaint));
        assertEquals("该订单的投诉正在审核中", sent.info);
    }

    private PublishOrEditorResultBean publish(String title) throws InterruptedException {
        PublishOrEditorPresenter publish = attach(new PublishOrEditorPresenter(), PublishOrEditorContract.class);
        return answer("handlePublishOrEditor", () -> publish.publishOrEditor(params("id", "", "gameId", "1", "gameName", "王者荣耀",
                "system", "1", "area", "安卓QQ", "regional", "手Q1区", "nickname", "露娜号", "username", "qq200001", "password", "pw1",
                "title", title, "desc", "可排位", "imgs", "http://127.0.0.1/files/1.png,http://127.0.0.1/files/2.png,http://127.0.0.1/files/3.png",
                "rentMin", "1", "hourMin", "1", "oneHour", "2.5", "fiveHour", "12.5", "tenHour", "25.0", "dayHour", "60.0",
                "weekHour", "420.0", "skinNumber", "30", "heroes", "50", "leaseSendIds", "1,2", "loginType", "0", "state", "1")));
    }

    private MasterOrderManagerUpperBean.DataBean.ListBean onShelf(String keyWord) throws InterruptedException {
        ChildMasterOrderManagerUpperPresenter upper = attach(new ChildMasterOrderManagerUpperPresenter(), ChildMasterOrderManagerUpperContract.class);
        MasterOrderManagerUpperBean on = answer("handleMasterOrderManagerUpperList", () -> upper.getMasterOrderManagerUpperList(params("currentPage", "1", "keyWord", keyWord)));
        assertTrue(on.data.num >= 1);
        return on.data.list.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <P extends XPresent> P attach(P presenter, Class<?> contract) {
        presenter.attachV((IView) StandIn.view(contract, got));
        return presenter;
    }

    /** Runs the request and waits for the view callback of that name; answers its argument. */
    @SuppressWarnings("unchecked")
    private <T> T answer(String callback, Runnable request) throws InterruptedException {
        got.remove(callback);
        request.run();
        idleUntil(() -> got.containsKey(callback), 5000);
        return (T) got.get(callback);
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A row of the stand-in's store (its JSON classes are the server's class loader's, so by reflection). */
    private static Object find(String list, String field, Object value) throws Exception {
        Object server = StandIn.start();
        Object store = server.getClass().getField("store").get(server);
        return store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(store, list, field, value);
    }

    private static void set(Object row, String field, Number value) throws Exception {
        row.getClass().getMethod("addProperty", String.class, Number.class).invoke(row, field, value);
    }

    private static String get(Object row, String field) throws Exception {
        return String.valueOf(row.getClass().getMethod("get", String.class).invoke(row, field));
    }
}
