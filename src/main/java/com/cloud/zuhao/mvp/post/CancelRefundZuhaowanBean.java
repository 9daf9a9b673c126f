/*
 * Request body for cancelling a refund. The constructor wraps the single order ID in a one-element
 * list inside the nested e_data object, which gives the shape e_data.oid = [oid].
 */
package com.cloud.zuhao.mvp.post;

import java.util.ArrayList;
import java.util.List;

public class CancelRefundZuhaowanBean {

    private EDataBean e_data = new EDataBean();

    public CancelRefundZuhaowanBean(String oid) {
        List<String> oids = new ArrayList<String>();
        oids.add(oid);
        this.e_data.setOid(oids);
    }

    public EDataBean getE_data() {
        return e_data;
    }

    public void setE_data(EDataBean e_data) {
        this.e_data = e_data;
    }

    public static class EDataBean {
        private List<String> oid;

        public List<String> getOid() {
            return oid;
        }

        public void setOid(List<String> oid) {
            this.oid = oid;
        }
    }
}
