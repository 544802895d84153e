// Stand-in for the app's backend server (http://news-api.example/, net/NetUtils.java; paths in net/Api.java and
// net/ApiService.java) and for its web mall (http://203.0.113.10/, net/ApiWeb.java), neither of which can be had
// here. A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 only. It keeps its state in
// memory, seeded from seed.json beside it, serves the placeholder pictures and video under files/, and stands in for
// the SMS gateway by writing each code to its own log ("[sms] <mobile> -> <code>").
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BackendServer {
    /** Items per page of every paged answer. */
    public static final int PAGE_SIZE = 4;
    static final int OK = 1000, DONE_BEFORE = 1001, NO_LOGIN = 1002, FAIL = 1003;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Map<Integer, List<String>> ORDER_TYPES = new HashMap<>();
    static {
        ORDER_TYPES.put(1, Collections.singletonList("FOR_PAY"));
        ORDER_TYPES.put(2, Collections.singletonList("FOR_SEND"));
        ORDER_TYPES.put(3, Collections.singletonList("FOR_RECV"));
        ORDER_TYPES.put(4, Collections.singletonList("FOR_CMT"));
        ORDER_TYPES.put(5, Arrays.asList("FOR_CMT", "ORDER_FINISH"));
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Seed s;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's own log lines, oldest first (SMS codes and request lines among them). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Sets the version that home/checkVersion advertises. */
    public synchronized void setLatestVersion(int code, String name, boolean force) {
        s.version.versionCode = code;
        s.version.versionName = name;
        s.version.isForce = force ? 1 : 0;
    }

    private void log(String line) {
        System.out.println(line);
        log.add(line);
    }

    private BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            s = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
        for (Record r : s.records) {
            r.id = s.records.indexOf(r) + 1;
            r.time = LocalDate.now().minusDays(r.days_ago) + " " + r.at;
        }
        for (Order o : s.orders) {
            o.address = userById(o.user_id).address;
        }
        routes();
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        on("user/sendSms", r -> {
            String mobile = mobile(r.str("mobile"));
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            log("[sms] " + mobile + " -> " + code);
            return msg("发送成功");
        });
        on("user/register", r -> {
            String mobile = mobile(r.str("mobile"));
            String password = r.need("password", "请输入密码");
            if (userByMobile(mobile) != null) {
                throw new ApiError(FAIL, "该手机号已注册");
            }
            User inviter = null;
            if (!r.str("re_mobile").isEmpty()) {
                inviter = userByMobile(r.str("re_mobile"));
                if (inviter == null) {
                    throw new ApiError(FAIL, "邀请人不存在");
                }
            }
            checkCode(mobile, r.str("code"));
            User u = new User();
            u.user_id = s.users.stream().mapToInt(x -> x.user_id).max().orElse(0) + 1;
            u.user_mobile = mobile;
            u.password = password;
            u.nick_name = "用户" + mobile.substring(7);
            u.user_avatar = s.defaultAvatar;
            u.re_mobile = inviter == null ? "" : inviter.user_mobile;
            s.users.add(u);
            if (inviter != null) {
                inviter.recommend_active += task(inviter, "recommend");
            }
            return tokenAnswer(login(u), u);
        });
        on("user/login", r -> {
            User u = userByMobile(r.str("mobile"));
            if (u == null || !u.password.equals(r.str("password"))) {
                throw new ApiError(FAIL, "手机号或密码错误");
            }
            return tokenAnswer(login(u), u);
        });
        on("user/getUserInfo", r -> tokenAnswer(r.str("token"), user(r)));
        on("user/updateUserInfo", r -> {
            User u = user(r);
            String name = r.need("name", "请输入昵称");
            if (!Arrays.asList("男", "女", "").contains(r.str("gender"))) {
                throw new ApiError(FAIL, "性别只能是男、女或保密");
            }
            if (!r.str("birth_date").isEmpty()) {
                date(r.str("birth_date"));
            }
            u.nick_name = name;
            if (r.has("gender")) {
                u.user_gender = r.str("gender");
            }
            if (r.has("user_sign")) {
                u.user_sign = r.str("user_sign");
            }
            if (r.has("birth_date")) {
                u.birth_date = r.str("birth_date");
            }
            if (!r.str("avatar").isEmpty()) {
                u.user_avatar = r.str("avatar");
            }
            return msg("修改成功");
        });
        on("user/uploadPic", r -> {
            Upload f = r.files.get("files");
            if (f == null || f.bytes.length == 0) {
                throw new ApiError(FAIL, "请选择图片");
            }
            int dot = f.filename.lastIndexOf('.');
            String name = "uploads/" + (uploads.size() + 1) + (dot >= 0 ? f.filename.substring(dot) : ".jpg");
            uploads.put(name, f.bytes);
            return ok(abs(name), "上传成功");
        });
        on("user/changePassword", r -> {
            User u = user(r);
            if (!u.password.equals(r.str("password"))) {
                throw new ApiError(FAIL, "原密码错误");
            }
            u.password = r.need("new_password", "请输入新密码");
            return msg("修改成功");
        });
        on("user/forgetPassword", r -> {
            User u = userByMobile(mobile(r.str("mobile")));
            if (u == null) {
                throw new ApiError(FAIL, "该手机号未注册");
            }
            String password = r.need("new_password", "请输入密码");
            checkCode(u.user_mobile, r.str("code"));
            u.password = password;
            return msg("密码已重置");
        });
        on("user/logout", r -> {
            user(r);
            tokens.remove(r.str("token"));
            return msg("已退出登录");
        });
        on("user/isBinding", r -> {
            User u = user(r);
            return ok(r.num("type") == 1 ? u.alipay_account : u.weixin_account, "ok");
        });
        on("user/bindingAlipay", r -> {
            User u = user(r);
            String account = r.need("alipay_account", "请输入账号");
            checkCode(u.user_mobile, r.str("code"));
            if (r.num("type") == 1) {
                u.alipay_account = account;
            } else {
                u.weixin_account = account;
            }
            return msg("绑定成功");
        });
        on("user/putForwardInfo", r -> ok(s.putForwardAmounts, "ok"));
        on("user/signIn", r -> {
            User u = user(r);
            if (count(u, "sign") > 0) {
                throw new ApiError(DONE_BEFORE, "今日已签到");
            }
            return ok("+" + task(u, "sign") + "积分", "签到成功");
        });
        on("user/news/viewRead", r -> {
            User u = user(r);
            u.readNews.add(article(r.num("news_id")).id);
            return msg("ok");
        });

        on("home/menu", r -> ok(s.channels.stream().map(c -> obj("menu_client_id", c.id, "menu_client_name", c.name,
                "scan_min_news", c.scan_min_news, "scan_min_advert", c.scan_min_advert)).collect(Collectors.toList()), "ok"));
        on("home/headline", r -> {
            String category = r.str("category");
            if (s.channels.stream().noneMatch(c -> c.name.equals(category))) {
                throw new ApiError(FAIL, "频道不存在");
            }
            return feed(filter(s.news, n -> n.channel.equals(category)), n -> n.id, this::feedItem, r);
        });
        on("home/findNews", r -> {
            String keys = r.need("keys", "请输入关键词").toLowerCase();
            return feed(filter(s.news, n -> feedTitle(n).toLowerCase().contains(keys)), n -> n.id, this::feedItem, r);
        });
        on("home/allAgreement", r -> {
            String text = s.agreements.get(r.str("type"));
            if (text == null) {
                throw new ApiError(FAIL, "协议不存在");
            }
            return ok(text, "ok");
        });
        on("home/checkVersion", r -> ok(obj("versionCode", s.version.versionCode, "versionName", s.version.versionName,
                "content", s.version.content, "isForce", s.version.isForce, "downloadUrl", abs(s.version.file)), "ok"));

        on("news/getDetail", r -> ok(newsDetail(article(r.num("id")), optionalUser(r)), "ok"));
        on("news/addUserTime", r -> {
            User u = user(r);
            News n = article(r.num("news_id"));
            n.read_cnt++;
            inc(u, "read_seconds", channel(n.channel).scan_min_news);
            earn(u, s.rewards.get("read"), "阅读资讯", "read");
            return msg("ok");
        });
        on("news/shareNews", r -> {
            User u = user(r);
            News n = article(r.num("news_id"));
            n.share_cnt++;
            earn(u, s.rewards.get("share"), "分享资讯", "share");
            return msg("分享成功");
        });
        on("news/newsCmtList", r -> comments(s.newsComments, article(r.num("news_id")).id, "news", r));
        on("news/discussNews", r -> discuss(s.newsComments, article(r.num("news_id")).id, "news", r));
        on("news/cmtLike", r -> like(s.newsComments, r.num("news_cmt_id"), r));
        on("news/collectNews", r -> {
            User u = user(r);
            if (!u.collects.add(article(r.num("news_id")).id)) {
                throw new ApiError(FAIL, "已收藏过该资讯");
            }
            return msg("收藏成功");
        });
        on("news/offCollectNews", r -> {
            User u = user(r);
            if (!u.collects.remove(article(r.num("news_id")).id)) {
                throw new ApiError(FAIL, "尚未收藏该资讯");
            }
            return msg("已取消收藏");
        });

        on("video/videoList", r -> feed(s.videos, v -> v.id, this::videoItem, r));
        on("video/videoCmtList", r -> comments(s.videoComments, video(r.num("video_id")).id, "video", r));
        on("video/discussVideo", r -> discuss(s.videoComments, video(r.num("video_id")).id, "video", r));
        on("video/cmtLike", r -> like(s.videoComments, r.num("video_cmt_id"), r));

        on("advert/lookAdvert", r -> lookAdvert(r, a -> !a.mold.equals("special")));
        on("advert/lookSpecialAdvert", r -> lookAdvert(r, a -> a.mold.equals("special")));
        on("advert/advertList", r -> {
            User u = user(r);
            String mold = r.str("mold").isEmpty() ? "special" : r.str("mold");
            List<Advert> left = filter(s.adverts, a -> a.mold.equals(mold) && count(u, "advert" + a.id) == 0);
            if (left.isEmpty()) {
                throw new ApiError(DONE_BEFORE, "今日广告已看完，明天再来吧");
            }
            Map<String, Object> answer = feed(left, a -> a.id, a -> obj("advert_id", a.id, "advert_title", a.title,
                    "advert_url", advertUrl(a), "advert_photo", absAll(a.photos), "effective_time", a.effective_time,
                    "read_seconds", a.read_seconds, "points", a.points), r);
            answer.put("msg", "");
            return answer;
        });
        on("advert/newsAdvert", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Advert a : s.adverts) {
                if (a.slot != null) {
                    data.put(a.slot, advertSlot(a));
                }
            }
            if (!r.str("news_id").isEmpty()) {
                data.put("news_detail", newsDetail(article(r.num("news_id")), optionalUser(r)));
            }
            return ok(data, "ok");
        });

        on("center/userStatistics", r -> {
            User u = user(r);
            int today = s.records.stream().filter(x -> x.user_id == u.user_id && x.mold == 2 && x.type.equals("in")
                    && x.time.startsWith(LocalDate.now().toString())).mapToInt(x -> x.amt).sum();
            return ok(obj("recommendActive", u.recommend_active, "addActive", today, "allActive", u.active,
                    "allPoint", u.point_balance, "allUserTime", count(u, "read_seconds"),
                    "allUserCnt", s.users.stream().filter(x -> u.user_mobile.equals(x.re_mobile)).count(),
                    "allLikeCnt", likesOf(u), "pretreat", pretreat(), "dayTask", dayTasks(u)), "ok");
        });
        on("center/dayTask", r -> ok(dayTasks(user(r)), "ok"));
        on("center/pretreat", r -> ok(pretreat(), "ok"));
        on("center/balance", r -> {
            User u = user(r);
            return ok(obj("account_balance", u.account_balance, "point_balance", u.point_balance), "ok");
        });
        on("center/balanceRecord", r -> {
            User u = user(r);
            int mold = r.num("mold");
            if (mold != 1 && mold != 2) {
                throw new ApiError(FAIL, "mold 只能是 1（现金）或 2（积分）");
            }
            String start = r.str("start_date").isEmpty() ? "" : date(r.str("start_date")).toString();
            String end = r.str("end_date").isEmpty() ? "9999" : date(r.str("end_date")).toString();
            List<Record> list = filter(s.records, x -> x.user_id == u.user_id && x.mold == mold
                    && x.time.substring(0, 10).compareTo(start) >= 0 && x.time.substring(0, 10).compareTo(end) <= 0);
            list.sort(Comparator.comparing((Record x) -> x.time).thenComparing(x -> x.id).reversed());
            return paged(list, r.num("page"), 0, x -> obj("trans_id", String.valueOf(x.id), "amt", x.amt,
                    "trans_amt", x.amt, "trans_type", x.type, "trans_channel", x.channel, "trans_remark", x.remark,
                    "trans_status", x.status, "create_time", x.time));
        });
        on("center/rankings", r -> {
            User u = user(r);
            int type = r.num("type");
            if (type != 0 && type != 1) {
                throw new ApiError(FAIL, "type 只能是 0（活跃）或 1（积分）");
            }
            Function<User, Integer> value = x -> type == 0 ? x.active : x.point_balance;
            List<User> sorted = new ArrayList<>(s.users);
            sorted.sort(Comparator.comparing(value).reversed().thenComparing(x -> x.user_id));
            List<Object> list = sorted.stream().map(x -> obj("user_id", String.valueOf(x.user_id), "nick_name",
                    x.nick_name, "user_avatar", abs(x.user_avatar), "balance", value.apply(x))).collect(Collectors.toList());
            return ok(obj("list", list, "mine", obj("place", sorted.indexOf(u) + 1, "balance", value.apply(u))), "ok");
        });
        on("center/shareApp", r -> {
            User u = user(r);
            return ok(obj("url", baseUrl + "web/invite?re_mobile=" + u.user_mobile, "qrcode", abs(s.shareQrcode)), "ok");
        });
        on("center/findStar", r -> {
            User u = user(r);
            return ok(s.stars.stream().filter(x -> x.user_id == u.user_id && !x.taken)
                    .map(x -> obj("point_detail_id", x.point_detail_id, "point_amt", x.point_amt)).collect(Collectors.toList()), "ok");
        });
        on("center/grabStar", r -> {
            User u = user(r);
            int id = r.num("point_detail_id");
            Star star = s.stars.stream().filter(x -> x.point_detail_id == id && x.user_id == u.user_id && !x.taken)
                    .findFirst().orElseThrow(() -> new ApiError(FAIL, "星星不存在或已被领取"));
            star.taken = true;
            earn(u, (int) Math.round(Double.parseDouble(star.point_amt)), "领取星星", "star");
            return msg("领取成功");
        });

        on("account/putForward", r -> {
            User u = user(r);
            String type = r.str("type");
            String account = type.equals("alipay") ? u.alipay_account : type.equals("weixin") ? u.weixin_account : null;
            if (account == null) {
                throw new ApiError(FAIL, "不支持的提现方式");
            }
            if (account.isEmpty()) {
                throw new ApiError(FAIL, type.equals("alipay") ? "请先绑定支付宝" : "请先绑定微信");
            }
            int money = r.num("money");
            if (!s.putForwardAmounts.contains(money)) {
                throw new ApiError(FAIL, "请选择提现金额");
            }
            if (money * 100 > u.account_balance) {
                throw new ApiError(FAIL, "余额不足");
            }
            u.account_balance -= money * 100;
            record(u, 1, money * 100, "out", type, "提现到" + (type.equals("alipay") ? "支付宝 " : "微信 ") + account, "处理中");
            return msg("申请成功");
        });
        on("pay/recharge", r -> {
            User u = user(r);
            int money = r.num("money");
            if (money <= 0) {
                throw new ApiError(FAIL, "请输入正确的金额");
            }
            return ok(pay("R" + (payments.size() + 1), u, money * 100, null, "账户充值"), "ok");
        });
        on("pay/alipay_order", r -> {
            User u = user(r);
            Order o = order(u, r);
            if (!o.state.equals("FOR_PAY")) {
                throw new ApiError(FAIL, "该订单无需支付");
            }
            return ok(obj("orderString", pay("O" + o.order_id, u, priceSum(o), o, "商城订单" + o.order_id)), "ok");
        });
        // The payment gateway's notice that a trade was paid: credits a recharge, or moves an order to FOR_SEND.
        on("pay/notify", r -> {
            // Only out_trade_no is read, from the query or the form alike. Alipay's own
            // asynchronous notice is a signed POST that also carries trade_status and the amount,
            // and none of those is checked here.
            Payment p = payments.get(r.str("out_trade_no"));
            if (p == null) {
                throw new ApiError(FAIL, "交易不存在或已完成");
            }
            User u = userById(p.user_id);
            if (p.order == null) {
                u.account_balance += p.cents;
                record(u, 1, p.cents, "in", "alipay", "账户充值", "已完成");
            } else {
                paid(p.order, u);
            }
            payments.remove(r.str("out_trade_no"));
            return msg("ok");
        });

        on("order/orderList", r -> {
            User u = user(r);
            int type = r.num("type");
            if (type != 0 && !ORDER_TYPES.containsKey(type)) {
                throw new ApiError(FAIL, "订单类型不存在");
            }
            List<Order> list = filter(s.orders, o -> o.user_id == u.user_id && (type == 0 || ORDER_TYPES.get(type).contains(o.state)));
            list.sort(Comparator.comparing((Order o) -> o.create_time).thenComparing(o -> o.order_id).reversed());
            return paged(list, r.num("page"), 0, this::orderItem);
        });
        on("order/orderDetail", r -> {
            Order o = order(user(r), r);
            Map<String, Object> m = orderItem(o);
            m.put("title", o.address.name + " " + o.address.mobile);
            m.put("addressDetail", o.address.detail);
            m.put("orderInfo", "订单编号：" + o.order_id + "\n下单时间：" + o.create_time + "\n订单状态：" + stateName(o.state)
                    + "\n合计：" + priceText(priceSum(o), pointSum(o))
                    + (o.delivery == null ? "" : "\n物流：" + o.delivery.com + " " + o.delivery.code));
            return ok(m, "ok");
        });
        on("order/orderLogistics", r -> {
            Order o = order(user(r), r);
            if (o.delivery == null) {
                throw new ApiError(FAIL, "订单尚未发货");
            }
            return ok(obj("order_id", String.valueOf(o.order_id), "delivery_code", o.delivery.code,
                    "delivery_com_id", o.delivery.com_id, "delivery_com", o.delivery.com, "delivery_com_code", o.delivery.com_code,
                    "delivery_com_logo", abs(s.defaultAvatar), "user_recv_time", o.recv_time, "sys_recv_time", o.recv_time), "ok");
        });
        on("order/takeOver", r -> {
            Order o = order(user(r), r);
            if (!o.state.equals("FOR_RECV")) {
                throw new ApiError(FAIL, "只有待收货的订单可以确认收货");
            }
            o.state = "FOR_CMT";
            o.recv_time = now();
            return msg("已确认收货");
        });
        on("order/delNoPayOrder", r -> {
            User u = user(r);
            Order o = order(u, r);
            if (!o.state.equals("FOR_PAY")) {
                throw new ApiError(FAIL, "只能删除未付款的订单");
            }
            s.orders.remove(o);
            payments.remove("O" + o.order_id);
            return msg("删除成功");
        });

        on("goods/goodsCategory", r -> ok(filter(s.categories, c -> c.pid == r.num("pid")).stream()
                .map(c -> obj("goods_category_id", c.id, "goods_category_name", c.name)).collect(Collectors.toList()), "ok"));
        on("goods/goodsList_pid", r -> ok(filter(s.categories, c -> c.pid == r.num("cid")).stream()
                .map(c -> obj("goods_category_id", c.id, "goods_category_name", c.name, "goods",
                        filter(s.goods, g -> g.cid == c.id).stream().map(this::goodsItem).collect(Collectors.toList())))
                .collect(Collectors.toList()), "ok"));
        on("goods/goodsList", r -> {
            int cid = r.num("cid");
            List<Goods> list = filter(s.goods, g -> g.cid == cid || category(g.cid).pid == cid);
            return paged(list, r.num("page"), 0, this::goodsItem);
        });

        // The web mall's own call: makes an order of one goods item and answers the order string to pay it with.
        on("web/buy", r -> {
            User u = user(r);
            int id = r.num("goods_id");
            Goods g = s.goods.stream().filter(x -> x.goods_id == id).findFirst()
                    .orElseThrow(() -> new ApiError(FAIL, "商品不存在"));
            if (u.address == null) {
                throw new ApiError(FAIL, "请先填写收货地址");
            }
            if (g.goods_point > u.point_balance) {
                throw new ApiError(FAIL, "积分不足");
            }
            Order o = new Order();
            o.order_id = s.orders.stream().mapToLong(x -> x.order_id).max().orElse(0) + 1;
            o.user_id = u.user_id;
            o.state = "FOR_PAY";
            o.create_time = now();
            o.address = u.address;
            Line line = new Line();
            line.goods_id = id;
            line.qty = 1;
            o.goods.add(line);
            s.orders.add(o);
            if (priceSum(o) == 0) {
                paid(o, u);
                return ok(obj("orderString", "", "order_id", o.order_id), "兑换成功");
            }
            return ok(obj("orderString", pay("O" + o.order_id, u, priceSum(o), o, g.goods_name), "order_id", o.order_id), "ok");
        });
    }

    // ---------------------------------------------------------------- feeds, comments, adverts

    private <T> Map<String, Object> feed(List<T> all, Function<T, Integer> id, Function<T, Object> item, Req r) {
        int maxid = r.num("maxid");
        List<T> list = filter(all, x -> maxid <= 0 || id.apply(x) <= maxid);
        list.sort(Comparator.comparing(id).reversed());
        return paged(list, r.num("page"), maxid > 0 ? maxid : list.isEmpty() ? 0 : id.apply(list.get(0)), item);
    }

    private Map<String, Object> feedItem(News n) {
        if (n.itemType == 2) {
            Advert a = advert(n.advert_id);
            return obj("id", String.valueOf(a.id), "itemType", 2, "title", a.title, "name", a.advertiser, "cnt", a.look_cnt,
                    "remark", String.valueOf(a.read_seconds), "pic", absAll(a.photos), "url", advertUrl(a));
        }
        if (n.itemType == 3) {
            return videoItem(video(n.video_id));
        }
        return obj("id", String.valueOf(n.id), "itemType", n.itemType, "title", n.title, "name", n.author,
                "cnt", filter(s.newsComments, c -> c.target_id == n.id).size(), "remark", n.time,
                "pic", n.pics.isEmpty() ? Collections.singletonList("") : absAll(n.pics),
                "url", baseUrl + "web/news/" + n.id);
    }

    private String feedTitle(News n) {
        return n.itemType == 2 ? advert(n.advert_id).title : n.itemType == 3 ? video(n.video_id).title : n.title;
    }

    private Map<String, Object> videoItem(Video v) {
        return obj("id", String.valueOf(v.id), "itemType", 3, "title", v.title, "name", v.author,
                "cnt", filter(s.videoComments, c -> c.target_id == v.id).size(), "remark", v.time,
                "pic", Collections.singletonList(abs(v.pic)), "url", abs(v.url));
    }

    private Map<String, Object> newsDetail(News n, User u) {
        return obj("news_id", String.valueOf(n.id), "news_title", n.title, "news_date", n.time, "author_name", n.author,
                "news_url", baseUrl + "web/news/" + n.id, "news_html", n.html.replace("{base}", baseUrl),
                "share_cnt", n.share_cnt, "collent_cnt", s.users.stream().filter(x -> x.collects.contains(n.id)).count(),
                "read_cnt", n.read_cnt, "if_collect", u != null && u.collects.contains(n.id),
                "scan_min_news", channel(n.channel).scan_min_news);
    }

    private Map<String, Object> comments(List<Comment> all, int targetId, String kind, Req r) {
        User u = optionalUser(r);
        List<Comment> list = filter(all, c -> c.target_id == targetId);
        list.sort(Comparator.comparing((Comment c) -> c.time).thenComparing(c -> c.id).reversed());
        return paged(list, r.num("page"), 0, c -> commentItem(c, kind, u));
    }

    private Map<String, Object> discuss(List<Comment> all, int targetId, String kind, Req r) {
        User u = user(r);
        Comment c = new Comment();
        c.id = all.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.target_id = targetId;
        c.user_id = u.user_id;
        c.content = r.need("content", "请输入评论内容").trim();
        c.time = now();
        all.add(c);
        if (kind.equals("news")) {
            task(u, "comment");
        }
        return ok(commentItem(c, kind, u), "评论成功");
    }

    private Map<String, Object> like(List<Comment> all, int commentId, Req r) {
        User u = user(r);
        Comment c = all.stream().filter(x -> x.id == commentId).findFirst()
                .orElseThrow(() -> new ApiError(FAIL, "评论不存在"));
        if (!c.likes.add(u.user_id)) {
            throw new ApiError(DONE_BEFORE, "已点赞");
        }
        task(u, "like");
        return msg("点赞成功");
    }

    private Map<String, Object> commentItem(Comment c, String kind, User viewer) {
        User author = userById(c.user_id);
        return obj(kind + "_cmt_id", c.id, kind + "_id", String.valueOf(c.target_id), "nick_name", author.nick_name,
                "user_avatar", abs(author.user_avatar), "cmt_content", c.content, "like_cnt", c.likes.size(),
                "create_time", c.time, "is_like", viewer != null && c.likes.contains(viewer.user_id));
    }

    private int likesOf(User u) {
        return s.newsComments.stream().filter(c -> c.user_id == u.user_id).mapToInt(c -> c.likes.size()).sum()
                + s.videoComments.stream().filter(c -> c.user_id == u.user_id).mapToInt(c -> c.likes.size()).sum();
    }

    private Map<String, Object> lookAdvert(Req r, Predicate<Advert> kind) {
        User u = user(r);
        Advert a = s.adverts.stream().filter(x -> x.id == r.num("advert_id") && kind.test(x)).findFirst()
                .orElseThrow(() -> new ApiError(FAIL, "广告不存在"));
        if (count(u, "advert" + a.id) > 0) {
            throw new ApiError(FAIL, "今日已领取过该广告的积分");
        }
        inc(u, "advert" + a.id, 1);
        a.look_cnt++;
        earn(u, a.points, "观看广告", "advert");
        return msg("获得" + a.points + "积分");
    }

    private Map<String, Object> advertSlot(Advert a) {
        return obj("advert_id", a.id, "advert_type", "image", "advert_title", a.title, "advert_url", advertUrl(a),
                "advert_value", a.desc, "advert_photo", absAll(a.photos));
    }

    private String advertUrl(Advert a) {
        return baseUrl + "web/advert/" + a.id;
    }

    // ---------------------------------------------------------------- points, tasks, settlement

    /** Counts a daily task and pays its points while today's count is within max_value; answers the points paid. */
    private int task(User u, String code) {
        Task t = s.tasks.stream().filter(x -> x.code.equals(code)).findFirst().get();
        int points = inc(u, code, 1) <= t.max_value ? t.value : 0;
        earn(u, points, t.title, code);
        return points;
    }

    private void earn(User u, int points, String remark, String channel) {
        if (points > 0) {
            u.point_balance += points;
            u.active += points;
            record(u, 2, points, "in", channel, remark, "已完成");
        }
    }

    private void record(User u, int mold, int amt, String type, String channel, String remark, String status) {
        Record x = new Record();
        x.id = s.records.size() + 1;
        x.user_id = u.user_id;
        x.mold = mold;
        x.amt = amt;
        x.type = type;
        x.channel = channel;
        x.remark = remark;
        x.status = status;
        x.time = now();
        s.records.add(x);
    }

    private List<Object> dayTasks(User u) {
        return s.tasks.stream().map(t -> obj("code", t.code, "title", t.title, "tone", t.tone, "value", t.value,
                "max_value", t.max_value, "status", count(u, t.code) >= t.max_value ? 0 : 1)).collect(Collectors.toList());
    }

    private int count(User u, String key) {
        rollDay(u);
        return u.today.getOrDefault(key, 0);
    }

    private int inc(User u, String key, int by) {
        rollDay(u);
        return u.today.merge(key, by, Integer::sum);
    }

    private void rollDay(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.today.clear();
        }
    }

    /** The current settlement interval of the day, from the clock; last_all_point sums the points paid in the one before. */
    private Map<String, Object> pretreat() {
        LocalDateTime now = LocalDateTime.now();
        int len = s.settleIntervalMinutes;
        int index = (now.getHour() * 60 + now.getMinute()) / len;
        LocalDateTime begin = now.toLocalDate().atStartOfDay().plusMinutes((long) index * len);
        LocalDateTime end = begin.plusMinutes(len);
        String from = begin.minusMinutes(len).format(TIME), to = begin.format(TIME);
        int lastAll = s.records.stream().filter(x -> x.mold == 2 && x.type.equals("in")
                && x.time.compareTo(from) >= 0 && x.time.compareTo(to) < 0).mapToInt(x -> x.amt).sum();
        return obj("settle_date", now.toLocalDate().toString(), "interval_value", index + 1,
                "interval_begin", epoch(begin), "interval_end", epoch(end), "nowTime", epoch(now),
                "last_all_point", lastAll, "count_down", Math.max(1, (Duration.between(now, end).toMillis() + 999) / 1000));
    }

    private long epoch(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---------------------------------------------------------------- orders, goods, payments

    private Order order(User u, Req r) {
        String id = r.str("order_id");
        return s.orders.stream().filter(o -> o.user_id == u.user_id && String.valueOf(o.order_id).equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(FAIL, "订单不存在"));
    }

    private Map<String, Object> orderItem(Order o) {
        List<Object> goods = new ArrayList<>();
        for (Line l : o.goods) {
            Goods g = goods(l.goods_id);
            goods.add(obj("goods_id", g.goods_id, "goods_name", g.goods_name, "photo_url", abs(g.photo),
                    "goods_price", g.goods_price, "goods_point", g.goods_point, "goods_qty", l.qty));
        }
        return obj("order_id", o.order_id, "current_node_code", o.state, "order_price_sum", priceSum(o),
                "order_point_sum", pointSum(o), "goods_qty_total", o.goods.stream().mapToInt(l -> l.qty).sum(),
                "create_time", o.create_time, "allPrice", priceText(priceSum(o), pointSum(o)), "goods", goods);
    }

    private int priceSum(Order o) {
        return o.goods.stream().mapToInt(l -> goods(l.goods_id).goods_price * l.qty).sum();
    }

    private int pointSum(Order o) {
        return o.goods.stream().mapToInt(l -> goods(l.goods_id).goods_point * l.qty).sum();
    }

    private static String priceText(int cents, int points) {
        String yuan = String.format("%.2f元", cents / 100.0);
        return points == 0 ? yuan : cents == 0 ? points + "积分" : yuan + "+" + points + "积分";
    }

    private static String stateName(String state) {
        switch (state) {
            case "FOR_PAY": return "待付款";
            case "FOR_SEND": return "待发货";
            case "FOR_RECV": return "已发货";
            case "FOR_CMT": return "待评论";
            default: return "已完成";
        }
    }

    /** An order is paid: its points are taken, it waits to be sent, and its goods count as sold. */
    private void paid(Order o, User u) {
        int points = pointSum(o);
        if (points > u.point_balance) {
            throw new ApiError(FAIL, "积分不足");
        }
        if (points > 0) {
            u.point_balance -= points;
            record(u, 2, points, "out", "order", "兑换商品", "已完成");
        }
        o.state = "FOR_SEND";
        o.goods.forEach(l -> goods(l.goods_id).sale_total += l.qty);
    }

    private String pay(String tradeNo, User u, int cents, Order order, String subject) {
        Payment p = new Payment();
        p.user_id = u.user_id;
        p.cents = cents;
        p.order = order;
        payments.put(tradeNo, p);
        // The order string here has no sign, sign_type or biz_content, and puts out_trade_no,
        // total_amount and subject at the top level. Alipay's app-pay order strings differ: their
        // trade fields sit inside a signed biz_content.
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                + "&total_amount=" + String.format("%.2f", cents / 100.0) + "&subject=" + enc(subject);
    }

    private Map<String, Object> goodsItem(Goods g) {
        return obj("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_code", g.goods_code,
                "goods_sale_type", g.goods_sale_type, "goods_price", g.goods_price, "goods_point", g.goods_point,
                "is_recommend", g.is_recommend, "sale_total", g.sale_total, "collect_cnt", g.collect_cnt, "photo_url", abs(g.photo));
    }

    // ---------------------------------------------------------------- users, lookups, answers

    private String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.user_id);
        return token;
    }

    private Map<String, Object> tokenAnswer(String token, User u) {
        Map<String, Object> m = ok(obj("user_id", String.valueOf(u.user_id), "user_mobile", u.user_mobile,
                "nick_name", u.nick_name, "user_avatar", abs(u.user_avatar), "user_sign", u.user_sign,
                "user_gender", u.user_gender, "birth_date", u.birth_date), "ok");
        m.put("token", token);
        return m;
    }

    /** The caller, by its token; 1002 when there is none or it is unknown. */
    private User user(Req r) {
        Integer id = tokens.get(r.str("token"));
        if (id == null) {
            throw new ApiError(NO_LOGIN, "请先登录");
        }
        return userById(id);
    }

    private User optionalUser(Req r) {
        Integer id = tokens.get(r.str("token"));
        return id == null ? null : userById(id);
    }

    private User userById(int id) {
        return s.users.stream().filter(u -> u.user_id == id).findFirst().get();
    }

    private User userByMobile(String mobile) {
        return s.users.stream().filter(u -> u.user_mobile.equals(mobile)).findFirst().orElse(null);
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(FAIL, "请输入正确的手机号");
        }
        return mobile;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError(FAIL, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ApiError(FAIL, "日期格式应为 yyyy-MM-dd：" + text);
        }
    }

    /** A news article (item types 0, 1, 4, 5; 2 and 3 are feed slots for an advert and a video). */
    private News article(int id) {
        return s.news.stream().filter(n -> n.id == id && n.html != null).findFirst()
                .orElseThrow(() -> new ApiError(FAIL, "资讯不存在"));
    }

    private Video video(int id) {
        return s.videos.stream().filter(v -> v.id == id).findFirst().orElseThrow(() -> new ApiError(FAIL, "视频不存在"));
    }

    private Advert advert(int id) {
        return s.adverts.stream().filter(a -> a.id == id).findFirst().get();
    }

    private Channel channel(String name) {
        return s.channels.stream().filter(c -> c.name.equals(name)).findFirst().get();
    }

    private Category category(int id) {
        return s.categories.stream().filter(c -> c.id == id).findFirst().get();
    }

    private Goods goods(int id) {
        return s.goods.stream().filter(g -> g.goods_id == id).findFirst().get();
    }

    private <T> Map<String, Object> paged(List<T> all, int page, int maxid, Function<T, Object> item) {
        int p = Math.max(1, page);
        List<Object> data = new ArrayList<>();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(all.size(), p * PAGE_SIZE); i++) {
            data.add(item.apply(all.get(i)));
        }
        Map<String, Object> m = ok(data, "ok");
        m.put("size", obj("page", p, "maxPage", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE), "maxid", maxid));
        return m;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    private String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private List<String> absAll(List<String> paths) {
        return paths.stream().map(this::abs).collect(Collectors.toList());
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> m = msg(msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> msg(String msg) {
        return obj("code", OK, "msg", msg);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            log.add("[http] " + ex.getRequestMethod() + " " + ex.getRequestURI()); // an access log's line, kept but not printed
            Req r = new Req(ex);
            if (path.startsWith("files/")) {
                InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path);
                send(ex, in == null ? 404 : 200, type(path), in == null ? new byte[0] : readAll(in));
                return;
            }
            byte[] upload;
            String page;
            Route route = routes.get(path);
            synchronized (this) {
                upload = uploads.get(path);
                page = route == null && upload == null ? page(path, r) : null;
            }
            if (upload != null) {
                send(ex, 200, type(path), upload);
            } else if (page != null) {
                send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (route == null) {
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(obj("code", FAIL, "msg", "接口不存在：" + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer;
                try {
                    synchronized (this) {
                        answer = route.handle(r);
                    }
                } catch (ApiError e) {
                    answer = obj("code", e.code, "msg", e.getMessage());
                }
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The web pages: the mall at "/" and "web/...", and the pages that news, adverts and the referral link open. */
    private String page(String path, Req r) {
        if (path.isEmpty() || path.equals("web") || path.equals("web/") || path.equals("web/goodsList")) {
            StringBuilder b = new StringBuilder("<h2>积分商城</h2>");
            for (Goods g : s.goods) {
                b.append("<div><img src=\"").append(abs(g.photo)).append("\" width=\"60\"> ").append(esc(g.goods_name))
                        .append(" <b>").append(priceText(g.goods_price, g.goods_point)).append("</b> <button id=\"buy")
                        .append(g.goods_id).append("\" onclick=\"buy(").append(g.goods_id).append(")\">立即购买</button></div>");
            }
            b.append("<p id=\"hint\"></p><script>\n")
                    .append("function token(){var m=/token=([^&]*)/.exec(location.hash+'&'+location.search);return m?decodeURIComponent(m[1]):'';}\n")
                    .append("function buy(id){fetch('").append(baseUrl).append("web/buy?goods_id='+id+'&token='+encodeURIComponent(token()))")
                    .append(".then(function(r){return r.json();}).then(function(j){")
                    .append("if(j.code===1000&&j.data.orderString){window.JsCallApp.payByAliPay(j.data.orderString);}")
                    .append("else{document.getElementById('hint').textContent=j.msg;}});}\n</script>");
            return html("积分商城", b.toString());
        }
        if (path.startsWith("web/news/")) {
            News n = s.news.stream().filter(x -> path.equals("web/news/" + x.id) && x.html != null).findFirst().orElse(null);
            return n == null ? null : html(n.title, "<h2>" + esc(n.title) + "</h2><p>" + esc(n.author) + " " + n.time + "</p>"
                    + n.html.replace("{base}", baseUrl));
        }
        if (path.startsWith("web/advert/")) {
            Advert a = s.adverts.stream().filter(x -> path.equals("web/advert/" + x.id)).findFirst().orElse(null);
            return a == null ? null : html(a.title, "<h2>" + esc(a.title) + "</h2><p><img src=\"" + abs(a.photos.get(0))
                    + "\" width=\"100%\"></p><p>" + esc(a.desc) + "</p><p>" + esc(a.advertiser) + " · " + esc(a.effective_time) + "</p>");
        }
        if (path.equals("web/invite")) {
            return html("邀请注册", "<h2>邀请注册</h2><p>好友 " + esc(r.str("re_mobile"))
                    + " 邀请你加入，注册时填写邀请人手机号，双方都能获得积分。</p>");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.matches(".*\\.jpe?g$") ? "image/jpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    interface Route {
        Object handle(Req r);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request's parameters: the query string, a url-encoded body, and the fields and files of a multipart body. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        private void parse(String query) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so the part bodies can be cut out and turned back into bytes.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=\"")) {
                    Upload f = new Upload();
                    f.filename = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    f.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                    files.put(name, f);
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String need(String key, String msgIfEmpty) {
            if (str(key).trim().isEmpty()) {
                throw new ApiError(FAIL, msgIfEmpty);
            }
            return str(key);
        }

        int num(String key) {
            try {
                return str(key).isEmpty() ? 0 : Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(FAIL, "参数 " + key + " 应为整数：" + str(key));
            }
        }
    }

    // ---------------------------------------------------------------- state (field names as in seed.json)

    static class Seed {
        Version version;
        List<Integer> putForwardAmounts;
        int settleIntervalMinutes;
        Map<String, Integer> rewards;
        String shareQrcode, defaultAvatar;
        List<Task> tasks;
        Map<String, String> agreements;
        List<Channel> channels;
        List<User> users;
        List<News> news;
        List<Video> videos;
        List<Advert> adverts;
        List<Comment> newsComments, videoComments;
        List<Category> categories;
        List<Goods> goods;
        List<Record> records;
        List<Order> orders;
        List<Star> stars;
    }

    static class Version {
        int versionCode, isForce;
        String versionName, content, file;
    }

    static class Task {
        String code, title, tone;
        int value, max_value;
    }

    static class Channel {
        int id, scan_min_news, scan_min_advert;
        String name;
    }

    static class User {
        int user_id, account_balance, point_balance, active, recommend_active;
        String user_mobile, password, nick_name, user_avatar, user_sign = "", user_gender = "", birth_date = "";
        String alipay_account = "", weixin_account = "", re_mobile = "";
        Address address;
        Set<Integer> collects = new HashSet<>();
        Set<Integer> readNews = new HashSet<>();
        /** Today's counters (tasks done, adverts looked at, seconds read), cleared when the date changes. */
        String day;
        Map<String, Integer> today = new HashMap<>();
    }

    static class Address {
        String name, mobile, detail;
    }

    static class News {
        int id, itemType, share_cnt, read_cnt;
        Integer advert_id, video_id;
        String channel, title, author, time, html;
        List<String> pics = new ArrayList<>();
    }

    static class Video {
        int id;
        String title, author, time, pic, url;
    }

    static class Advert {
        int id, read_seconds, points, look_cnt;
        String mold, slot, title, advertiser, effective_time, desc;
        List<String> photos;
    }

    static class Comment {
        int id, target_id, user_id;
        String content, time;
        Set<Integer> likes = new HashSet<>();
    }

    static class Category {
        int id, pid;
        String name;
    }

    static class Goods {
        int goods_id, cid, goods_price, goods_point, sale_total, collect_cnt;
        String goods_name, goods_code, goods_sale_type, is_recommend, photo;
    }

    static class Record {
        int id, user_id, mold, amt, days_ago;
        String type, channel, remark, status, at, time;
    }

    static class Order {
        long order_id;
        int user_id;
        String state, create_time, recv_time = "";
        List<Line> goods = new ArrayList<>();
        Delivery delivery;
        Address address;
    }

    static class Line {
        int goods_id, qty;
    }

    static class Delivery {
        String code, com, com_code;
        int com_id;
    }

    static class Star {
        int point_detail_id, user_id;
        String point_amt;
        boolean taken;
    }

    static class Payment {
        int user_id, cents;
        Order order;
    }

    static class Upload {
        String filename;
        byte[] bytes;
    }
}
