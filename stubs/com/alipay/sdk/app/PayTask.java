// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask), replacing the served AAR's class, which
// contacts Alipay's servers (mobilegw.alipay.com). Payment is billing and can't happen here: payV2 answers
// unpaid (resultStatus "4000", payment failed). Only a test's own call to setNextResultForTest may change the
// answer of the next payment, e.g. to "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_UNPAID = "4000";

    private static String sNextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 answers, once; later payments answer unpaid again. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        sNextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = sNextStatus != null ? sNextStatus : STATUS_UNPAID;
        sNextStatus = null;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", takeStatus());
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
