package com.cloud.zuhao.mvp.handler;

import static org.junit.Assert.assertEquals;

import com.cloud.zuhao.mvp.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored user decides between Home and Login: it is written and read back through SharedPref. */
@RunWith(RobolectricTestRunner.class)
public class SharedConstantTest {

    @Test
    public void storedUserIsReadBackAndClearedOnLogout() {
        UserInfoBean.DataBean.UserBean user = new UserInfoBean.DataBean.UserBean();
        user.setId(7);
        user.setPhone("13800000007");
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setToken("tok-7");
        data.setUser(user);
        UserInfoBean bean = new UserInfoBean();
        bean.setResult(1);
        bean.setData(data);

        assertEquals("", SharedConstant.getToken());
        SharedConstant.putUserInfoBean(bean);
        assertEquals("tok-7", SharedConstant.getToken());
        assertEquals("7", SharedConstant.getUserID());
        assertEquals("13800000007", SharedConstant.getUserPhone());

        SharedConstant.clearUserInfoBean();
        assertEquals("", SharedConstant.getToken());
        assertEquals("", SharedConstant.getUserID());
    }
}
