package payment;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test code only: makes the payment stand-in pay, as a buyer who pays would. */
public final class Payments {

    /** Every order is paid: the stand-in server hears of it (pay/notify), then the app gets "9000". */
    public static void payThrough(String serverUrl) {
        AlipayStandIn.payer = orderInfo -> {
            Matcher no = Pattern.compile("out_trade_no=([^&]+)").matcher(orderInfo);
            try (InputStream in = new URL(serverUrl + "pay/notify?out_trade_no=" + (no.find() ? no.group(1) : "")).openStream()) {
                while (in.read() >= 0) {
                    // read to the end
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            return result;
        };
    }

    public static void reset() {
        AlipayStandIn.payer = null;
    }
}
