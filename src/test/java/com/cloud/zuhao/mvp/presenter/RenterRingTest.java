package com.cloud.zuhao.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.cloud.zuhao.StandIn;
import com.cloud.zuhao.mvp.bean.GameGoodsListBean;
import com.cloud.zuhao.mvp.bean.RentalNumberBean;
import com.cloud.zuhao.mvp.bean.RentalNumberZuhaowanBean;
import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.mvp.bean.TenantOrderManagerBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.ChildTenantOrderManagerContract;
import com.cloud.zuhao.mvp.contract.ConfirmOrderContract;
import com.cloud.zuhao.mvp.contract.GameListContract;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.contract.SearchResultContract;
import com.cloud.zuhao.mvp.handler.SharedConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of the renter's browsing, search and renting at presenter level against the stand-in: filters and sort order, where a keyword is found, the short-balance refusal. */
@RunWith(RobolectricTestRunner.class)
public class RenterRingTest {

    private final Map<String, Object> got = new HashMap<>();

    @Before
    public void setUp() {
        StandIn.start();
        SharedConstant.clearUserInfoBean();
    }

    @Test
    public void gameListFiltersByServerSystemAndPriceAndSortsAsAsked() throws Exception {
        assertEquals(Arrays.asList(6, 4, 5), gameList("system", "", "sortord", "5"));
        assertEquals(Arrays.asList(4, 6, 5), gameList("system", "", "sortord", "2"));
        assertEquals(Arrays.asList(4, 6), gameList("system", "1", "sortord", "2"));
        assertEquals(Arrays.asList(4), gameList("system", "1", "serverName", "QQ1区"));
        assertEquals(Arrays.asList(4), gameList("system", "", "floorPrice", "2", "topPrice", "4"));
    }

    @Test
    public void searchFindsTheKeywordInTitleOrGameNameAndNothingForAnUnknownWord() throws Exception {
        assertEquals(Arrays.asList(5, 4, 6), search("农药"));
        assertEquals(Arrays.asList(4), search("李白"));
        assertEquals(new ArrayList<Integer>(), search("没有这个词"));
    }

    @Test
    public void rentingWithEnoughBalanceMakesAnOrderInTheRenterListAndTooLittleIsRefused() throws Exception {
        login("13700000111", 100);
        ConfirmOrderPresenter confirm = new ConfirmOrderPresenter();
        confirm.attachV(StandIn.view(ConfirmOrderContract.class, got));
        confirm.rentalNumber(params("id", "7", "hours", "2", "amount", "8.00", "userCouponId", ""));
        RentalNumberBean rented = (RentalNumberBean) await("handleRentalNumber");
        assertEquals(1, rented.result);
        ChildTenantOrderManagerPresenter orders = new ChildTenantOrderManagerPresenter();
        orders.attachV(StandIn.view(ChildTenantOrderManagerContract.class, got));
        orders.getTenantOrderManagerList(params("index", "0", "currentPage", "1"));
        TenantOrderManagerBean renting = (TenantOrderManagerBean) await("handleTenantOrderManagerList");
        assertEquals(1, renting.data.list.size());
        assertEquals(7, renting.data.list.get(0).accountId);
        assertEquals(rented.data.order.id, renting.data.list.get(0).id);

        login("13700000112", 1);
        confirm.rentalNumberZuhaowan(params("accountId", "8", "rentHours", "1", "amount", "2.00", "userCouponId", "", "rentType", "1"));
        assertEquals(1002, ((RentalNumberZuhaowanBean) await("handleRentalNumberZuhaowan")).getResult());
        orders.getTenantOrderManagerList(params("index", "0", "currentPage", "1"));
        assertEquals(0, ((TenantOrderManagerBean) await("handleTenantOrderManagerList")).data.list.size());
    }

    private List<Integer> gameList(String... filters) throws Exception {
        GameListPresenter presenter = new GameListPresenter();
        presenter.attachV(StandIn.view(GameListContract.class, got));
        Map<String, String> map = params("gameId", "13", "currentPage", "1", "serverName", "", "floorPrice", "", "topPrice", "");
        map.putAll(params(filters));
        presenter.getGameGoodsList(map);
        List<Integer> ids = new ArrayList<>();
        ((GameGoodsListBean) await("handleGameGoodsList")).data.list.forEach(a -> ids.add(a.id));
        return ids;
    }

    private List<Integer> search(String keyword) throws Exception {
        SearchResultPresenter presenter = new SearchResultPresenter();
        presenter.attachV(StandIn.view(SearchResultContract.class, got));
        presenter.getSearchAccount(params("keyword", keyword, "type", "0", "system", "", "sortord", "1", "currentPage", "1"));
        List<Integer> ids = new ArrayList<>();
        ((SearchAccountListBean) await("handleSearchAccountList")).data.accountLists.forEach(a -> ids.add(a.id));
        return ids;
    }

    /** Registers the phone, logs it in on the app and gives it the balance (in the stand-in's store). */
    private void login(String phone, double money) throws Exception {
        RegisterPresenter register = new RegisterPresenter();
        register.attachV(StandIn.view(RegisterContract.class, got));
        register.sendCode(params("phone", phone));
        await("handleSendCode");
        register.userRegister(params("phone", phone, "code", StandIn.sentCode("register", phone),
                "password", "abc123", "checkPassword", "abc123", "channel", "手机验证码注册"));
        SharedConstant.putUserInfoBean((UserInfoBean) await("handleUserRegister"));
        Object server = StandIn.start();
        Object store = server.getClass().getField("store").get(server);
        Object user = store.getClass().getMethod("find", String.class, String.class, Object.class).invoke(store, "users", "phone", phone);
        user.getClass().getMethod("addProperty", String.class, Number.class).invoke(user, "money", money);
    }

    private Object await(String callback) throws InterruptedException {
        StandIn.idleUntil(() -> got.containsKey(callback), 5000);
        return got.remove(callback);
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
