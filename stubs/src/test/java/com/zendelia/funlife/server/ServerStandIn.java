package com.zendelia.funlife.server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendelia.urlswitch.ServerSelectDialog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's own server (the API of net.UrlPath, SplashService and HomePageService,
 * and the web pages under /h5/): an HTTP server on 127.0.0.1 answering in the BaseResponse
 * envelope (code 0, status 200) from in-memory state seeded from stubs/server-data.json.
 * Login codes are issued per phone (printed, as an SMS would carry them) and checked; login gives
 * a token (also for a Shanyan token "shanyan:&lt;phone&gt;"); search, paging, sign-in, tasks, gold and
 * withdrawals work on that state.
 */
public final class ServerStandIn {
    private static MockWebServer server;
    private static State state;
    private static final Gson GSON = new Gson();

    private ServerStandIn() {
    }

    /** Starts the server (once) and returns its base URL, e.g. http://127.0.0.1:40123 */
    public static synchronized String start() {
        if (server == null) {
            try {
                state = new State(loadData());
                MockWebServer s = new MockWebServer();
                s.setDispatcher(new Dispatcher() {
                    @Override
                    public MockResponse dispatch(RecordedRequest request) {
                        synchronized (ServerStandIn.class) {
                            return state.answer(request);
                        }
                    }
                });
                s.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
                server = s;
                state.base = "http://127.0.0.1:" + s.getPort();
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        return state.base;
    }

    /** Starts the server and stores it as the app's server choice (ServerSelectDialog). */
    public static String startFor(Context context) {
        String url = start();
        ServerSelectDialog.setSelectedUrl(context, url);
        return url;
    }

    public static synchronized void stop() throws java.io.IOException {
        if (server != null) server.shutdown();
        server = null;
        state = null;
    }

    /** The login code last sent to this phone, or null. */
    public static synchronized String lastCode(String phone) {
        return state == null ? null : state.codes.get(phone);
    }

    /** Gives gold to this phone's user as a finished task would. */
    public static synchronized void giveGold(String phone, int gold) {
        state.addGold(state.users.get(phone), gold, "任务奖励");
    }

    private static JsonObject loadData() throws Exception {
        Path path = Paths.get("stubs", "server-data.json");
        if (Files.exists(path)) {
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = ServerStandIn.class.getResourceAsStream("/server-data.json")) {
            if (in == null) throw new IllegalStateException("no stubs/server-data.json");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static final class User {
        final String phone;
        BigDecimal balance;
        int gold;
        int todayGold;
        int accumulatedGold;
        int signDays;
        String lastSignDay = "";
        /** Day on which today's sign-in reward was doubled. */
        String lastDoubleDay = "";
        /** Rewarded videos watched and not yet used for a reward. */
        int adTickets;
        /** Opened red packet ids. */
        final List<Integer> openedPackets = new ArrayList<>();
        /** Gold records (createTime, title, type 0 got / 1 spent, goldBean), newest first. */
        final List<JsonObject> goldLog = new ArrayList<>();
        /** Yuan converted per day, newest first. */
        final Map<String, BigDecimal> convertLog = new java.util.LinkedHashMap<>();
        final List<String> searchHistory = new ArrayList<>();
        final Map<Integer, Integer> taskTimes = new HashMap<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** Speed cash got by videos on speedDay; it is gone the next day. */
        BigDecimal speedCash = BigDecimal.ZERO;
        String speedDay = "";
        final List<JsonObject> speedWithdrawals = new ArrayList<>();
        String accountNo = "";
        String realName = "";
        final List<Integer> grabbed = new ArrayList<>();
        /** Found orders (their red packets opened), in the order found. */
        final List<String> openedOrders = new ArrayList<>();
        final List<Integer> usedCoupons = new ArrayList<>();
        /** Money in and out of the balance (title, amount, createTime), newest first. */
        final List<JsonObject> incomes = new ArrayList<>();
        /** Seckills booked, with their success rate in percent. */
        final Map<Integer, Integer> spikeRates = new HashMap<>();
        /** Free goods (activity ZERO) taken. */
        final List<Long> freeGoods = new ArrayList<>();
        /** The rebate link last opened: goods id, or "eleme"; and the order made through it. */
        String lastLink = "";
        JsonObject linkOrder;
        /** Orders the user made through goods links. */
        final List<JsonObject> orders = new ArrayList<>();
        final int id;
        final long registerTime = System.currentTimeMillis();

        User(String phone, BigDecimal balance, int id) {
            this.phone = phone;
            this.balance = balance;
            this.id = id;
            if (balance.signum() > 0) incomes.add(obj("title", "新人红包", "amount", "+" + balance.toPlainString(), "createTime", registerTime));
        }
    }

    private static final class State {
        final JsonObject data;
        final Map<String, String> codes = new HashMap<>();
        final Map<String, String> tokens = new HashMap<>();
        final Map<String, User> users = new HashMap<>();
        final Map<Integer, Integer> startedTasks = new HashMap<>();
        final Map<Integer, JsonObject> seckills = new HashMap<>();
        final Map<String, Integer> pvPages = new HashMap<>();
        final List<String> guestHistory = new ArrayList<>();
        /** Pop-ups given to users: phone, pop-up id and day. */
        final java.util.Set<String> shownPopups = new java.util.HashSet<>();
        final SecureRandom random = new SecureRandom();
        int nextId = 1;
        String base;

        State(JsonObject data) {
            this.data = data;
        }

        MockResponse answer(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath();
            JsonObject body = new JsonObject();
            String text = request.getBody().readUtf8();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
            for (String name : url.queryParameterNames()) body.addProperty(name, url.queryParameter(name));
            User user = userOf(request.getHeader("token"));
            int api = path.indexOf("/api/");
            if (path.startsWith("/img/")) return image(path);
            if (api < 0) {
                String title = pageTitle(path.replaceFirst("^/h5/", ""));
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + path + "</p></body></html>");
            }
            try {
                return route(path.substring(api + 5), body, user);
            } catch (RuntimeException e) {
                return fail(400, "请求有误: " + e.getMessage());
            }
        }

        MockResponse route(String p, JsonObject q, User user) {
            switch (p) {
                // login
                case "login/code": {
                    String phone = str(q, "mobileNo");
                    if (!phone.matches("1\\d{10}")) return fail(1001, "手机号有误");
                    String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
                    codes.put(phone, code);
                    System.out.println("[server stand-in] SMS login code for " + phone + ": " + code);
                    return ok("");
                }
                case "login": {
                    String phone = str(q, "mobileNo");
                    String code = codes.get(phone);
                    if (code == null || !code.equals(str(q, "smsCode"))) return fail(1002, "验证码错误");
                    codes.remove(phone);
                    return ok(login(phone));
                }
                case "login/oneKey":
                case "login/oneKeyWeb": {
                    String token = str(q, "validToken");
                    if (!token.matches("shanyan:1\\d{10}")) return fail(1003, "一键登录失败");
                    return ok(login(token.substring(8)));
                }
                // app
                case "app/splash": {
                    JsonObject o = obj("flashMobileLogin", num(data, "flashMobileLogin", 1), "redFlag", 0, "countDownSecond", 3, "channelCode", "local");
                    o.addProperty("android", "");
                    JsonObject seat = adCode("splash");
                    seat.addProperty("adId", 3);
                    o.add("appCodeSeat", seat);
                    return ok(o);
                }
                case "app/channel":
                    return ok("local");
                case "app/version": {
                    // an update only for an app older than the latest version
                    String latest = str(data, "latestVersion");
                    if (latest.equals(str(q, "version"))) return ok(null);
                    return ok(obj("setUpdate", 0, "version", latest, "description", "页面更快，问题修复", "linkUrl", base + "/h5/app.apk"));
                }
                case "app/oaidH5":
                case "app/ocpa":
                case "user/pushAlias":
                case "record/event":
                    return ok("");
                case "user/questions":
                    return ok(data.getAsJsonArray("questions"));
                case "user/checkVip":
                    // the app reads "true" as VIP; nobody is one here (vipLevel 0, upgrades are paid)
                    return ok("false");
                case "user/info":
                    if (user == null) return needLogin();
                    return ok(userInfo(user));
                // home
                case "home/banner":
                    return ok(banners(str(q, "code")));
                case "home/dialog": {
                    // the page's pop-ups after the last one it showed (its positionSort), each once a day to a user (a guest is not known)
                    JsonArray popups = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("popups")) {
                        JsonObject v = e.getAsJsonObject();
                        String shown = user == null ? null : user.phone + "/" + num(v, "id", 0) + "/" + today();
                        if (str(v, "positionCode").equals(str(q, "positionCode"))
                                && num(v, "positionSort", 0) > num(q, "positionSort", 0) && (shown == null || shownPopups.add(shown))) {
                            JsonObject popup = v.deepCopy();
                            popup.addProperty("imgUrl", address(str(v, "imgUrl"), "img/popup-" + num(v, "id", 0) + "-600x800.png"));
                            popups.add(popup);
                        }
                    }
                    return ok(obj("popupNewVos", popups));
                }
                case "ad/tableTime":
                    return ok("home".equals(str(q, "type")) ? 5 : 60);
                case "home/backIntercept":
                    return ok(obj("userType", user == null ? 0 : 1, "backType", 0));
                // a channel's goods: its category's, of the mall whose page holds it (said, the mall id)
                case "home/topicGoods": {
                    JsonArray special = new JsonArray();
                    for (JsonElement g : page(channelGoods(num(q, "said", 0), num(q, "specialChannelId", -1)), q)) special.add(special(g.getAsJsonObject()));
                    return ok(obj("specialGoods", special));
                }
                case "home/top":
                    return ok(obj("color", str(home(), "color"), "topBanner", first(banners("home_top")),
                            "secondFloorBanner", first(banners("home_second_floor"))));
                case "home/topAdv":
                    return ok(home().getAsJsonArray("advTabs"));
                case "home/operation":
                    return ok(obj("home_center_banner", first(banners("home_center")), "product_recommend", banners("home_recommend")));
                case "home/spike": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : home().getAsJsonArray("spikes")) {
                        JsonObject s = e.getAsJsonObject();
                        JsonArray goods = new JsonArray();
                        for (JsonElement id : s.getAsJsonArray("itemIds")) goods.add(spikeGoods(findGoods(id.getAsLong())));
                        list.add(obj("title", str(s, "title"), "countdown", num(s, "countdown", 0), "goodsEntrances", goods));
                    }
                    return ok(list);
                }
                case "home/goodsTabs":
                    return ok(home().getAsJsonArray("goodsTabs"));
                case "home/zeroIn": {
                    JsonArray goods = new JsonArray();
                    for (JsonElement id : home().getAsJsonArray("zeroItemIds")) {
                        JsonObject bean = goodsBean(findGoods(id.getAsLong()));
                        bean.addProperty("activityFlag", 1);
                        goods.add(bean);
                    }
                    return ok(obj("goodsList", goods, "countdown", 86400));
                }
                case "home/intercept":
                    return ok(obj("surPlusTime", 0));
                case "meituan/list": {
                    if (num(q, "lat", 0) == 0 && num(q, "lng", 0) == 0) return fail(1, "未获取到位置");
                    String pv = str(q, "pagePvId");
                    int page = pv.isEmpty() ? 1 : pvPages.getOrDefault(pv, 0) + 1;
                    if (pv.isEmpty()) pv = "pv" + nextId++;
                    pvPages.put(pv, page);
                    // the shops nearest to the position first, each with its distance from it
                    double lat = Double.parseDouble(str(q, "lat"));
                    double lng = Double.parseDouble(str(q, "lng"));
                    List<JsonObject> near = new ArrayList<>();
                    JsonArray all = home().getAsJsonArray("meituanShops");
                    for (int i = 0; i < all.size(); i++) {
                        JsonObject shop = all.get(i).getAsJsonObject().deepCopy();
                        long m = Math.round(metres(lat, lng, shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble()));
                        shop.addProperty("distance", m);
                        shop.addProperty("dealDesc", str(shop, "dealDesc") + " · " + (m < 1000 ? m + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000.0)));
                        shop.add("actionUrl", obj("clickMonitorUrl", base + "/h5/mt/show/" + i + "?t=${timestamp}",
                                "impMonitorUrl", base + "/h5/mt/open/" + i + "?t=${timestamp}", "wxAppOrgid", "gh_meituan", "wxPath", "pages/shop?id=" + i));
                        near.add(shop);
                    }
                    near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
                    JsonArray shops = new JsonArray();
                    near.forEach(shops::add);
                    return ok(obj("poiList", page(shops, obj("pageNumber", page)), "pagePvId", pv));
                }
                // search: goods of a mall matching the keyword, sorted (1 sales, 3 price down, 4 price up)
                case "goods/search": {
                    String keyword = str(q, "keyword").trim();
                    if (num(q, "pageNumber", 1) == 1 && !keyword.isEmpty()) {
                        List<String> history = history(user);
                        history.remove(keyword);
                        history.add(0, keyword);
                    }
                    int mall = num(q, "mallId", 0);
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonElement e : filter(q)) {
                        if (mall == 0 || mallId(e.getAsJsonObject()) == mall) found.add(e.getAsJsonObject());
                    }
                    int sort = num(q, "sortBy", 0);
                    if (sort == 1) found.sort((a, b) -> num(b, "volume", 0) - num(a, "volume", 0));
                    if (sort == 3 || sort == 4) {
                        found.sort((a, b) -> price(a).compareTo(price(b)) * (sort == 3 ? -1 : 1));
                    }
                    JsonArray list = new JsonArray();
                    found.forEach(list::add);
                    return ok(page(list, q));
                }
                case "search/words": {
                    JsonArray words = new JsonArray();
                    for (JsonElement e : filter(q)) words.add(str(e.getAsJsonObject(), "goodsTitle"));
                    return ok(words);
                }
                case "search/history": {
                    JsonArray list = new JsonArray();
                    for (String word : history(user)) list.add(obj("searchName", word));
                    return ok(list);
                }
                case "search/history/delete":
                    history(user).clear();
                    return ok("");
                case "home/goodsList":
                    return ok(obj("couponGoodsListVo", page(filter(q), q), "pageId", "p" + num(q, "pageNumber", 1)));
                case "home/recommend":
                case "home/zero":
                case "goods/guest":
                case "mall/goods/home":
                case "mall/goods/tb":
                case "mall/goods/jd":
                case "mall/goods/pdd":
                    // mall/goods/home is the home's Taobao list
                    return ok(page(mallGoods(p.equals("mall/goods/home") ? "tb" : p.substring(11), q), q));
                // goods
                case "goods/detail":
                case "goods/temp": {
                    JsonObject g = findGoods(num(q, "itemId", 0));
                    if (g == null) return fail(404, "商品不存在");
                    JsonObject bean = goodsBean(g);
                    if (num(q, "activityFlag", 0) == 1 && isZero(num(g, "itemId", 0))) bean.addProperty("activityFlag", 1);
                    return ok(bean);
                }
                case "goods/link":
                    if (user != null) {
                        user.lastLink = String.valueOf(num(q, "itemId", 0));
                        user.linkOrder = null;
                    }
                    return ok(base + "/h5/item/" + num(q, "itemId", 0));
                case "goods/similar": {
                    JsonObject g = findGoods(num(q, "itemId", 0));
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("goods")) {
                        JsonObject o = e.getAsJsonObject();
                        if (g != null && o != g && num(o, "categoryId", -1) == num(g, "categoryId", -2)) list.add(goodsBean(o));
                    }
                    return ok(list);
                }
                // the app's own share code (FL<itemId>) in the copied text, else goods whose title it is
                case "goods/searchDialog": {
                    java.util.regex.Matcher code = java.util.regex.Pattern.compile("FL(\\d+)").matcher(str(q, "content"));
                    JsonObject g = code.find() ? findGoods(Long.parseLong(code.group(1))) : null;
                    if (g != null) {
                        JsonObject bean = goodsBean(g);
                        bean.addProperty("searchBehavior", 2);
                        return ok(bean);
                    }
                    JsonArray found = filter(obj("keyword", str(q, "content").trim()));
                    if (found.size() == 0) return fail(404, "未找到商品");
                    found.get(0).getAsJsonObject().addProperty("searchBehavior", 1);
                    return ok(found.get(0));
                }
                case "goods/shareText": {
                    JsonObject g = findGoods(num(q, "itemId", 0));
                    if (g == null) return fail(404, "商品不存在");
                    JsonArray pics = new JsonArray();
                    pics.add(str(g, "coverPic"));
                    JsonObject o = obj("goodsTitle", str(g, "goodsTitle"), "banners", pics, "goodsSource", num(g, "goodsSource", 0),
                            "shareUrl", "#/share/" + num(g, "itemId", 0), "linkUrl", base + "/h5/item/" + num(g, "itemId", 0),
                            "originalPrice", str(g, "originalPrice"), "finalPrice", str(g, "finalPrice"),
                            "sharePrice", str(g, "finalPrice"), "rebatePrice", str(g, "rebatePrice"),
                            "couponInfo", obj("amount", num(g, "coupon", 0)), "volume", num(g, "volume", 0),
                            "passwordSimple", "FL" + num(g, "itemId", 0), "circleText", str(g, "goodsTitle"));
                    return ok(o);
                }
                case "goods/openId":
                    return ok(obj("mid", "", "taoBaoOpenId", ""));
                case "goods/pddAuth":
                    return ok(obj("url", base + "/h5/pddAuth"));
                // orders: the red packet of an order by its number, or of the order made through the
                // rebate link the user opened last; opened once per user
                case "order/rebatePocket":
                case "order/rebateMoney":
                case "order/find": {
                    if (user == null) return needLogin();
                    boolean linked = p.equals("order/rebateMoney");
                    JsonObject order = linked ? linkedOrder(user) : order(user, str(q, "orderNo"));
                    if (order == null || linked && user.openedOrders.contains(str(order, "orderNo"))) return fail(1, "未找到订单");
                    String orderNo = str(order, "orderNo");
                    if (user.openedOrders.contains(orderNo)) return fail(2, "红包已领取");
                    if (!p.equals("order/find")) {
                        return ok(obj("orderId", orderNo, "normalAmount", str(order, "normalAmount"),
                                "zunJueAmount", str(order, "zunJueAmount"), "isZero", num(order, "isZero", 0)));
                    }
                    user.openedOrders.add(orderNo);
                    user.balance = user.balance.add(new BigDecimal(str(order, "normalAmount")));
                    user.incomes.add(0, obj("title", "订单返利 " + orderNo, "amount", "+" + str(order, "normalAmount"), "createTime", System.currentTimeMillis()));
                    return ok(str(order, "normalAmount"));
                }
                // free goods (activity ZERO): one per user
                case "order/state": {
                    if (user == null) return needLogin();
                    long itemId = num(q, "itemId", 0);
                    if (!"ZERO".equals(str(q, "activity"))) return ok("0");
                    if (!isZero(itemId)) return fail(1, "该商品不在免单活动中");
                    if (!user.freeGoods.isEmpty()) return fail(1, "每位用户仅可免单一次");
                    user.freeGoods.add(itemId);
                    return ok("0");
                }
                case "order/firstOrderBag":
                    return ok(obj("status", 0));
                case "link/address":
                case "link/taobao":
                    if (!"eleme".equals(str(q, "linkUrl"))) return ok(str(q, "linkUrl"));
                    if (user != null) {
                        user.lastLink = "eleme";
                        user.linkOrder = null;
                    }
                    return ok(base + "/h5/eleme");
                // malls
                case "mall/list": {
                    JsonArray list = new JsonArray();
                    String[] names = {"淘宝", "京东", "拼多多"};
                    for (int i = 0; i < names.length; i++) {
                        list.add(obj("id", 1001 + i, "title", names[i], "description", names[i] + "好货", "status", 1, "isSelected", i == 0));
                    }
                    return ok(list);
                }
                case "mall/category":
                    return ok(data.getAsJsonArray("categories"));
                case "mall/page": {
                    // the brands and the channels (categories) with goods in the mall asked for (1000: every mall), with those goods
                    JsonArray brands = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("brands")) {
                        JsonObject b = brand(e.getAsJsonObject(), obj("pageSize", 3, "mallId", num(q, "mallId", 0)));
                        if (b.getAsJsonArray("specialGoods").size() > 0) brands.add(b);
                    }
                    JsonArray channels = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("categories")) {
                        int id = num(e.getAsJsonObject(), "id", 0);
                        if (channelGoods(num(q, "mallId", 0), id).size() > 0) channels.add(obj("id", id, "title", str(e.getAsJsonObject(), "title")));
                    }
                    JsonObject many = obj("id", num(q, "mallId", 0), "title", "专题", "linkUrl", "topic", "linkType", 1, "entryBackground", "",
                            "entryBackgroundColor", "#FFFFFF", "specialChannel", channels);
                    return ok(obj("banners", banners("mall_top"), "advs", banners("mall_adv"), "brands", brands, "many", many));
                }
                // a mall's top categories, and one category with its sub-categories
                case "mall/tabs": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("categories")) list.add(category(e.getAsJsonObject(), "1"));
                    return ok(list);
                }
                case "mall/subCategory": {
                    for (JsonElement e : data.getAsJsonArray("categories")) {
                        JsonObject c = e.getAsJsonObject();
                        if (num(c, "id", -1) != num(q, "categoryId", 0)) continue;
                        JsonArray children = new JsonArray();
                        if (c.has("children")) for (JsonElement ch : c.getAsJsonArray("children")) children.add(category(ch.getAsJsonObject(), "2"));
                        return ok(obj("id", num(c, "id", 0), "title", str(c, "title"), "children", children));
                    }
                    return fail(404, "分类不存在");
                }
                // brands: categories are the goods categories; a brand belongs to those of its goods
                case "brand/category": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("categories")) {
                        list.add(obj("categoryId", num(e.getAsJsonObject(), "id", 0), "categoryValue", str(e.getAsJsonObject(), "title")));
                    }
                    return ok(list);
                }
                case "brand/list": {
                    JsonArray list = new JsonArray();
                    int category = num(q, "categoryId", 0);
                    for (JsonElement e : data.getAsJsonArray("brands")) {
                        JsonObject b = e.getAsJsonObject();
                        if (category > 0 && filter(obj("bid", num(b, "bid", 0), "categoryId", category)).size() == 0) continue;
                        list.add(brand(b, obj("pageSize", 3)));
                    }
                    return ok(page(list, q));
                }
                case "brand/detail": {
                    for (JsonElement e : data.getAsJsonArray("brands")) {
                        if (num(e.getAsJsonObject(), "bid", -1) == num(q, "bid", 0)) return ok(brand(e.getAsJsonObject(), q));
                    }
                    return fail(404, "品牌不存在");
                }
                case "mall/jumpLink":
                    return ok(obj("appUrl", "", "h5Url", base + "/h5/mall/" + str(q, "mallId")));
                // phone-bill cards: a card whose goods link was taken is used
                case "phoneBill/list": {
                    if (user == null) return needLogin();
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("phoneBills")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        if (user.usedCoupons.contains(num(c, "couponId", 0))) c.addProperty("couponStatus", 1);
                        int status = num(c, "couponStatus", 0);
                        if (status == num(q, "couponStatus", 0) || (status > 1 && num(q, "couponStatus", 0) > 1)) list.add(c);
                    }
                    return ok(page(list, q));
                }
                case "phoneBill/goods":
                case "phoneBill/link": {
                    if (user == null) return needLogin();
                    JsonObject card = null;
                    for (JsonElement e : data.getAsJsonArray("phoneBills")) {
                        if (num(e.getAsJsonObject(), "couponId", -1) == num(q, "couponId", 0)) card = e.getAsJsonObject();
                    }
                    if (card == null) return fail(404, "返现卡不存在");
                    if (num(card, "couponStatus", 0) != 0 || user.usedCoupons.contains(num(card, "couponId", 0))) {
                        return fail(1, "返现卡已使用或已过期");
                    }
                    if (p.equals("phoneBill/link")) {
                        JsonObject g = findGoods(num(q, "itemId", 0));
                        if (g == null) return fail(404, "商品不存在");
                        user.usedCoupons.add(num(card, "couponId", 0));
                        return ok(base + "/h5/item/" + num(g, "itemId", 0));
                    }
                    JsonArray goods = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("goods")) {
                        JsonObject g = e.getAsJsonObject();
                        // the card's page opens goods through Taobao: Taobao's goods only
                        if (mallId(g) != 1001 || new BigDecimal(str(g, "originalPrice")).compareTo(new BigDecimal(str(card, "couponLimitAmount"))) < 0) continue;
                        goods.add(obj("itemId", g.get("itemId").getAsLong(), "couponId", num(card, "couponId", 0),
                                "goodsTitle", str(g, "goodsTitle"), "coverPic", str(g, "coverPic"), "originalPrice", str(g, "originalPrice"),
                                "couponLimitAmount", str(card, "couponLimitAmount"), "couponAmount", str(card, "couponAmount")));
                    }
                    return ok(page(goods, q));
                }
                // withdrawing
                case "withdraw/amounts": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("withdrawAmounts")) {
                        BigDecimal amount = new BigDecimal(e.getAsString());
                        boolean can = user != null && user.balance.compareTo(amount) >= 0;
                        list.add(obj("amount", e.getAsString(), "isCanCheck", can, "isChecked", false,
                                "desc", "提现" + e.getAsString() + "元", "withdrawRate", "0"));
                    }
                    return ok(list);
                }
                case "withdraw/desc":
                    return ok(obj("desc", "提现1-3天内到账", "withdrawRate", "0"));
                case "withdraw/apply": {
                    if (user == null) return needLogin();
                    BigDecimal amount = new BigDecimal(str(q, "withdrawAmount"));
                    if (amount.signum() <= 0) return fail(1, "金额有误");
                    if (user.accountNo.isEmpty()) return fail(1, "请先绑定支付宝账号");
                    boolean speed = "speed".equals(str(q, "withdrawType"));
                    if (speed) {
                        // speed withdrawing takes all of today's speed cash once it reaches the quota
                        if (todaysSpeedCash(user).compareTo(speedQuota()) < 0
                                || user.speedCash.compareTo(amount) != 0) return fail(1, "未达到极速提现额度");
                        user.speedCash = BigDecimal.ZERO;
                    } else {
                        if (user.balance.compareTo(amount) < 0) return fail(1, "余额不足");
                        user.balance = user.balance.subtract(amount);
                        user.incomes.add(0, obj("title", "提现", "amount", "-" + amount.toPlainString(), "createTime", System.currentTimeMillis()));
                    }
                    int id = nextId++;
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
                    // both are paid to the bound Alipay account
                    (speed ? user.speedWithdrawals : user.withdrawals).add(0, obj("id", id, "withdrawId", id, "amount", amount.toPlainString(),
                            "withdrawAmount", amount.toPlainString(), "channelCode", "alipay",
                            "createTime", now, "date", now.substring(0, 10), "status", 0, "statusMsg", "提现申请已提交",
                            "withdrawType", speed ? 1 : 0, "withdrawTypeMsg", speed ? "极速提现" : "返利提现", "accountNo", user.accountNo));
                    return ok(String.valueOf(id));
                }
                case "withdraw/detail": {
                    if (user == null) return needLogin();
                    List<JsonObject> all = new ArrayList<>(user.withdrawals);
                    all.addAll(user.speedWithdrawals);
                    for (JsonObject w : all) {
                        if (!str(w, "withdrawId").equals(str(q, "withdrawId"))) continue;
                        String amount = str(w, "amount");
                        JsonArray steps = new JsonArray();
                        steps.add(obj("title", "提现申请已提交", "time", str(w, "createTime")));
                        return ok(obj("withdrawAccountNo", str(w, "accountNo"), "withdrawAmount", amount,
                                "withdrawStatus", "in-approval", "withdrawProcessList", steps,
                                "withdrawMoney", obj("withdrawAmount", amount, "withdrawFee", "0", "actualAmount", amount)));
                    }
                    return fail(404, "提现记录不存在");
                }
                // speed withdrawing: each video adds the reward to today's speed cash up to the quota
                case "withdraw/speed":
                    if (user == null) return needLogin();
                    return ok(speedCash(user, BigDecimal.ZERO));
                case "withdraw/speedReward": {
                    if (user == null) return needLogin();
                    if (!takeAdTicket(user)) return fail(1, "请先看完视频");
                    BigDecimal total = todaysSpeedCash(user);
                    // a video adds its reward, but never past the quota
                    BigDecimal add = new BigDecimal(str(data.getAsJsonObject("speedCash"), "reward")).min(speedQuota().subtract(total).max(BigDecimal.ZERO));
                    user.speedCash = total.add(add);
                    return ok(speedCash(user, add));
                }
                case "withdraw/popup":
                    return ok(obj("isNeedPopup", false));
                case "user/bindAccount": {
                    if (user == null) return needLogin();
                    if (str(q, "accountNo").isEmpty() || str(q, "realName").isEmpty()) return fail(1, "请填写账号和姓名");
                    user.accountNo = str(q, "accountNo");
                    user.realName = str(q, "realName");
                    return ok("");
                }
                case "user/earnings": {
                    if (user == null) return needLogin();
                    BigDecimal out = withdrawn(user);
                    return ok(obj("totalIncoming", user.balance.add(out).toPlainString(), "waitAmount", "0",
                            "enterAmount", user.balance.add(out).toPlainString()));
                }
                // the orders the user found under 1 (opened after a claim), gold exchanges under 2
                // (opened after one), both under 0; newest first, each at its own time
                case "user/rebateOrders": {
                    if (user == null) return needLogin();
                    int type = num(q, "rebateType", 0);
                    List<JsonObject> rows = new ArrayList<>();
                    for (String orderNo : user.openedOrders) {
                        if (type != 0 && type != 1) continue;
                        JsonObject o = order(user, orderNo);
                        JsonObject g = findGoods(num(o, "itemId", 0));
                        rows.add(obj("orderId", orderNo, "goodsTitle", o.has("goodsTitle") || g == null ? str(o, "goodsTitle") : str(g, "goodsTitle"),
                                "coverPic", "", "payAmount", str(o, "payAmount"), "rebateAmount", str(o, "normalAmount"), "orderStatus", 1,
                                "createTime", time(str(o, "createTime"))));
                    }
                    for (JsonObject i : user.incomes) {
                        if ((type == 0 || type == 2) && str(i, "title").equals("金币兑换")) rows.add(obj("orderId", "", "goodsTitle", "金币兑换", "coverPic", "", "payAmount", "",
                                "rebateAmount", str(i, "amount").substring(1), "orderStatus", 1, "createTime", i.get("createTime").getAsLong()));
                    }
                    rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
                    JsonArray list = new JsonArray();
                    rows.forEach(list::add);
                    return ok(page(list, obj("pageNumber", num(q, "page", 1))));
                }
                case "user/earningsDetail": {
                    if (user == null) return needLogin();
                    JsonArray list = new JsonArray();
                    user.incomes.forEach(list::add);
                    return ok(obj("totalIncoming", user.balance.add(withdrawn(user)).toPlainString(), "accountListVos", page(list, obj("pageNumber", num(q, "page", 1)))));
                }
                case "withdraw/records":
                case "withdraw/speedRecords": {
                    if (user == null) return needLogin();
                    JsonArray list = new JsonArray();
                    (p.equals("withdraw/records") ? user.withdrawals : user.speedWithdrawals).forEach(list::add);
                    return ok(page(list, obj("pageNumber", num(q, "page", 1))));
                }
                // tasks and gold
                case "task/signCode":
                    return ok(adCode("sign"));
                case "task/list":
                    return ok(taskList(user));
                case "task/start": {
                    JsonObject task = findTask(num(q, "taskId", 0), "eleme".equals(str(q, "target")) ? 108 : num(q, "ruleId", 0));
                    int recordId = nextId++;
                    startedTasks.put(recordId, task == null ? 0 : num(task, "id", 0));
                    // 104 browses a page for visitTime seconds, 111 shares a link, 115-119 open jumpUrl
                    return ok(obj("visitTime", 10, "recordId", recordId,
                            "page", obj("linkType", "FEATURE", "linkUrl", base + "/h5/task/" + recordId),
                            "share", obj("shareLinkUrl", base + "/h5/share/" + recordId),
                            "jumpUrl", base + "/h5/task/" + recordId));
                }
                case "task/check": {
                    if (user == null) return needLogin();
                    int ruleId = num(q, "ruleId", 0);
                    Integer taskId;
                    if (q.has("recordId")) {
                        taskId = startedTasks.remove(num(q, "recordId", 0));
                        if (taskId == null) return fail(1, "任务未开始");
                    } else {
                        // tasks finished in the app itself (notifications, a watched video)
                        JsonObject t = findTask(-1, ruleId);
                        if (t == null) return fail(1, "任务未开始");
                        taskId = num(t, "id", 0);
                        if (ruleId == 113 && !takeAdTicket(user)) return fail(1, "请先看完视频");
                    }
                    JsonObject task = findTask(taskId, -1);
                    int reward = task == null ? 10 : num(task, "goldBeanAmount", 10);
                    if (task != null) {
                        int done = user.taskTimes.getOrDefault(taskId, 0);
                        if (done >= num(task, "totalTimes", 1)) return fail(1, "任务已完成");
                        user.taskTimes.put(taskId, done + 1);
                    }
                    addGold(user, reward, task == null ? "任务奖励" : str(task, "title"));
                    return ok(obj("title", task == null ? "任务奖励" : str(task, "title"), "rewardType", 1, "amount", String.valueOf(reward)));
                }
                case "gold/account":
                    if (user == null) return needLogin();
                    return ok(goldAccount(user));
                case "gold/sign": {
                    if (user == null) return needLogin();
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                    if (today.equals(user.lastSignDay)) return fail(1, "今天已签到");
                    JsonArray rewards = data.getAsJsonArray("signRewards");
                    addGold(user, rewards.get(user.signDays % rewards.size()).getAsInt(), "签到");
                    user.signDays++;
                    user.lastSignDay = today;
                    return ok(goldAccount(user));
                }
                case "gold/doubleSign": {
                    if (user == null) return needLogin();
                    String today = today();
                    if (!today.equals(user.lastSignDay)) return fail(1, "请先签到");
                    if (today.equals(user.lastDoubleDay)) return fail(1, "今天已翻倍");
                    if (!takeAdTicket(user)) return fail(1, "请先看完视频");
                    JsonArray rewards = data.getAsJsonArray("signRewards");
                    int reward = rewards.get((user.signDays - 1) % rewards.size()).getAsInt();
                    addGold(user, reward, "签到翻倍");
                    user.lastDoubleDay = today;
                    return ok(String.valueOf(reward));
                }
                case "gold/details": {
                    if (user == null) return needLogin();
                    JsonArray days = new JsonArray();
                    JsonObject day = null;
                    for (JsonObject r : user.goldLog) {
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(r.get("createTime").getAsLong()));
                        if (day == null || !date.equals(str(day, "date"))) {
                            day = obj("date", date, "list", new JsonArray());
                            days.add(day);
                        }
                        day.getAsJsonArray("list").add(r);
                    }
                    return ok(page(days, obj("pageNumber", num(q, "page", 1))));
                }
                case "gold/convertLog": {
                    if (user == null) return needLogin();
                    JsonArray list = new JsonArray();
                    user.convertLog.forEach((date, yuan) -> list.add(obj("date", date, "dailyAmount", yuan.toPlainString())));
                    return ok(page(list, obj("pageNumber", num(q, "page", 1))));
                }
                case "gold/proportion":
                    return ok(String.valueOf(data.get("goldPerYuan").getAsInt()));
                case "task/packets": {
                    if (user == null) return needLogin();
                    JsonArray list = new JsonArray();
                    long dayMs = 24L * 3600 * 1000;
                    String today = today();
                    list.add(obj("status", 0, "date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - dayMs))));
                    list.add(obj("status", packets(user, today).size() == countOpened(user, today) ? 1 : 2, "date", today));
                    list.add(obj("status", 3, "date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + dayMs))));
                    return ok(list);
                }
                case "task/packetDialog": {
                    if (user == null) return needLogin();
                    if (!today().equals(str(q, "date"))) return ok(new JsonArray());
                    return ok(packets(user, today()));
                }
                case "gold/count":
                    if (user == null) return needLogin();
                    return ok(obj("goldBean", user.gold, "todayGoldBean", user.todayGold, "accumulatedGoldBean", user.accumulatedGold));
                case "gold/convert": {
                    if (user == null) return needLogin();
                    int rate = data.get("goldPerYuan").getAsInt();
                    if (user.gold < rate) return fail(1, "金币不足");
                    BigDecimal yuan = new BigDecimal(user.gold).divide(new BigDecimal(rate), 2, java.math.RoundingMode.DOWN);
                    int spent = yuan.multiply(new BigDecimal(rate)).intValue();
                    user.gold -= spent;
                    user.goldLog.add(0, obj("createTime", System.currentTimeMillis(), "title", "兑换现金", "type", 1, "goldBean", spent));
                    user.balance = user.balance.add(yuan);
                    user.incomes.add(0, obj("title", "金币兑换", "amount", "+" + yuan.toPlainString(), "createTime", System.currentTimeMillis()));
                    user.convertLog.merge(today(), yuan, BigDecimal::add);
                    return ok(yuan.toPlainString());
                }
                // ads
                case "ad/code":
                    return ok(adCode("type" + str(q, "type")));
                case "spike/adCode":
                    return ok(adCode("spike"));
                case "ad/reward":
                case "ad/rewardOne": {
                    if (user == null) return needLogin();
                    // A video watched for a red packet opens it; any other one is kept for the
                    // reward the app asks for next (task 113, doubling the sign-in).
                    int packetId = num(q, "extra", 0);
                    for (JsonElement e : packets(user, today())) {
                        JsonObject pk = e.getAsJsonObject();
                        if (num(pk, "id", 0) == packetId && num(pk, "status", 0) == 1) {
                            user.openedPackets.add(packetId);
                            addGold(user, data.get("packetGold").getAsInt(), "红包");
                            return ok(String.valueOf(data.get("packetGold").getAsInt()));
                        }
                    }
                    user.adTickets++;
                    ServerStandIn.class.notifyAll();
                    return ok("0");
                }
                case "ad/rewardGuest":
                case "ad/phone":
                case "ad/privilege":
                case "lottery/draw":
                    return ok("0");
                case "lottery/ad":
                case "lottery/adDialog":
                    return ok(obj("id", nextId++, "appCodeSeat", adCode("lottery")));
                case "share/config":
                    return ok(obj("shareTitle", "好物分享", "shareDesc", "购物省钱还返现",
                            "sharePic", "", "shareLinkUrl", base + "/h5/share"));
                // spike
                // booking a seckill gives it a success rate; each video watched after raises it up to the most
                case "spike/appoint":
                case "spike/upRate": {
                    if (user == null) return needLogin();
                    int id = num(q, "seckillId", 0);
                    if (seckill(id) == null) return fail(404, "秒杀不存在");
                    JsonObject rates = data.getAsJsonObject("spikeRate");
                    int rate = user.spikeRates.getOrDefault(id, num(rates, "appointed", 0));
                    if (p.equals("spike/upRate")) {
                        if (!takeAdTicket(user)) return fail(1, "请先看完视频");
                        rate = Math.min(num(rates, "max", 100), rate + num(rates, "perVideo", 0));
                    }
                    user.spikeRates.put(id, rate);
                    return ok(obj("id", id, "seckillId", id, "rate", rate + "%"));
                }
                case "spike/token": {
                    if (user == null) return needLogin();
                    JsonObject k = seckill(num(q, "seckillId", 0));
                    if (k == null) return fail(404, "秒杀不存在");
                    if (k.get("start").getAsLong() > System.currentTimeMillis()) return fail(1, "秒杀未开始");
                    if (k.get("stock").getAsInt() <= 0) return fail(700, "已抢光");
                    return ok("grab-" + num(k, "id", 0) + "-" + user.phone);
                }
                case "spike/grab": {
                    if (user == null) return needLogin();
                    int id = num(q, "seckillId", 0);
                    JsonObject k = seckill(id);
                    if (k == null) return fail(404, "秒杀不存在");
                    if (!("grab-" + id + "-" + user.phone).equals(str(q, "token"))) return fail(1, "抢购凭证有误");
                    if (k.get("start").getAsLong() > System.currentTimeMillis()) return fail(1, "秒杀未开始");
                    if (user.grabbed.contains(id)) return fail(1, "您已抢到过");
                    int stock = k.get("stock").getAsInt();
                    if (stock <= 0) return fail(700, "已抢光");
                    k.addProperty("stock", stock - 1);
                    user.grabbed.add(id);
                    JsonObject g = findGoods(num(k, "itemId", 0));
                    k.getAsJsonArray("winners").add(user.phone.substring(0, 3) + "****" + user.phone.substring(7)
                            + " 抢到了 " + (g == null ? "" : str(g, "goodsTitle")));
                    return ok(String.valueOf(id));
                }
                case "spike/users": {
                    // the winners of this seckill, and the later rounds that still have stock
                    JsonObject k = seckill(num(q, "seckillId", 0));
                    JsonArray winners = new JsonArray();
                    if (k != null) for (JsonElement w : k.getAsJsonArray("winners")) winners.add(obj("userUrl", "", "winInfo", w.getAsString()));
                    JsonArray next = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("seckills")) {
                        JsonObject o = seckill(num(e.getAsJsonObject(), "id", 0));
                        long start = o.get("start").getAsLong();
                        if (o.get("stock").getAsInt() <= 0 || start <= System.currentTimeMillis()) continue;
                        JsonObject g = findGoods(num(o, "itemId", 0));
                        next.add(obj("goodsName", g == null ? "" : str(g, "goodsTitle"), "id", num(o, "id", 0),
                                "img", g == null ? "" : str(g, "coverPic"), "seckillPrice", str(o, "price"),
                                "seckillTime", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(start)),
                                "seckillStartTimeTimeStamp", start, "endTime", start + 3600_000L,
                                "itemId", num(o, "itemId", 0), "source", g == null ? 0 : num(g, "goodsSource", 0)));
                    }
                    return ok(obj("toAppointed", next, "userSeckillRecordVos", winners));
                }
                // equity page: virtual goods by category; the stand-in has no JD ads
                case "equity/category": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("equity")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        for (JsonElement i : c.getAsJsonArray("items")) {
                            JsonObject item = i.getAsJsonObject();
                            if (item.has("jumpUrl")) item.addProperty("jumpUrl", address(str(item, "jumpUrl"), ""));
                            if (item.has("linkUrl") && num(item, "linkType", 0) != 1) item.addProperty("linkUrl", address(str(item, "linkUrl"), ""));
                            item.addProperty("coverPic", address(str(item, "coverPic"), "img/equity-" + str(item, "spuId") + "-200x200.png"));
                        }
                        list.add(c);
                    }
                    return ok(list);
                }
                case "equity/jdAd":
                    return ok(obj("ads", new JsonArray()));
                // order-show square: 10 posts a page; paying is never completed (billing stand-in)
                case "square/list": {
                    JsonArray posts = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("square")) posts.add(obj("goodsId", e.getAsInt(), "flag", false));
                    return ok(page(posts, obj("pageNumber", num(q, "page", 1), "pageSize", 10)));
                }
                case "onePay/payUrl":
                    if (user == null) return needLogin();
                    return ok(obj("type", 1, "payUrl", base + "/h5/onePay/pay?goodsId=" + num(q, "goodsId", 0) + "&payType=" + num(q, "payType", 1)));
                case "onePay/status":
                    if (user == null) return needLogin();
                    return ok(obj("type", 4));
                default:
                    return fail(404, "no such path: " + p);
            }
        }

        JsonObject login(String phone) {
            User user = users.get(phone);
            if (user == null) {
                user = new User(phone, new BigDecimal(data.get("newUserBalance").getAsString()), nextId++);
                users.put(phone, user);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, phone);
            JsonObject auth = obj("token", token, "user", obj("mobileNo", phone, "vipLevel", 0));
            return obj("authInfo", auth, "redFlag", 0, "isHelpUser", false, "youZanAuthResult", "");
        }

        User userOf(String token) {
            String phone = token == null ? null : tokens.get(token);
            return phone == null ? null : users.get(phone);
        }

        void addGold(User user, int gold, String title) {
            user.goldLog.add(0, obj("createTime", System.currentTimeMillis(), "title", title, "type", 0, "goldBean", gold));
            user.gold += gold;
            user.todayGold += gold;
            user.accumulatedGold += gold;
        }

        BigDecimal withdrawn(User u) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject w : u.withdrawals) sum = sum.add(new BigDecimal(str(w, "amount")));
            return sum;
        }

        JsonObject userInfo(User u) {
            BigDecimal received = u.balance.add(withdrawn(u));
            JsonObject account = obj("id", u.id, "userId", u.id, "balance", u.balance.toPlainString(), "goldBean", u.gold,
                    "withdrawAmount", u.balance.toPlainString(), "accountNo", u.accountNo, "realName", u.realName,
                    "waitAmount", "0", "freezeAmount", "0", "receiveAmount", received.toPlainString(),
                    "enterAmount", received.doubleValue(), "totalWithdrawAmount", withdrawn(u).toPlainString(),
                    "economizeAmount", rebates(u, "normalAmount").toPlainString(), "createTime", u.registerTime, "deleted", 0);
            JsonObject info = obj("id", u.id, "mobileNo", u.phone, "nickName", u.phone.substring(7), "realName", u.realName,
                    "avatarUrl", "", "channelCode", "local", "createTime", u.registerTime, "registerTime", u.registerTime,
                    "activateTime", u.registerTime, "lastLoginTime", System.currentTimeMillis(), "deleted", 0,
                    "isVip", 0, "vipLevel", 0, "vipTime", 0);
            // what the user's orders would have paid back more at the VIP rebate
            String reduce = rebates(u, "zunJueAmount").subtract(rebates(u, "normalAmount")).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
            return obj("account", account, "reducePrice", reduce, "todayGoldBean", u.todayGold,
                    "bindWithdrawAccount", u.accountNo.isEmpty() ? 0 : 1, "user", info);
        }

        /** The sum of one amount field over the orders this user found. */
        BigDecimal rebates(User u, String field) {
            BigDecimal sum = BigDecimal.ZERO;
            for (String orderNo : u.openedOrders) sum = sum.add(new BigDecimal(str(order(u, orderNo), field)));
            return sum;
        }

        /** A seed order, or one the user made, by its number. */
        JsonObject order(User u, String orderNo) {
            for (JsonElement e : data.getAsJsonArray("orders")) {
                if (str(e.getAsJsonObject(), "orderNo").equals(orderNo)) return e.getAsJsonObject();
            }
            for (JsonObject o : u.orders) if (str(o, "orderNo").equals(orderNo)) return o;
            return null;
        }

        /**
         * The order made through the rebate link the user opened last: the Ele.me order after the
         * Ele.me link, else the user's order of the goods (made once per link opened).
         */
        JsonObject linkedOrder(User u) {
            if (u.lastLink.equals("eleme")) {
                for (JsonElement e : data.getAsJsonArray("orders")) if (str(e.getAsJsonObject(), "platform").equals("eleme")) return e.getAsJsonObject();
            }
            JsonObject g = u.lastLink.matches("\\d+") ? findGoods(Long.parseLong(u.lastLink)) : null;
            if (g == null) return null;
            if (u.linkOrder == null) {
                long itemId = g.get("itemId").getAsLong();
                u.linkOrder = obj("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%05d", nextId++),
                        "itemId", itemId, "payAmount", str(g, "finalPrice"), "normalAmount", str(g, "rebatePrice"),
                        "zunJueAmount", str(g, "vipRebatePrice"), "isZero", u.freeGoods.contains(itemId) ? 1 : 0,
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                u.orders.add(u.linkOrder);
            }
            return u.linkOrder;
        }

        /** The seven sign-in days of the current round; amount and type are those of today's day. */
        JsonObject goldAccount(User u) {
            JsonArray days = new JsonArray();
            JsonArray rewards = data.getAsJsonArray("signRewards");
            boolean signedToday = today().equals(u.lastSignDay);
            int index = (signedToday ? u.signDays - 1 : u.signDays) % rewards.size();
            int signed = signedToday ? index + 1 : index;
            boolean canDouble = signedToday && !today().equals(u.lastDoubleDay);
            for (int i = 0; i < rewards.size(); i++) {
                days.add(obj("amount", rewards.get(i).getAsString(), "type", 0, "haveSigned", i < signed ? 1 : 0,
                        "haveDouble", i == index && canDouble ? 0 : 1, "signLevel", i + 1));
            }
            int rate = data.get("goldPerYuan").getAsInt();
            return obj("amount", rewards.get(index).getAsString(), "type", 0, "goldBean", u.gold, "cashRate", String.valueOf(rate),
                    "moneyRate", "1", "remainSignDay", rewards.size() - signed, "signDay", index + 1,
                    "sevenDaySignVos", days);
        }

        /** Today's red packets: status 1 to open (no wait), 2 opened. */
        JsonArray packets(User u, String date) {
            JsonArray list = new JsonArray();
            int base = Integer.parseInt(date.replace("-", "")) % 1000000 * 10;
            for (int i = 1; i <= data.get("packetsPerDay").getAsInt(); i++) {
                int id = base + i;
                JsonObject pk = obj("id", id, "status", u.openedPackets.contains(id) ? 2 : 1, "countDownSecond", 0);
                pk.add("appCodeSeat", adCode("packet"));
                list.add(pk);
            }
            return list;
        }

        int countOpened(User u, String date) {
            int n = 0;
            for (JsonElement e : packets(u, date)) if (num(e.getAsJsonObject(), "status", 0) == 2) n++;
            return n;
        }

        /**
         * Uses one watched video. Its report may still be on its way (the app asks for the reward
         * when the video closes), so this waits a little for it.
         */
        boolean takeAdTicket(User u) {
            long end = System.currentTimeMillis() + 3000;
            try {
                while (u.adTickets == 0 && System.currentTimeMillis() < end) {
                    ServerStandIn.class.wait(Math.max(1, end - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (u.adTickets == 0) return false;
            u.adTickets--;
            return true;
        }

        JsonObject taskList(User u) {
            JsonObject groups = obj("newUserTask", new JsonArray(), "dayTask", new JsonArray(), "channelTask", new JsonArray());
            for (JsonElement e : data.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                int done = u == null ? 0 : u.taskTimes.getOrDefault(num(t, "id", 0), 0);
                t.addProperty("finishTimes", done);
                t.addProperty("finish", done >= num(t, "totalTimes", 1));
                t.addProperty("rewardAmount", String.valueOf(num(t, "goldBeanAmount", 0)));
                groups.getAsJsonArray(str(t, "group")).add(t);
            }
            return groups;
        }

        /** The task with this id, else the one with this rule code. */
        JsonObject findTask(int id, int ruleCode) {
            for (JsonElement e : data.getAsJsonArray("tasks")) {
                if (num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
            }
            for (JsonElement e : data.getAsJsonArray("tasks")) {
                if (num(e.getAsJsonObject(), "ruleCode", -1) == ruleCode) return e.getAsJsonObject();
            }
            return null;
        }

        JsonObject home() {
            return data.getAsJsonObject("home");
        }

        /** Whether the goods is one of the zero-price (free) goods. */
        boolean isZero(long itemId) {
            for (JsonElement id : home().getAsJsonArray("zeroItemIds")) if (id.getAsLong() == itemId) return true;
            return false;
        }

        /** The search words of this user (newest first), or of the guests. */
        List<String> history(User user) {
            return user == null ? guestHistory : user.searchHistory;
        }

        BigDecimal price(JsonObject goods) {
            return new BigDecimal(goods.getAsJsonObject("vipPrice").get("finalPrice").getAsString());
        }

        JsonObject spikeGoods(JsonObject g) {
            return obj("itemId", g.get("itemId").getAsLong(), "goodsName", str(g, "goodsTitle"), "coverPic", str(g, "coverPic"),
                    "goodsSource", num(g, "goodsSource", 0), "originalPrice", str(g, "originalPrice"), "seckillPrice", str(g, "finalPrice"));
        }

        JsonObject findGoods(long itemId) {
            for (JsonElement e : data.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("itemId").getAsLong() == itemId) return e.getAsJsonObject();
            }
            return null;
        }

        /** Goods (as GoodsDataBean) matching keyword, categoryId, bid and a mall's goodsSource. */
        JsonArray filter(JsonObject q) {
            String keyword = str(q, "keyword").toLowerCase(Locale.ROOT);
            int category = num(q, "categoryId", 0);
            int bid = num(q, "bid", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (!keyword.isEmpty() && !str(g, "goodsTitle").toLowerCase(Locale.ROOT).contains(keyword)) continue;
                if (category > 0 && category < 1000 && num(g, "categoryId", 0) != category) continue;
                if (bid > 0 && num(g, "bid", 0) != bid) continue;
                list.add(goodsBean(g));
            }
            return list;
        }

        /** A mall list's goods (tb/jd/pdd: that mall's only) of a category or sub-category, sorted like search. */
        JsonArray mallGoods(String mall, JsonObject q) {
            int source = mall.equals("tb") ? 1001 : mall.equals("jd") ? 1002 : mall.equals("pdd") ? 1003 : 0;
            int category = num(q, "categoryId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (source != 0 && mallId(g) != source) continue;
                if (category > 0 && num(g, "categoryId", 0) != category && num(g, "subCategoryId", 0) != category) continue;
                found.add(goodsBean(g));
            }
            int sort = num(q, "sortBy", 0);
            if (sort == 1) found.sort((a, b) -> num(b, "volume", 0) - num(a, "volume", 0));
            if (sort == 3 || sort == 4) found.sort((a, b) -> price(a).compareTo(price(b)) * (sort == 3 ? -1 : 1));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return list;
        }

        /** The mall (1001 Taobao and Tmall, 1002 JD, 1003 Pinduoduo) of goods, by their goodsSource (0/1, 2, 3). */
        int mallId(JsonObject goods) {
            int source = num(goods, "goodsSource", 0);
            return source == 2 ? 1002 : source == 3 ? 1003 : 1001;
        }

        /** A category as CategoryDataBean.DataBean.ChildrenBean. */
        JsonObject category(JsonObject c, String level) {
            return obj("id", num(c, "id", 0), "categoryItemId", num(c, "id", 0), "title", str(c, "title"), "level", level, "logoUrl", "");
        }

        /** A brand (Brand and BrandGoodsListBean) with one page of its goods (of one mall if q has a mallId over 1000). */
        JsonObject brand(JsonObject b, JsonObject q) {
            JsonArray goods = new JsonArray();
            for (JsonElement g : page(inMall(filter(obj("bid", num(b, "bid", 0))), num(q, "mallId", 0)), q)) goods.add(special(g.getAsJsonObject()));
            JsonObject o = b.deepCopy();
            o.addProperty("id", num(b, "bid", 0));
            o.add("specialGoods", goods);
            return o;
        }

        /** A channel's goods: those of its category, of one mall if the mall id is over 1000. */
        JsonArray channelGoods(int mall, int category) {
            return category <= 0 ? new JsonArray() : inMall(filter(obj("categoryId", category)), mall);
        }

        /** The goods of one mall (a mall id over 1000), else all of them (1000: every mall). */
        JsonArray inMall(JsonArray goods, int mall) {
            JsonArray list = new JsonArray();
            for (JsonElement g : goods) if (mall <= 1000 || mallId(g.getAsJsonObject()) == mall) list.add(g);
            return list;
        }

        /** A web page's own title: a named page's (agreements), a goods', a banner's or an offer's; else the site's (its pages after "#" are not sent). */
        String pageTitle(String page) {
            JsonObject pages = data.getAsJsonObject("pages");
            if (pages.has(page)) return str(pages, page);
            JsonObject g = page.matches("item/\\d+") ? findGoods(Long.parseLong(page.substring(5))) : null;
            if (g != null) return str(g, "goodsTitle");
            for (JsonElement e : data.getAsJsonArray("banners")) {
                if (num(e.getAsJsonObject(), "linkType", 0) == 2 && str(e.getAsJsonObject(), "linkUrl").equals(page)) return str(e.getAsJsonObject(), "title");
            }
            for (JsonElement c : data.getAsJsonArray("equity")) {
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                    if (page.equals(str(i.getAsJsonObject(), "jumpUrl")) || page.equals(str(i.getAsJsonObject(), "linkUrl"))) return str(i.getAsJsonObject(), "title");
                }
            }
            return str(pages, "");
        }

        /** A time of the data ("2026-12-17 10:26:05") in milliseconds. */
        long time(String text) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text).getTime();
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }

        JsonArray page(JsonArray all, JsonObject q) {
            int page = Math.max(1, num(q, "pageNumber", 1));
            int size = Math.max(1, num(q, "pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            return list;
        }

        JsonObject goodsBean(JsonObject g) {
            long id = g.get("itemId").getAsLong();
            JsonObject o = obj("itemId", id, "goodsSource", num(g, "goodsSource", 0), "goodsSourceMsg", "",
                    "goodsSourceLogo", "", "goodsTitle", str(g, "goodsTitle"), "coverPic", str(g, "coverPic"),
                    "originalPrice", str(g, "originalPrice"), "volume", num(g, "volume", 0),
                    "returnAmount", str(g, "rebatePrice"), "activityFlag", 0, "goodSign", "s" + id, "goodsFrom", 0,
                    "details", new JsonArray(), "h5TaobaoDescUrl", "", "h5TaobaoBaseUrl", "",
                    "shopInfo", obj("shopTitle", str(g, "shopTitle")), "couponInfo", obj("amount", num(g, "coupon", 0)),
                    "vipPrice", obj("finalPrice", str(g, "finalPrice"), "rebatePrice", str(g, "vipRebatePrice")));
            o.addProperty("categoryId", num(g, "categoryId", 0));
            // goods on seckill carry it as their activity
            if (g.has("seckillId")) o.add("activity", obj("id", num(g, "seckillId", 0)));
            return o;
        }

        JsonObject special(JsonObject g) {
            return obj("itemid", String.valueOf(g.get("itemId").getAsLong()), "goodsSource", num(g, "goodsSource", 0),
                    "shopType", 0, "goodsName", str(g, "goodsTitle"), "mainImage", str(g, "coverPic"),
                    "originalPrice", Double.parseDouble(str(g, "originalPrice")),
                    "finalPrice", Double.parseDouble(g.getAsJsonObject("vipPrice").get("finalPrice").getAsString()),
                    "rebatePrice", Double.parseDouble(g.getAsJsonObject("vipPrice").get("rebatePrice").getAsString()),
                    "couponPrice", g.getAsJsonObject("couponInfo").get("amount").getAsInt());
        }

        JsonArray banners(String code) {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!code.isEmpty() && !code.equals(str(b, "code"))) continue;
                // in-app keywords (type 1) and "ele" (type 3) stay as they are; other links are pages of the stand-in
                int type = num(b, "linkType", 0);
                if (type != 1 && type != 3) b.addProperty("linkUrl", address(str(b, "linkUrl"), ""));
                b.addProperty("coverPic", address(str(b, "coverPic"), "img/banner-" + num(b, "id", 0) + "-750x300.png"));
                if (!b.has("subTitle")) b.addProperty("subTitle", "");
                list.add(b);
            }
            return list;
        }

        /** A path of the data as an address of the stand-in (web pages under /h5/); empty gives the fallback path. */
        String address(String path, String fallback) {
            if (path.isEmpty()) path = fallback;
            if (path.isEmpty() || path.startsWith("http")) return path;
            return base + (path.startsWith("img/") ? "/" : "/h5/") + path;
        }

        BigDecimal speedQuota() {
            return new BigDecimal(str(data.getAsJsonObject("speedCash"), "quota"));
        }

        /** The user's speed cash of today; yesterday's is gone. */
        BigDecimal todaysSpeedCash(User u) {
            if (!u.speedDay.equals(today())) {
                u.speedDay = today();
                u.speedCash = BigDecimal.ZERO;
            }
            return u.speedCash;
        }

        /** Today's speed cash with the amount just got and the seconds left today. */
        JsonObject speedCash(User u, BigDecimal amount) {
            BigDecimal total = todaysSpeedCash(u);
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            long left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
            return obj("amount", amount.toPlainString(), "appCodeSeat", adCode("speed"), "total", total.toPlainString(),
                    "quota", speedQuota().toPlainString(), "countdown", left);
        }

        String today() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        }

        JsonElement first(JsonArray list) {
            return list.size() == 0 ? null : list.get(0);
        }

        /** A seckill of the seed data, with its stock, winners and start time (from startInMinutes) kept here. */
        JsonObject seckill(int id) {
            JsonObject k = seckills.get(id);
            if (k != null) return k;
            for (JsonElement e : data.getAsJsonArray("seckills")) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "id", 0) != id) continue;
                k = o.deepCopy();
                k.addProperty("start", System.currentTimeMillis() + num(o, "startInMinutes", 0) * 60_000L);
                seckills.put(id, k);
                return k;
            }
            return null;
        }

        JsonObject adCode(String seat) {
            return obj("codeSeatNum", seat, "codeSeatName", seat, "provider", "topon", "advProvider", 1, "scene", 0, "adId", 3);
        }
    }

    /** Metres between two positions on the earth. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A solid PNG, its colour taken from the path, of the size the path ends with ("-750x300.png"; else 120x120). */
    private static MockResponse image(String path) {
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("(\\d+)x(\\d+)\\.\\w+$").matcher(path);
        boolean sized = size.find();
        int width = sized ? Integer.parseInt(size.group(1)) : 120;
        int height = sized ? Integer.parseInt(size.group(2)) : 120;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xC0C0C0 | (path.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        okio.Buffer png = new okio.Buffer();
        try {
            javax.imageio.ImageIO.write(img, "png", png.outputStream());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    private static MockResponse ok(Object data) {
        JsonObject o = obj("code", 0, "status", 200, "message", "ok", "msg", "ok");
        o.add("data", GSON.toJsonTree(data));
        return json(o);
    }

    private static MockResponse fail(int code, String message) {
        return json(obj("code", code, "status", code, "message", message, "msg", message));
    }

    private static MockResponse needLogin() {
        return fail(401, "请先登录");
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }

    /** A JSON object from name, value pairs. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String name, int def) {
        try {
            return (int) Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
