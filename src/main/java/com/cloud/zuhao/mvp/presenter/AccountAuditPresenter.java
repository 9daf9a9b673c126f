/*
 * Presenter for AccountAuditContract views; it adds no behaviour to XPresent.
 */
package com.cloud.zuhao.mvp.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.cloud.zuhao.mvp.contract.AccountAuditContract;

public class AccountAuditPresenter extends XPresent<AccountAuditContract> {

}
