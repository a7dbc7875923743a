// Stand-in for the app's own backend: the service-side endpoints (startup, login, needs, aunts, orders, pay, coupons, messages).
package com.velnodex.employer.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.velnodex.employer.backend.Backend.*;

/**
 * Answers each endpoint from seed data and in-memory user records, and several answers are fixed
 * values that a real backend would work out or carry out.
 */
final class ServiceRoutes {
    private ServiceRoutes() {}

    // Need status ids (list status.id) and order status ids.
    static final int NEED_MATCHING = 10, NEED_HIRED = 11, NEED_CANCELLED = 12;
    static final int UNPAID = 1, IN_SERVICE = 6, DONE = 7, ENDED = 9;

    static void register(Backend b) {
        // ---- startup, config, home content ----
        b.on("APP_INIT", r -> o("updateCache", false, "cacheVersion", r.s("cacheVersion", "1")));
        b.on("GET_STARTDATA", r -> b.seedObj("startAd"));
        // Always reports that no update is available and gives no update text, whatever the client
        // sends.
        b.on("APP_UPDATE", r -> o("isupdate", false, "updata", o("con", "", "isforup", 0)));
        b.on("GET_HOME_DATA", r -> o("banner", b.seedArr("banners")));
        b.on("GET_AD_DATA", r -> b.seedObj("adHome"));
        b.on("GET_CATE", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(b.seedArr("cates")))
                if (!"1".equals(r.s("firstpage")) || "1".equals(str(c, "firstpage")))
                    out.add(pick(c, "id", "name", "pic", "lpic", "desc", "url", "action", "sharetitle", "sharecon"));
            return out;
        });
        b.on("GET_CATE_PROCTER", r -> b.seedObj("cateProcter"));
        b.on("GET_SHARE_DATA", r -> {
            JsonObject c = b.find("cates", r.s("cateid"));
            return o("title", c == null ? "家政服务" : str(c, "sharetitle"), "desc", c == null ? "" : str(c, "sharecon"),
                    "pic", c == null ? "" : str(c, "pic"), "link", b.base + "/select_cate?cateid=" + r.s("cateid"));
        });
        b.on("GET_PRICE", r -> o("price", str(b.find("cates", r.s("cateid")), "price")));
        b.on("GET_POPUPDATA", r -> {
            JsonObject p = b.seedObj("popup");
            p.addProperty("curdate", String.valueOf(now()));
            return p;
        });
        // The weather is a fixed 22 degrees and a fixed condition for every request, unlike a live
        // weather source, whose answer would change with the city and the time.
        b.on("GET_WEATHER", r -> o("temp", "22", "condition", "晴"));
        b.on("GET_CITYLIST", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(b.seedArr("cities"))) out.add(pick(c, "id", "name"));
            return out;
        });
        b.on("GET_CITYID", r -> {
            for (JsonObject c : list(b.seedArr("cities")))
                if (r.s("cityname").startsWith(str(c, "name")) || str(c, "name").equals(r.s("cityname")))
                    return o("cityid", str(c, "id"));
            return o("cityid", "1");
        });
        b.on("GET_LIST_DATA", r -> page(list(b.seedArr("news")), r));
        b.on("GET_RECOM_AUNT_CATE", r -> b.seedArr("recomAuntCates"));
        b.on("RECOM_AUNT_DATA", r -> {
            JsonArray out = new JsonArray();
            String city = str(b.find("cities", r.s("cityid")), "name"); // cityid "0": no city chosen, every city
            for (JsonObject a : list(b.seedArr("aunts")))
                if (str(a, "cateid").equals(r.s("cateid")) && (city.isEmpty() || city.equals(str(a, "cityname"))))
                    out.add(o("headpic", str(a, "pic"), "nickname", str(a, "name"), "age", str(a, "age"), "sex", str(a, "sex"),
                            "cityname", str(a, "cityname"), "skill", str(a, "catename"), "ordernum", str(a, "ordernum")));
            return out;
        });
        b.on("ADD_LOG", r -> o("msgid", r.s("msgid", r.s("pageid") + "-" + b.next()))); // a new visit's id names its page

        // ---- login and user ----
        b.on("GET_CODE", r -> {
            String mobile = r.s("mobile"), code = b.code6();
            b.codes.put(mobile.matches("\\d{5,15}") ? mobile : "?", code);
            // No SMS is sent here: the code is only stored and printed to standard output. A real
            // backend would deliver the code to the phone. The reply still says the code was sent.
            System.out.println("[backend] SMS code for " + (mobile.length() > 20 ? "(encrypted number)" : mobile) + ": " + code);
            return ok("验证码已发送", new JsonObject());
        });
        b.on("LOGIN", r -> {
            if ("3".equals(r.s("mod"))) {
                for (User u : b.users.values())
                    if (!u.wxid.isEmpty() && u.wxid.equals(r.s("wxid"))) return loginData(b.login(u.mobile));
                throw new Fail(10, "请绑定手机号", o("errCode", "1"));
            }
            b.checkCode(r.s("mobile"), r.s("msgcode"));
            return loginData(b.login(r.s("mobile")));
        });
        b.on("WXLOGIN_BIND", r -> {
            b.checkCode(r.s("mobile"), r.s("msgcode"));
            User u = b.login(r.s("mobile"));
            u.wxid = r.s("wxid");
            if (r.has("nickname")) u.nickname = r.s("nickname");
            if (r.has("pic")) u.pic = r.s("pic");
            return loginData(u);
        });
        b.on("GET_USERINFO", r -> {
            User u = b.user(r, "id");
            if (r.has("cityid")) {
                JsonObject c = b.find("cities", r.s("cityid"));
                if (c == null) throw new Fail("该城市暂未开通服务");
                u.cityid = str(c, "id");
                u.cityname = str(c, "name");
            }
            if (u.cityname.isEmpty()) u.cityname = str(b.find("cities", u.cityid), "name");
            return o("id", u.id, "nickname", u.nickname, "pic", u.pic, "mobile", u.mobile, "couponsum", coupons(b, u, "1").size(),
                    "idcode", u.idcode, "cityid", u.cityid, "cityname", u.cityname, "wxid", u.wxid);
        });
        b.on("EDIT_USER_INFO", r -> {
            User u = b.user(r, "id");
            if (!r.files.isEmpty()) u.pic = b.upload(r, "pic");
            if (r.has("nickname")) u.nickname = r.s("nickname");
            if (r.has("mobile")) { // ModifyPhoneFragment: new number with the code GET_CODE sent to it
                b.checkCode(r.s("mobile"), r.s("msgcode"));
                u.mobile = r.s("mobile");
            }
            return ok("修改成功", new JsonObject());
        });
        b.on("UNBIND_WEIXIN", r -> {
            User u = b.user(r, "id");
            if ("1".equals(r.s("type"))) {
                u.wxid = r.s("wxid");
                return ok("绑定成功", new JsonObject());
            }
            u.wxid = "";
            return ok("解绑成功", new JsonObject());
        });
        b.on("MEMBER_UPLOADFEEDBACK", r -> { b.user(r, "id"); return o("imgurl", b.upload(r, "pic")); });
        b.on("MEMBER_USERFEEDBACK", r -> {
            b.user(r, "id");
            if (!r.has("con") && ids(r.s("pic")).isEmpty()) throw new Fail("请填写反馈内容");
            return ok("感谢您的反馈", new JsonObject());
        });

        // ---- needs and matching ----
        b.on("CHECK_MATCH_NEEDS", r -> {
            User u = b.user(r, "id");
            for (JsonObject n : u.needs)
                if (n.get("status").getAsInt() == NEED_MATCHING && str(n, "cateid").equals(r.s("cateid"))) return o("id", str(n, "id"));
            return o("id", "0");
        });
        b.on("GET_ATTRDATA", r -> {
            JsonObject c = must(b.find("cates", r.s("cateid")), "服务类型");
            JsonObject d = b.seedObj("attr");
            d.addProperty("modid", c.get("modid").getAsInt());
            d.addProperty("bsertitle", str(c, "name") + "服务");
            d.addProperty("bserdesc", str(c, "desc"));
            if (!"7".equals(str(c, "id"))) {
                // Cates 8-11: AddNeedsFragment shows the first attribute as one row per choice (住家/白班), one row picked.
                JsonArray rows = new JsonArray();
                for (JsonObject opt : list(d.getAsJsonObject("data").getAsJsonArray("3").get(0).getAsJsonObject().getAsJsonArray("data")))
                    rows.add(o("id", opt.get("id").getAsInt(), "name", str(opt, "name"), "description", "", "is_plus", "0", "isreque", 0, "ck", false, "data", new JsonArray()));
                d.getAsJsonObject("data").add("1", rows);
            }
            return d;
        });
        H lastNeed = r -> {
            User u = b.user(r, "id");
            JsonObject n = r.has("nid") && !"0".equals(r.s("nid")) ? byId(u.needs, r.s("nid")) : null;
            if (n == null) n = u.lastNeed;
            if (n == null) return o("duration", 0, "startdate", 0, "remark", "", "data", new JsonArray());
            JsonArray attrs = new JsonArray();
            for (JsonObject a : list(attrData(n)))
                attrs.add(o("attr_id", a.get("id").getAsInt(), "attr_value", a.has("value") ? a.get("value") : new JsonArray()));
            return o("duration", n.get("duration").getAsInt(), "startdate", n.get("startdate").getAsLong(), "remark", str(n, "remark"), "natple", str(n, "natple"), "data", attrs);
        };
        b.on("GET_VIEW_NEED", lastNeed);
        b.on("GET_ONE_NEED", lastNeed);
        b.on("GET_SERVE_ADRES", r -> {
            User u = b.user(r, "id");
            JsonObject n = u.lastNeed;
            return n == null ? o("adres", "", "deadres", "", "lat", "39.9087", "lng", "116.3975")
                    : o("adres", str(n, "adres"), "deadres", str(n, "deadres"), "lat", str(n, "lat"), "lng", str(n, "lng"));
        });
        b.on("ADD_NEED", r -> {
            User u = b.user(r, "id");
            JsonObject c = must(b.find("cates", r.s("cateid")), "服务类型");
            if (!r.has("adres")) throw new Fail("请填写服务地址");
            JsonObject n = r.has("nid") && !"0".equals(r.s("nid")) ? byId(u.needs, r.s("nid")) : null;
            if (n == null) {
                n = o("id", String.valueOf(b.next()), "adddate", now());
                u.needs.add(0, n);
            }
            try {
                attrData(o("attrdata", r.s("attrdata", "[]")));
            } catch (RuntimeException e) {
                throw new Fail("服务选项格式错误");
            }
            for (String k : new String[]{"adres", "deadres", "lat", "lng", "remark", "natple", "wabug", "begin_text"})
                n.addProperty(k, r.s(k));
            n.addProperty("cateid", str(c, "id"));
            n.addProperty("catename", str(c, "name"));
            n.addProperty("pic", str(c, "pic"));
            n.addProperty("duration", r.i("duration", 1));
            n.addProperty("startdate", r.l("startdate", now()));
            n.addProperty("units", r.s("units", "1"));
            n.addProperty("attrdata", r.s("attrdata", "[]"));
            n.addProperty("status", NEED_MATCHING);
            u.lastNeed = n;
            return ok("发布成功", o("id", str(n, "id")));
        });
        b.on("GET_RECOMAUNT", r -> {
            User u = b.user(r, "id");
            JsonObject n = must(byId(u.needs, r.s("nid")), "需求");
            int st = n.get("status").getAsInt();
            return o("needstatus", st == NEED_MATCHING ? "1" : st == NEED_CANCELLED ? "3" : "4", "adddate", n.get("adddate").getAsLong(),
                    "curdate", now(), "status", st == NEED_MATCHING ? 1 : 2, "tipstitle", "正在为您匹配阿姨", "tipscon", "已为您推荐以下阿姨",
                    "data", aunts(b, u, str(n, "cateid")));
        });
        b.on("GET_SUPERAUNT", r -> {
            User u = b.user(r, "id");
            JsonArray out = new JsonArray();
            for (JsonElement a : aunts(b, u, str(must(byId(u.needs, r.s("nid")), "需求"), "cateid")))
                if ("1".equals(str(a.getAsJsonObject(), "isrecom"))) out.add(a);
            return out;
        });
        b.on("GET_NEEDINFO", r -> needInfo(b, must(byId(b.user(r, "id").needs, r.s("nid")), "需求")));
        b.on("GET_INFORMSUM", r -> {
            User u = b.user(r, "id");
            JsonObject n = must(byId(u.needs, r.s("nid")), "需求");
            return o("sum", String.valueOf(aunts(b, u, str(n, "cateid")).size()));
        });
        b.on("NEED_BASIC", r -> {
            JsonObject n = must(byId(b.user(r, "id").needs, r.s("nid")), "需求");
            return o("date", fmt(n.get("adddate").getAsLong()), "cancel_date", n.has("cancel_date") ? fmt(n.get("cancel_date").getAsLong()) : "");
        });
        b.on("GET_POPUP_NEEDS", r -> {
            User u = b.user(r, "id");
            JsonArray out = new JsonArray();
            for (JsonObject n : u.needs) {
                if (n.get("status").getAsInt() != NEED_MATCHING || !str(n, "cateid").equals(r.s("cateid"))) continue;
                JsonArray grap = new JsonArray();
                for (JsonElement a : aunts(b, u, str(n, "cateid")))
                    grap.add(pick(a.getAsJsonObject(), "name", "pic", "sex", "age", "provname", "feedback", "price", "level", "units"));
                out.add(o("id", str(n, "id"), "catename", str(n, "catename"), "grapaunt", grap));
            }
            return out;
        });
        b.on("EDIT_NEEDEND", r -> {
            JsonObject n = must(byId(b.user(r, "id").needs, r.s("nid")), "需求");
            n.addProperty("status", NEED_HIRED);
            return ok("操作成功", new JsonObject());
        });

        // ---- aunts, choosing, contract ----
        b.on("GET_AUNT_DETAIL", r -> {
            User u = b.optUser(r, "id");
            JsonObject a = must(b.find("aunts", r.s("hid")), "阿姨").deepCopy();
            a.remove("comments");
            a.addProperty("isbook", u != null && u.booked.contains(str(a, "id")) ? 1 : 0);
            return a;
        });
        b.on("GET_SERVE_INFO", r -> {
            JsonObject a = auntBySid(b, r.s("sid"));
            return o("data", o("price", str(a, "price"), "units", a.get("units").getAsInt(), "attr", a.get("serveattr")));
        });
        b.on("NEED_SERVE", r -> {
            JsonObject a = auntBySid(b, r.s("sid"));
            return o("data", o("desc", "阿姨与您的需求匹配度", "mcratio", a.get("mcratio").getAsInt(), "data", a.get("serveattr")));
        });
        b.on("GET_AUNT_DISS", r -> {
            JsonObject a = must(b.find("aunts", r.s("hid")), "阿姨");
            return page(list(a.getAsJsonArray("comments").deepCopy()), r);
        });
        b.on("BOOK_AUNT", r -> {
            User u = b.user(r, "id");
            must(b.find("aunts", r.s("hid")), "阿姨");
            u.booked.add(r.s("hid"));
            return ok("预约成功，客服将尽快安排面试", new JsonObject());
        });
        b.on("CHOICE_AUNT", r -> {
            User u = b.user(r, "id");
            JsonObject a = must(b.find("aunts", r.s("hid")), "阿姨");
            JsonObject n = byId(u.needs, r.s("nid"));
            JsonObject ord = newOrder(b, a, n);
            u.orders.add(0, ord);
            return o("id", str(ord, "id"), "duration", ord.get("duration").getAsInt(), "units", ord.get("units").getAsInt());
        });
        b.on("GET_CONTRACT", r -> {
            User u = b.user(r, "id");
            JsonObject ord = order(u, r.s("orderid"));
            if (r.has("idcard_name")) {
                for (String k : new String[]{"idcard_name", "idcard_number", "urgent_name", "urgent_mobile", "contract_adres"})
                    ord.addProperty(k, r.s(k));
            }
            String content = "<h3>家政服务合同</h3><p>甲方：" + r.s("idcard_name", str(ord, "idcard_name")) + "（" + u.mobile + "）</p><p>乙方：" + str(ord, "name")
                    + "</p><p>服务类型：" + str(ord, "catename") + "，服务时长：" + str(ord, "duration") + "，单价：" + str(ord, "price") + "元</p>";
            return o("content", content, "version", "1");
        });
        b.on("CANCEL_AUNT", r -> {
            User u = b.user(r, "id");
            JsonObject ord = byId(u.orders, r.s("orderid"));
            if (ord != null && ord.get("status").getAsInt() == UNPAID) u.orders.remove(ord);
            return ok("已取消", new JsonObject());
        });
        b.on("UPLOAD_CONTRACT", r -> {
            order(b.user(r, "id"), r.s("orderid"));
            if (!r.s("email").contains("@")) throw new Fail("请输入正确的邮箱");
            // Only checks that the address contains "@" and then replies that the contract was
            // sent; no email is actually sent, unlike a backend that mails the contract.
            return ok("合同已发送至 " + r.s("email"), new JsonObject());
        });
        b.on("RENEW_ORDER", r -> {
            User u = b.user(r, "id");
            JsonObject old = order(u, r.s("orderid"));
            JsonObject ord = newOrder(b, must(b.find("aunts", str(old, "hid")), "阿姨"), byId(u.needs, str(old, "nid")));
            ord.addProperty("duration", r.i("duration", 1));
            ord.addProperty("renewof", str(old, "id"));
            if (r.d("price", 0) > 0) ord.addProperty("price", r.d("price", 0)); // the wage typed for the renewal; 0 keeps the aunt's
            u.orders.add(0, ord);
            return o("id", str(ord, "id"), "duration", ord.get("duration").getAsInt(), "units", ord.get("units").getAsInt());
        });

        // ---- service orders ----
        b.on("ORDER_LIST", r -> {
            User u = b.user(r, "id");
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(r.s("scene"))) {
                for (JsonObject n : u.needs) if (n.get("status").getAsInt() == NEED_MATCHING) rows.add(needItem(n));
                for (JsonObject ord : u.orders) if (ord.get("status").getAsInt() == IN_SERVICE) rows.add(orderItem(ord));
                for (JsonObject x : rows) if ("1".equals(str(x, "isorder"))) x.addProperty("adres", ""); // the home's card (ServiceItmeFragment) tells an order by its empty adres
                return rows;
            }
            int type = r.i("type", 7);
            if (type == 6 || type == 7) for (JsonObject n : u.needs) rows.add(needItem(n));
            for (JsonObject ord : u.orders) {
                int st = ord.get("status").getAsInt();
                boolean appeal = ord.getAsJsonArray("appeals").size() > 0;
                if (type == 7 || (type == 2 || type == 5) && st == IN_SERVICE && !appeal || type == 3 && (st == DONE || st == ENDED) || type == 4 && appeal)
                    rows.add(orderItem(ord));
            }
            return o("data", page(rows, r));
        });
        b.on("ORDER_DETAIL", r -> orderDetail(b, order(b.user(r, "id"), r.s("orderid"))));
        b.on("GET_MOBILE", r -> o("mobile", str(order(b.user(r, "id"), r.s("orderid")), "mobile")));
        b.on("GET_CHANGE_RANGE", r -> {
            JsonObject ord = order(b.user(r, "id"), r.s("orderid"));
            JsonObject d = pick(ord, "name", "mobile", "pic", "hid", "sid", "catename", "level", "units");
            d.addProperty("max", ord.get("status").getAsInt() == IN_SERVICE ? 12 : 0);
            d.add("month", arr(o("month", "1", "preferential_amount", "0"), o("month", "3", "preferential_amount", "100"), o("month", "6", "preferential_amount", "300")));
            return d;
        });
        H conf = r -> conf(order(b.user(r, "id"), r.s("orderid")), r);
        b.on("GET_CONFDATA", conf);
        b.on("GET_PRICESHOW", r -> { // the wage pages: a confirmed period answers the figures confirmed (SET_ORDER type 7)
            JsonObject ord = order(b.user(r, "id"), r.s("orderid"));
            return ord.has("confirmed") ? ord.get("confirmed") : conf(ord, r);
        });
        b.on("GET_CALENDAR", r -> {
            long start = r.l("startdate", now()), end = Math.min(r.l("enddate", start), start + 62 * 86400L);
            JsonArray out = new JsonArray();
            for (long t = start; t <= end; t += 86400)
                out.add(o("date", t, "day", fmt("d", t), "type", "2", "isfinishservice", "0", "isSelect", "0"));
            return out;
        });
        b.on("DIFFERENCE_SHOW", r -> {
            JsonObject ord = order(b.user(r, "id"), r.s("orderid"));
            JsonObject d = pick(ord, "id", "hid", "sid", "nid", "catename", "name", "mobile", "pic", "level");
            d.addProperty("sorderid", str(ord, "id"));
            d.addProperty("number", str(ord, "number"));
            d.addProperty("serperd", serperd(ord));
            d.addProperty("sertimes", str(ord, "duration"));
            d.addProperty("status", ord.get("status").getAsInt() == IN_SERVICE ? 1 : 2);
            d.addProperty("twiceprice", money(num(ord, "owed")));
            return d;
        });
        b.on("GET_TAGDATA", r -> {
            JsonObject tags = b.seedObj("tags");
            return tags.has(r.s("type")) ? tags.get(r.s("type")) : new JsonArray();
        });
        b.on("ORDER_UPLOADREAPIC", r -> { b.user(r, "id"); return o("imgurl", b.upload(r, "pic")); });
        b.on("SET_ORDER", r -> setOrder(b, b.user(r, "id"), r));

        // ---- cleaning ----
        b.on("CLEANING_GETCONFDATA", r -> {
            User u = b.user(r, "id");
            JsonObject cl = b.seedObj("cleaning");
            boolean hourly = "1".equals(r.s("cateid"));
            JsonObject n = u.lastNeed;
            JsonArray days = new JsonArray();
            long day0 = ((now() + 8 * 3600) / 86400) * 86400 - 8 * 3600; // today 00:00 in UTC+8 (the app labels the first day "today")
            for (int d = 0; d < 3; d++) {
                long dt = day0 + d * 86400L;
                JsonArray slots = new JsonArray();
                for (int h = 8; h <= 18; h += 2)
                    slots.add(o("date", String.valueOf(dt + h * 3600L), "aprice", str(cl, hourly ? "aprice" : "areaaprice"), "price", str(cl, hourly ? "price" : "areaprice"), "disable", dt + h * 3600L <= now() ? 1 : 0));
                // date: epoch seconds (BJParentAdapter formats it); week: "0" Sunday … "6" Saturday
                days.add(o("date", String.valueOf(dt), "week", String.valueOf(((dt + 8 * 3600) / 86400 + 4) % 7), "data", slots));
            }
            return o("catename", hourly ? "钟点保洁" : "面积保洁", "name", u.nickname, "mobile", u.mobile, "price", str(cl, hourly ? "price" : "areaprice"),
                    "aprice", str(cl, hourly ? "aprice" : "areaaprice"), "type", hourly ? "1" : "2", "adres", n == null ? "" : str(n, "adres"), "deadres", n == null ? "" : str(n, "deadres"),
                    "lat", n == null ? "39.9087" : str(n, "lat"), "lng", n == null ? "116.3975" : str(n, "lng"), "curdate", String.valueOf(now()), "servetimedata", days);
        });
        b.on("ACCE_COUPON", r -> {
            User u = b.user(r, "id");
            JsonArray out = new JsonArray();
            for (JsonElement c : coupons(b, u, "1"))
                if (num(c.getAsJsonObject(), "fullprice") <= r.d("totalprice", 0)) out.add(c);
            return out;
        });
        b.on("CLEANING_PUTORDER", r -> {
            User u = b.user(r, "id");
            if (!r.has("adres") || !r.has("startdate")) throw new Fail("请填写服务地址和时间");
            JsonObject cl = b.seedObj("cleaning");
            boolean hourly = "1".equals(r.s("cateid"));
            int duration = Math.max(1, r.i("duration", 1));
            double unit = num(cl, hourly ? "price" : "areaprice");
            JsonObject ord = o("id", String.valueOf(b.next()), "nid", "0", "hid", "0", "sid", "0", "cateid", r.s("cateid"), "catename", hourly ? "钟点保洁" : "面积保洁",
                    "ordertype", "1", "name", r.s("name", u.nickname), "pic", str(cl, "pic"), "level", "1", "mobile", r.s("mobile", u.mobile),
                    "cleaning_name", r.s("name", u.nickname), "cleaning_mobile", r.s("mobile", u.mobile), "units", hourly ? "5" : "6",
                    "duration", duration, "price", unit, "status", UNPAID, "iscontract", "1", "adres", r.s("adres"), "deadres", r.s("deadres"),
                    "remark", r.s("message"), "date", now(), "startdate", r.l("startdate", now()), "appeals", new JsonArray(), "topups", new JsonObject());
            u.orders.add(0, ord);
            double price = Math.max(0, unit * duration - useCoupon(b, u, r));
            b.pay(u, "service", str(ord, "id"), "7", price, o("orderid", str(ord, "id"), "effect", "start", "qty", duration));
            return o("id", str(ord, "id"), "price", money(price), "units", str(ord, "units"), "duration", duration);
        });

        // ---- payment ----
        b.on("GET_PAY_TYPE", r -> arr(o("key", "weixinpay"), o("key", "alipay")));
        b.on("PAY_ORDER", r -> {
            User u = b.user(r, "id");
            JsonObject ord = order(u, r.s("orderid"));
            String scene = r.s("scene"), target = payTarget(ord, r);
            double amount;
            long from = ord.get("startdate").getAsLong(), to = enddate(ord); // the period paid for
            JsonObject extra = o("orderid", str(ord, "id"));
            if ("8".equals(scene)) {
                JsonObject t = must(ord.getAsJsonObject("topups").getAsJsonObject(r.s("cleaningid")), "加时订单");
                amount = num(ord, "price") * t.get("duration").getAsInt();
                extra.addProperty("effect", "extend");
                extra.addProperty("qty", t.get("duration").getAsInt());
            } else if ("4".equals(scene) || "5".equals(scene) || "9".equals(scene)) {
                amount = num(ord, "owed");
                if (amount <= 0) throw new Fail("该订单无需补缴费用");
                extra.addProperty("effect", "settle");
                extra.addProperty("value", amount);
            } else if (target.equals(str(ord, "id"))) {
                int qty = "6".equals(scene) ? r.i("monsum", ord.get("duration").getAsInt()) : ord.get("duration").getAsInt();
                amount = num(ord, "price") * qty;
                extra.addProperty("effect", "start");
                extra.addProperty("qty", qty);
            } else {
                int qty = r.i("monsum", 1);
                amount = num(ord, "price") * qty;
                from = to; // the months after the current end
                to += (to - ord.get("startdate").getAsLong()) / ord.get("duration").getAsInt() * qty;
                extra.addProperty("effect", "extend");
                extra.addProperty("qty", qty);
            }
            amount = Math.max(0, amount - useCoupon(b, u, r));
            JsonObject pay = b.pay(u, "service", target, scene, amount, extra);
            return o("ordernumber", str(pay, "ordernumber"), "orderprice", money(num(pay, "amount")), "price", str(ord, "price"), "ensure_price", "0",
                    "preferential_amount", "0", "orderdate", ord.get("date").getAsLong(), "curdate", now(), "startdate", from,
                    "enddate", to, "paydata", payData(pay));
        });
        b.on("PAY_SYNCNOTIFY", r -> {
            User u = b.user(r, "id");
            JsonObject ord = order(u, r.s("orderid"));
            JsonObject pay = b.payments.get(payTarget(ord, r));
            return o("paystatus", pay != null && pay.get("paid").getAsBoolean() ? "1" : "0", "orderprice", pay == null ? "0.00" : money(num(pay, "amount")),
                    "orderid", str(ord, "id"), "name", str(ord, "name"), "mobile", str(ord, "mobile"), "ispayover", "1");
        });

        // ---- coupons ----
        b.on("GET_COUPON", r -> {
            User u = b.user(r, "id");
            JsonArray out = new JsonArray();
            for (JsonObject c : list(b.seedArr("coupons")))
                if (!c.get("shop").getAsBoolean()) out.add(coupon(c, drawn(u, str(c, "id")) != null ? "1" : "0", ""));
            return page(list(out), r);
        });
        b.on("DRAW_COUPON", r -> draw(b, b.user(r, "id"), must(b.find("coupons", r.s("couponid")), "优惠券")));
        b.on("DRAW_CODE_COUPON", r -> {
            User u = b.user(r, "id");
            for (JsonObject c : list(b.seedArr("coupons")))
                if (!str(c, "code").isEmpty() && str(c, "code").equalsIgnoreCase(r.s("code"))) return draw(b, u, c);
            throw new Fail("兑换码无效");
        });
        b.on("GET_COUPON_LIST", r -> page(list(coupons(b, b.user(r, "id"), r.s("type", "1"))), r));

        // ---- messages ----
        b.on("MESSAGE_LIST", r -> {
            User u = b.user(r, "id");
            JsonArray all = new JsonArray();
            int unread = 0;
            List<JsonObject> msgs = new ArrayList<>(u.messages);
            msgs.addAll(list(b.seedArr("messages")));
            for (JsonObject m : msgs) {
                m = m.deepCopy();
                boolean read = u.readMsgs.contains(str(m, "id"));
                if (!read) unread++;
                m.addProperty("isread", read ? 1 : 0);
                all.add(m);
            }
            return r.has("page") ? o("data", page(list(all), r)) : o("sum", unread);
        });
        b.on("READ_MESSAGE", r -> {
            User u = b.user(r, "id");
            List<JsonObject> msgs = new ArrayList<>(u.messages);
            msgs.addAll(list(b.seedArr("messages")));
            for (JsonObject m : msgs)
                if (r.has("msgid") ? r.s("msgid").equals(str(m, "id")) : "1".equals(r.s("type"))) u.readMsgs.add(str(m, "id"));
            return new JsonObject();
        });
    }

    // ---- SET_ORDER: one endpoint, the operation in `type` ----

    private static Object setOrder(Backend b, User u, Req r) {
        String type = r.s("type");
        boolean isNeed = !r.has("orderid") && r.has("nid");
        if (isNeed) {
            JsonObject n = must(byId(u.needs, r.s("nid")), "需求");
            switch (type) {
                case "1":
                    n.addProperty("status", NEED_CANCELLED);
                    n.addProperty("cancel_date", now());
                    n.addProperty("cancel_reason", r.s("reason"));
                    return ok("已取消", new JsonObject());
                case "8":
                    u.needs.remove(n);
                    if (u.lastNeed == n) u.lastNeed = u.needs.isEmpty() ? null : u.needs.get(0);
                    return ok("已删除", new JsonObject());
                default:
                    throw new Fail("不支持的操作");
            }
        }
        JsonObject ord = order(u, r.s("orderid"));
        int st = ord.get("status").getAsInt();
        switch (type) {
            case "1":
                ord.addProperty("status", ENDED);
                ord.addProperty("statustext", "已取消");
                return ok("订单已取消", new JsonObject());
            case "4":
                if (!r.has("reason")) throw new Fail("请选择申诉原因");
                ord.getAsJsonArray("appeals").add(o("reason", r.s("reason"), "con", r.s("con"), "reapic", r.s("reapic").isEmpty() ? new JsonArray() : arr(ids(r.s("reapic")).toArray()),
                        "date", String.valueOf(now()), "status", "0", "recon", "", "disdate", "", "appeal_type", r.s("appeal_type", "1")));
                if ("2".equals(r.s("appeal_type"))) ord.addProperty("terminating", true);
                return ok("申诉已提交", new JsonObject());
            case "5":
                ord.addProperty("iscontract", "1");
                ord.addProperty("contract_version", r.s("contract_version"));
                return ok("签约成功", new JsonObject());
            case "6":
                if (st != DONE) throw new Fail("服务完成后才能评价");
                ord.addProperty("evaluated", true);
                ord.addProperty("evaluation", r.s("discon"));
                return ok("评价成功", new JsonObject());
            case "7":
                if (st != IN_SERVICE || !confirmDue(ord)) throw new Fail("暂无待确认的服务");
                JsonObject c = conf(ord, r);
                if (c.get("workday").getAsInt() <= 0) throw new Fail("实际工作天数不可为0天");
                ord.addProperty("status", DONE);
                ord.add("confirmed", c);
                ord.addProperty("owed", c.get("supdiffprice").getAsDouble());
                ord.addProperty("refund", c.get("refundprice").getAsDouble());
                // What is still owed is paid on the order (PAY_ORDER scene 4, or 9 later from 补缴).
                return ok("确认成功", o("id", num(ord, "owed") > 0 ? str(ord, "id") : ""));
            case "8":
                u.orders.remove(ord);
                return ok("已删除", new JsonObject());
            case "11":
                if (st != IN_SERVICE) throw new Fail("订单不在服务中");
                ord.addProperty("status", ENDED);
                ord.addProperty("statustext", "已解约");
                return ok("解约成功", o("id", ""));
            case "12":
                if (st != IN_SERVICE) throw new Fail("订单不在服务中");
                ord.addProperty("renewno", (ord.has("renewno") ? ord.get("renewno").getAsInt() : 0) + 1);
                return o("orderid", str(ord, "id"), "duration", 1);
            case "13":
            case "14":
                if (st != IN_SERVICE) throw new Fail("订单不在服务中");
                String cid = String.valueOf(b.next());
                ord.getAsJsonObject("topups").add(cid, o("duration", Math.max(1, r.i("duration", 1))));
                return o("orderid", str(ord, "id"), "cleaningid", cid);
            case "20":
                ord.addProperty("changeaunt", true);
                return ok("已提交更换阿姨申请，客服将尽快与您联系", new JsonObject());
            default:
                throw new Fail("不支持的操作");
        }
    }

    /** Applies a paid service payment. */
    static void paid(Backend b, User u, JsonObject pay) {
        JsonObject ord = byId(u.orders, str(pay, "orderid"));
        if (ord == null) return;
        int qty = pay.has("qty") ? pay.get("qty").getAsInt() : 0;
        switch (str(pay, "effect")) {
            case "start":
                ord.addProperty("status", IN_SERVICE);
                ord.addProperty("duration", qty);
                ord.addProperty("paidvalue", num(ord, "price") * qty);
                u.messages.add(0, o("id", String.valueOf(b.next()), "title", "服务已开始", "desc", str(ord, "catename") + "订单已支付，" + str(ord, "name") + "将按约上门服务。",
                        "date", String.valueOf(now()), "type", 1, "parameters", o("parameters", o("orderid", str(ord, "id"), "ordertype", str(ord, "ordertype")))));
                ord.addProperty("startdate", Math.max(ord.get("startdate").getAsLong(), now()));
                JsonObject n = byId(u.needs, str(ord, "nid"));
                if (n != null && n.get("status").getAsInt() == NEED_MATCHING) n.addProperty("status", NEED_HIRED);
                JsonObject old = byId(u.orders, str(ord, "renewof"));
                if (old != null) old.addProperty("isrenew", 1);
                break;
            case "extend":
                ord.addProperty("duration", ord.get("duration").getAsInt() + qty);
                ord.addProperty("paidvalue", num(ord, "paidvalue") + num(ord, "price") * qty);
                break;
            case "settle":
                ord.addProperty("owed", 0);
                ord.addProperty("paidvalue", num(ord, "paidvalue") + num(pay, "value"));
                break;
            default:
                break;
        }
    }

    /** The payment a PAY_ORDER/PAY_SYNCNOTIFY call is about: the order, a renewal of it, a cleaning top-up, or what the order still owes. */
    private static String payTarget(JsonObject ord, Req r) {
        String scene = r.s("scene");
        if ("8".equals(scene)) return r.s("cleaningid");
        if ("4".equals(scene) || "5".equals(scene) || "9".equals(scene)) return str(ord, "id") + "-d";
        int renew = ord.has("renewno") ? ord.get("renewno").getAsInt() : 0;
        return renew > 0 && ord.get("status").getAsInt() == IN_SERVICE ? str(ord, "id") + "-r" + renew : str(ord, "id");
    }

    // ---- records ----

    private static JsonObject newOrder(Backend b, JsonObject a, JsonObject need) {
        return o("id", String.valueOf(b.next()), "nid", need == null ? "0" : str(need, "id"), "hid", str(a, "id"), "sid", str(a, "sid"),
                "cateid", need == null ? str(a, "cateid") : str(need, "cateid"), "catename", need == null ? str(a, "catename") : str(need, "catename"),
                "ordertype", "0", "name", str(a, "name"), "pic", str(a, "pic"), "level", str(a, "level"), "mobile", str(a, "mobile"),
                "units", str(a, "units"), "duration", need == null ? 1 : Math.max(1, need.get("duration").getAsInt()), "price", num(a, "price"),
                "status", UNPAID, "iscontract", "0", "isrenew", 0, "adres", need == null ? "" : str(need, "adres"), "deadres", need == null ? "" : str(need, "deadres"),
                "remark", need == null ? "" : str(need, "remark"), "date", now(), "startdate", need == null ? now() : need.get("startdate").getAsLong(),
                "number", "NO" + now(), "appeals", new JsonArray(), "topups", new JsonObject());
    }

    private static JsonObject order(User u, String id) { return must(byId(u.orders, id), "订单"); }

    private static JsonObject auntBySid(Backend b, String sid) {
        for (JsonObject a : list(b.seedArr("aunts"))) if (sid.equals(str(a, "sid"))) return a;
        throw new Fail("服务不存在");
    }

    private static JsonArray attrData(JsonObject n) {
        JsonElement e = JsonParser.parseString(str(n, "attrdata").isEmpty() ? "[]" : str(n, "attrdata"));
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Aunts for a category (all when none fit), with the user's booking flag. */
    private static JsonArray aunts(Backend b, User u, String cateid) {
        JsonArray all = new JsonArray(), fit = new JsonArray();
        for (JsonObject a : list(b.seedArr("aunts"))) {
            JsonObject x = pick(a, "id", "sid", "name", "pic", "age", "sex", "level", "price", "units", "provname", "feedback", "mcratio", "servcompany", "serves", "isrecom", "authtag");
            x.addProperty("isbook", u.booked.contains(str(a, "id")) ? 1 : 0);
            x.addProperty("isconfirm", "0");
            all.add(x);
            if (cateid.equals(str(a, "cateid"))) fit.add(x);
        }
        return fit.size() > 0 ? fit : all;
    }

    private static JsonArray needInfo(Backend b, JsonObject n) {
        JsonArray out = new JsonArray();
        out.add(o("name", "服务类型", "data", arr(str(n, "catename"))));
        out.add(o("name", "服务地址", "data", arr(str(n, "adres") + str(n, "deadres"))));
        out.add(o("name", "开始时间", "data", arr(fmt(n.get("startdate").getAsLong()))));
        JsonObject groups = b.seedObj("attr").getAsJsonObject("data");
        if (!str(n, "natple").isEmpty()) { // live-in or day: the choice's id (GET_ATTRDATA's rows), or its name
            String natple = str(n, "natple");
            for (JsonObject opt : list(groups.getAsJsonArray("3").get(0).getAsJsonObject().getAsJsonArray("data")))
                if (natple.equals(str(opt, "id"))) natple = str(opt, "name");
            out.add(o("name", "住家类型", "data", arr(natple)));
        }
        for (JsonObject sel : list(attrData(n))) {
            List<String> names = new ArrayList<>();
            String group = "";
            for (String key : groups.keySet())
                for (JsonObject g : list(groups.getAsJsonArray(key)))
                    if (str(g, "id").equals(str(sel, "id"))) {
                        group = str(g, "name");
                        for (JsonObject opt : list(g.getAsJsonArray("data")))
                            if (sel.has("value") && sel.get("value").toString().contains("\"" + str(opt, "id") + "\"")) names.add(str(opt, "name"));
                    }
            if (!group.isEmpty()) out.add(o("name", group, "data", names));
        }
        if (!str(n, "remark").isEmpty()) out.add(o("name", "备注", "data", arr(str(n, "remark"))));
        for (JsonElement e : out) { // NeedDetailBean reads each value as {name}
            JsonArray named = new JsonArray();
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("data")) named.add(o("name", v.getAsString()));
            e.getAsJsonObject().add("data", named);
        }
        return out;
    }

    private static JsonObject needItem(JsonObject n) {
        int st = n.get("status").getAsInt();
        String text = st == NEED_MATCHING ? "匹配中" : st == NEED_CANCELLED ? "已取消" : "已雇佣";
        return o("id", str(n, "id"), "nid", str(n, "id"), "cateid", str(n, "cateid"), "catename", str(n, "catename"), "name", str(n, "catename"),
                "pic", str(n, "pic"), "level", "1", "ordertype", "0", "isorder", "0", "status", o("id", st, "text", text),
                "btn", st == NEED_MATCHING ? arr("19") : st == NEED_CANCELLED ? arr("18") : new JsonArray(), "price", 0, "payprice", "0",
                "units", str(n, "units"), "duration", str(n, "duration"), "serperd", "", "sertimes", "", "serhous", "",
                "startdate", str(n, "startdate"), "date", str(n, "adddate"), "curdate", now(), "lastdate", n.get("adddate").getAsLong() + 3000,
                "adres", str(n, "adres"), "deadres", str(n, "deadres"), "tips", st == NEED_MATCHING ? "正在为您匹配阿姨" : "", "isrenew", 0, "delmsg", "确定删除该需求吗？");
    }

    private static JsonObject orderItem(JsonObject ord) {
        JsonObject x = pick(ord, "id", "nid", "cateid", "catename", "name", "pic", "level", "ordertype", "units", "adres", "deadres");
        x.addProperty("isorder", "1");
        x.add("status", status(ord));
        JsonArray appeals = ord.getAsJsonArray("appeals");
        if (appeals.size() > 0) {
            x.add("abnstatus", o("id", 4, "text", ord.has("terminating") ? "解约中" : "申诉中"));
            x.add("appeal", o("text", "申诉处理中"));
        }
        x.add("btn", buttons(ord));
        x.addProperty("price", num(ord, "price"));
        x.addProperty("payprice", money(num(ord, "price") * ord.get("duration").getAsInt()));
        x.addProperty("duration", str(ord, "duration"));
        x.addProperty("serperd", serperd(ord));
        x.addProperty("sertimes", str(ord, "duration"));
        x.addProperty("serhous", "");
        x.addProperty("startdate", str(ord, "startdate"));
        x.addProperty("date", str(ord, "date"));
        x.addProperty("curdate", now());
        x.addProperty("lastdate", enddate(ord));
        x.addProperty("tips", "");
        x.addProperty("isrenew", ord.has("isrenew") ? ord.get("isrenew").getAsInt() : 0);
        x.addProperty("delmsg", "确定删除该订单吗？");
        return x;
    }

    private static JsonObject orderDetail(Backend b, JsonObject ord) {
        JsonObject x = orderItem(ord);
        x.addProperty("hid", str(ord, "hid"));
        x.addProperty("sid", str(ord, "sid"));
        x.addProperty("mobile", str(ord, "mobile"));
        x.add("status", o("id", String.valueOf(status(ord).get("id").getAsInt()), "text", str(status(ord), "text")));
        x.addProperty("price", str(ord, "price"));
        x.addProperty("number", str(ord, "number"));
        x.addProperty("pubdate", fmt(ord.get("date").getAsLong()));
        x.addProperty("curdate", now());
        x.addProperty("iscontract", str(ord, "iscontract"));
        x.addProperty("remark", str(ord, "remark"));
        x.addProperty("cateurl", b.base + "/select_cate?cateid=" + str(ord, "cateid"));
        x.addProperty("cleaning_name", str(ord, "cleaning_name"));
        x.addProperty("cleaning_mobile", str(ord, "cleaning_mobile"));
        double total = num(ord, "price") * ord.get("duration").getAsInt();
        x.addProperty("totalprice", money(total));
        x.addProperty("payprice", money(total));
        x.addProperty("couponprice", "0.00");
        x.addProperty("promotionprice", "0.00");
        // An aunt order's service period is its one salary row: 1 unpaid, 2 paid, 3 confirmed, 4 evaluated.
        int salary = ord.has("evaluated") ? 4 : ord.get("status").getAsInt() == DONE ? 3 : ord.has("paidvalue") ? 2 : 1;
        x.add("salary", "1".equals(str(ord, "ordertype")) ? new JsonArray()
                : arr(o("id", str(ord, "id"), "range", serperd(ord), "status", salary, "btn", salary == 3 ? arr("6") : new JsonArray())));
        x.add("paydata", new JsonArray());
        x.add("appealdata", ord.getAsJsonArray("appeals").deepCopy());
        x.add("servedata", arr(o("name", "服务内容", "data", arr(o("name", str(ord, "catename")))),
                o("name", "服务地址", "data", arr(o("name", str(ord, "adres") + str(ord, "deadres"))))));
        x.remove("appeal");
        return x;
    }

    private static JsonObject status(JsonObject ord) {
        int st = ord.get("status").getAsInt();
        String text = st == UNPAID ? "待支付" : st == IN_SERVICE ? "服务中" : st == DONE ? "已完成" : ord.has("statustext") ? str(ord, "statustext") : "已结束";
        return o("id", st, "text", text);
    }

    private static JsonArray buttons(JsonObject ord) {
        int st = ord.get("status").getAsInt();
        boolean cleaning = "1".equals(str(ord, "ordertype"));
        if (st == UNPAID) return arr("1");
        JsonArray btn = new JsonArray();
        if (num(ord, "owed") > 0) btn.add("15");
        if (st == IN_SERVICE) {
            if (confirmDue(ord)) btn.add("7");
            if (cleaning) btn.add("1".equals(str(ord, "cateid")) ? "13" : "14");
            else {
                if ("3".equals(str(ord, "units"))) btn.add("12");
                btn.add("4");
                if (ord.get("isrenew").getAsInt() == 0 && !ord.has("terminating")) btn.add("16"); // once per contract, unless ending it was asked for
            }
            return btn;
        }
        if (st == DONE && !ord.has("evaluated")) btn.add("6");
        btn.add("8");
        return btn;
    }

    /** A confirmation is due once a cleaning visit has begun, or from the last day of an aunt's service period. */
    private static boolean confirmDue(JsonObject ord) {
        return "1".equals(str(ord, "ordertype")) ? now() >= ord.get("startdate").getAsLong() : now() >= enddate(ord) - 86400;
    }

    /** The service period as shown: a cleaning visit's day and hours (area: its start), else the first to the last day. */
    private static String serperd(JsonObject ord) {
        long start = ord.get("startdate").getAsLong();
        if ("5".equals(str(ord, "units"))) return fmt(start) + "至" + fmt("HH:mm", enddate(ord));
        if ("6".equals(str(ord, "units"))) return fmt(start);
        return fmtDay(start) + "至" + fmtDay(enddate(ord) - 1);
    }

    /** End of service: duration in the order's units (1 day, 2 week, 3 month, 5 hours, 6 square metres: the visit's day, else days). */
    private static long enddate(JsonObject ord) {
        int d = ord.get("duration").getAsInt();
        if ("5".equals(str(ord, "units")) || "6".equals(str(ord, "units"))) return ord.get("startdate").getAsLong() + ("5".equals(str(ord, "units")) ? d * 3600L : 0);
        long per = "2".equals(str(ord, "units")) ? 7 : "3".equals(str(ord, "units")) ? 30 : 1;
        return ord.get("startdate").getAsLong() + d * per * 86400L;
    }

    /**
     * The confirm figures of an order: the days due (a month's wage covers its days less 4 rest days), the days worked (as sent, or
     * the period less the rest days sent), overtime, the total at the order's daily rate, and what is still owed or to be refunded.
     */
    private static JsonObject conf(JsonObject ord, Req r) {
        long start = ord.get("startdate").getAsLong(), end = enddate(ord);
        int d = ord.get("duration").getAsInt();
        boolean cleaning = "1".equals(str(ord, "ordertype"));
        JsonArray rest = new JsonArray();
        if (r.s("restdate").startsWith("["))
            for (JsonElement e : JsonParser.parseString(r.s("restdate")).getAsJsonArray())
                if (e.getAsLong() >= start && e.getAsLong() < end && !rest.contains(e)) rest.add(e);
        int period = cleaning ? d : (int) ((end - start) / 86400);
        int fullday = "3".equals(str(ord, "units")) ? period - 4 * d : period;
        int workday = cleaning ? d : r.i("workday", 0) > 0 ? r.i("workday", 0) : period - rest.size();
        double daily = num(ord, "price") * d / Math.max(1, fullday), total = Math.round(daily * workday * 100) / 100.0;
        double due = Math.round((total - num(ord, "paidvalue")) * 100) / 100.0;
        int over = Math.max(0, workday - fullday);
        return o("name", str(ord, "name"), "startdate", start, "enddate", end, "curdate", now(), "lastdate", end,
                "curservedate", now(), "workday", String.valueOf(workday), "fullday", String.valueOf(fullday), "price", str(ord, "price"),
                "totalprice", money(total), "overprice", money(daily * over), "hoverprice", "0", "ordyovertime", String.valueOf(over), "holidayovertime", "0", "promotionprice", "0",
                "twiceprice", 0.0, "diffprice", 0.0, "couponprice", "0", "restdate", rest, "no_server_day", new JsonArray(), "pause_days", new JsonArray(),
                "duration", ord.get("duration").getAsInt(), "totalduration", ord.get("duration").getAsInt(), "units", str(ord, "units"),
                "ensure_amount", 0.0, "default_price", 0.0, "ensure_price", 0.0, "preferential_amount", "0", "supdiffprice", Math.max(0, due), "refundprice", Math.max(0, -due));
    }

    static JsonObject payData(JsonObject pay) {
        String n = str(pay, "ordernumber");
        // Every signing field is a fixed placeholder, not a signature worked out from the order.
        // The WeChat Pay and Alipay SDKs check that signature, so they would reject these values,
        // unlike a real prepay order made through those services.
        return o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + n, "noncestr", n, "timestamp", String.valueOf(now()),
                "sign", "stand-in", "package", "Sign=WXPay", "alipaydoman", "stand-in-order=" + n);
    }

    // ---- coupons ----

    static JsonObject drawn(User u, String couponId) {
        for (JsonObject c : u.coupons) if (couponId.equals(str(c, "coupon_id"))) return c;
        return null;
    }

    static Object draw(Backend b, User u, JsonObject c) {
        if (drawn(u, str(c, "id")) != null) throw new Fail("您已领取过该优惠券");
        u.coupons.add(o("drawid", String.valueOf(b.next()), "coupon_id", str(c, "id"), "used", false));
        return ok("领取成功", new JsonObject());
    }

    static JsonObject coupon(JsonObject c, String isdraw, String drawid) {
        JsonObject x = pick(c, "id", "title", "desc", "fullprice", "subtprice", "catedata", "citydata");
        x.addProperty("enddate", String.valueOf(couponEnd(c)));
        x.addProperty("isdraw", isdraw);
        x.addProperty("drawid", drawid);
        x.addProperty("iscanuse", "1");
        return x;
    }

    /** Coupon end date: seed "days" from today (negative: expired). */
    static long couponEnd(JsonObject c) {
        long days = c.get("days").getAsLong();
        return (now() / 86400 + days) * 86400;
    }

    /** The user's service coupons: type 1 unused, 2 used, 3 expired (seed days < 0). */
    static JsonArray coupons(Backend b, User u, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject d : u.coupons) {
            JsonObject c = b.find("coupons", str(d, "coupon_id"));
            if (c == null || c.get("shop").getAsBoolean()) continue;
            boolean used = d.get("used").getAsBoolean(), expired = c.get("days").getAsLong() < 0;
            String t = used ? "2" : expired ? "3" : "1";
            if (t.equals(type)) out.add(coupon(c, "1", str(d, "drawid")));
        }
        return out;
    }

    /** Marks the coupon of drawid (or couponid) used and returns its discount. */
    static double useCoupon(Backend b, User u, Req r) {
        for (JsonObject d : u.coupons) {
            if (d.get("used").getAsBoolean()) continue;
            if (r.has("drawid") ? r.s("drawid").equals(str(d, "drawid")) : r.has("couponid") && r.s("couponid").equals(str(d, "coupon_id"))) {
                d.addProperty("used", true);
                return num(b.find("coupons", str(d, "coupon_id")), "subtprice");
            }
        }
        return 0;
    }

    /** Epoch seconds as text in the app's time zone (UTC+8). */
    static String fmt(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(t * 1000));
    }

    static String fmt(long t) { return fmt("yyyy-MM-dd HH:mm", t); }

    static String fmtDay(long t) { return fmt("yyyy-MM-dd", t); }
}
