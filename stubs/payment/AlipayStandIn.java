// Stand-in for the Alipay payment service that utils/PayUtils hands an order string to (the app pays
// through Alipay's SDK, which is billing and is not rebuilt here). It takes no money: every order
// string is answered as not paid. Only test code (package payment under src/test) can set a payer
// that makes it answer paid.
package payment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class AlipayStandIn {

    /** Set by test code only: pays the order string and answers the result map. */
    static volatile Function<String, Map<String, String>> payer;

    private AlipayStandIn() {
    }

    /**
     * The result map of paying orderInfo: resultStatus ("9000" paid, "6001" cancelled, anything else
     * failed, with the reason in memo), result and memo. Called off the main thread.
     */
    public static Map<String, String> pay(String orderInfo) {
        Function<String, Map<String, String>> p = payer;
        if (p != null) {
            return p.apply(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付服务未接入，订单未支付");
        return result;
    }
}
