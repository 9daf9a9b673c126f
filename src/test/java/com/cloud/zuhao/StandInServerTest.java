package com.cloud.zuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cloud.zuhao.mvp.bean.BaseDataBean;
import com.cloud.zuhao.mvp.bean.UserInfoBean;
import com.cloud.zuhao.mvp.contract.LoginContract;
import com.cloud.zuhao.mvp.contract.RegisterContract;
import com.cloud.zuhao.mvp.presenter.LoginPresenter;
import com.cloud.zuhao.mvp.presenter.RegisterPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The first commit's register and login presenters against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    private final Map<String, Object> got = new HashMap<>();

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void registerWithTheSentCodeThenLoginByPassword() throws Exception {
        String phone = "13700000001";
        RegisterPresenter register = new RegisterPresenter();
        register.attachV(StandIn.view(RegisterContract.class, got));
        register.sendCode(params("phone", phone));
        StandIn.idleUntil(() -> got.containsKey("handleSendCode"), 5000);
        assertEquals(1, ((BaseDataBean) got.get("handleSendCode")).result);
        register.userRegister(params("phone", phone, "code", StandIn.sentCode("register", phone),
                "password", "abc123", "checkPassword", "abc123", "channel", "手机验证码注册"));
        StandIn.idleUntil(() -> got.containsKey("handleUserRegister"), 5000);
        assertEquals(1, ((UserInfoBean) got.get("handleUserRegister")).getResult());

        LoginPresenter login = new LoginPresenter();
        login.attachV(StandIn.view(LoginContract.class, got));
        login.numberLogin(params("phone", phone, "password", "abc123"));
        StandIn.idleUntil(() -> got.containsKey("handleUserLogin"), 5000);
        UserInfoBean user = (UserInfoBean) got.remove("handleUserLogin");
        assertEquals(1, user.getResult());
        assertFalse(user.getData().getToken().isEmpty());
        assertEquals(phone, user.getData().getUser().getPhone());

        login.numberLogin(params("phone", phone, "password", "abc124"));
        StandIn.idleUntil(() -> got.containsKey("handleUserLogin"), 5000);
        user = (UserInfoBean) got.get("handleUserLogin");
        assertEquals(0, user.getResult());
        assertEquals("密码错误", user.getInfo());
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
