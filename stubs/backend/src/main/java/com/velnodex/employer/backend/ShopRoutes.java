// Stand-in for the app's own backend: the shop endpoints (catalogue, favourites, cart, addresses, orders, refunds, comments).
package com.velnodex.employer.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static com.velnodex.employer.backend.Backend.*;

final class ShopRoutes {
    private ShopRoutes() {}

    // Shop order status: the ORDER_LIST type that shows it.
    static final int TO_PAY = 1, TO_SHIP = 2, TO_RECEIVE = 3, TO_EVALUATE = 4, DONE = 5, CANCELLED = 6;
    static final String[] TITLES = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    // Refund status (Constants.REFUND_STATUS): 0 applying, 1 refused, 2 cancelled, 3 confirmed, 4 done.
    static final String[] REFUND_TEXT = {"退款申请中", "退款被拒绝", "退款已撤销", "退款已同意", "退款完成"};

    static void register(Backend b) {
        // ---- catalogue ----
        b.on("SHOPPING_GET_DATA", r -> o("category", b.seedArr("shopCategories")));
        b.on("SHOPPING_GET_ADVER_DATA", r -> b.seedObj("shopAdver"));
        b.on("SHOPPING_GET_GROUPS_DATA", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : list(b.seedArr("groups"))) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("goods")) goods.add(brief(goods(b, id.getAsString())));
                out.add(o("id", str(g, "id"), "groupname", str(g, "groupname"), "pic_url", str(g, "pic_url"), "goods", goods));
            }
            return out;
        });
        b.on("SHOPPING_GET_GROUP_DATA", r -> {
            JsonArray goods = new JsonArray();
            for (JsonObject g : list(b.seedArr("goods"))) {
                JsonObject x = brief(g);
                x.add("tags", g.get("tags"));
                goods.add(x);
            }
            return o("groupname", "精选好物", "goods", page(list(goods), r));
        });
        b.on("SHOPPING_GOODS_DETAIL_GROUPS", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : list(b.seedArr("goods"))) out.add(brief(g));
            return page(list(out), r);
        });
        b.on("SHOPPING_GOODS_DETAIL", r -> {
            JsonObject g = goods(b, r.s("id"));
            JsonObject x = pick(g, "id", "title", "price", "cost_price", "volumesum", "picture", "tags", "is_logistics");
            x.addProperty("url", b.base + "/goods_detail?id=" + str(g, "id"));
            x.addProperty("is_del", "0");
            x.addProperty("is_dj", "0");
            x.addProperty("is_upper", "1");
            return x;
        });
        b.on("SHOPPING_GOODS_SPECS", r -> {
            JsonObject g = goods(b, r.s("id"));
            return o("price", str(g, "price"), "kcsum", g.get("kcsum").getAsInt(), "specs_list", g.get("specs_list"));
        });
        b.on("SHOPPING_SALE_SERVE", r -> b.seedArr("saleServe"));
        b.on("SHOP_COMMENT_COUNT", r -> {
            int all = 0, good = 0, mid = 0, bad = 0, img = 0;
            for (JsonObject c : b.comments.getOrDefault(r.s("id"), new ArrayList<>())) {
                double star = num(c, "star");
                all++;
                if (star >= 4) good++; else if (star >= 3) mid++; else bad++;
                if (c.getAsJsonArray("evaluation").size() > 0) img++;
            }
            return o("allCount", all, "praiseCount", good, "secondCount", mid, "badCount", bad, "imgCount", img);
        });
        b.on("SHOPPING_GOODS_COMMENT", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.comments.getOrDefault(r.s("id"), new ArrayList<>())) {
                double star = num(c, "star");
                String t = r.s("type", "0");
                if ("1".equals(t) && star < 4 || "2".equals(t) && (star < 3 || star >= 4) || "3".equals(t) && star >= 3
                        || "4".equals(t) && c.getAsJsonArray("evaluation").size() == 0) continue;
                JsonObject x = pick(c, "face", "user", "nickname", "content", "star", "specs", "evaluation");
                x.addProperty("dateline", ServiceRoutes.fmt(c.get("dateline").getAsLong())); // shown as it comes
                rows.add(x);
            }
            return o("count", rows.size(), "list", page(rows, r));
        });
        b.on("GET_AREA_DATA", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : list(b.seedArr("areas"))) out.add(pick(a, "id", "name", "pid"));
            return out;
        });
        b.on("GET_AREA_ONE_DATA", r -> {
            JsonObject out = new JsonObject();
            for (String id : ids(r.s("areaid"))) {
                JsonObject a = b.find("areas", id);
                out.add(id, o("id", id, "name", str(a, "name"), "shortname", str(a, "shortname")));
            }
            return out;
        });
        b.on("SHOPPING_HOT_SEARCH", r -> b.seedArr("hotSearch"));
        b.on("SHOPPING_GOODS_SEARCH_COLLECT", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String[] section = r.s("section").split("-");
            for (JsonObject g : list(b.seedArr("goods"))) {
                if (r.has("catid") && !r.s("catid").equals(str(g, "cateid"))) continue;
                if (r.has("sokey") && !str(g, "title").contains(r.s("sokey"))) continue;
                double p = num(g, "price");
                if (section.length == 2 && (p < parse(section[0], 0) || p > parse(section[1], Double.MAX_VALUE))) continue;
                rows.add(g);
            }
            if ("1".equals(r.s("price_sort")) || "2".equals(r.s("price_sort"))) {
                rows.sort(Comparator.comparingDouble(g -> num(g, "price")));
                if ("2".equals(r.s("price_sort"))) java.util.Collections.reverse(rows);
            } else if (r.has("sales_sort") && !"0".equals(r.s("sales_sort"))) {
                rows.sort(Comparator.comparingDouble(g -> -num(g, "volumesum")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows) out.add(brief(g));
            return page(out, r);
        });
        b.on("SHOPPING_PRICE_RANGE", r -> b.seedArr("priceRange"));
        b.on("SHOPPING_GET_CATEGORY_LIST", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(b.seedArr("shopCategories"))) out.add(pick(c, "id", "catename"));
            return out;
        });

        // ---- favourites ----
        b.on("SHOPPING_GOODS_ISFAVORITES", r -> b.user(r, "uid").favorites.contains(r.s("id")));
        b.on("SHOPPING_GOODS_ADDFAVORITES", r -> {
            User u = b.user(r, "uid");
            goods(b, r.s("id"));
            u.favorites.add(r.s("id"));
            return ok("收藏成功", new JsonObject());
        });
        b.on("SHOPPING_GOODS_REMOVEFAVORITES", r -> {
            b.user(r, "uid").favorites.remove(r.s("id"));
            return ok("已取消收藏", new JsonObject());
        });
        b.on("SHOPPING_LIST_FAVORITES", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : b.user(r, "uid").favorites) rows.add(pick(goods(b, id), "id", "title", "pic_url", "price"));
            java.util.Collections.reverse(rows);
            return page(rows, r);
        });

        // ---- cart ----
        b.on("SHOPPING_GOODS_GET_CART_DATA", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : b.user(r, "uid").cart) {
                JsonObject g = goods(b, str(row, "goods_id"));
                List<String> chosen = Arrays.asList(str(row, "goods_specs").split("-"));
                JsonArray specs = new JsonArray();
                for (JsonObject s : list(g.getAsJsonArray("specs_list"))) {
                    JsonArray vals = new JsonArray();
                    for (JsonObject v : list(s.getAsJsonArray("specs_val"))) vals.add(o("name", str(v, "name"), "checked", chosen.contains(str(v, "name")) ? 1 : 0));
                    specs.add(o("specs", str(s, "name"), "specs_val", vals));
                }
                out.add(o("id", str(row, "id"), "goods_id", str(g, "id"), "title", str(g, "title"), "pic_url", str(g, "pic_url"), "price", str(g, "price"),
                        "sum", str(row, "sum"), "goods_specs", str(row, "goods_specs"), "kcsum", g.get("kcsum").getAsInt(), "is_del", 0, "is_dj", 0, "is_upper", 1, "specs", specs));
            }
            return out;
        });
        b.on("SHOPPING_GOODS_EDIT_CARTDATA", r -> {
            User u = b.user(r, "uid");
            JsonObject g = goods(b, r.s("goods_id"));
            int sum = Math.max(1, (int) r.d("sum", 1)); // the cart's +/- send "2.0"
            if (sum > g.get("kcsum").getAsInt()) throw new Fail("库存不足");
            if (r.has("id")) {
                JsonObject row = must(byId(u.cart, r.s("id")), "购物车商品");
                row.addProperty("goods_specs", r.s("specs", str(row, "goods_specs")));
                row.addProperty("sum", String.valueOf(sum));
            } else {
                addCart(b, u, str(g, "id"), r.s("specs"), sum);
            }
            return ok("已加入购物车", new JsonObject());
        });
        b.on("SHOPPING_EDIT_CART_DATAV1", r -> {
            User u = b.user(r, "uid");
            for (JsonElement e : JsonParser.parseString(r.s("goods_list", "[]")).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                addCart(b, u, goods(b, str(x, "goods_id")).get("id").getAsString(), str(x, "goods_specs"), Math.max(1, (int) num(x, "goods_nums")));
            }
            return ok("已加入购物车", new JsonObject());
        });
        b.on("SHOPPING_GOODS_DELETE_CART_DATA", r -> {
            User u = b.user(r, "uid");
            List<String> del = ids(r.s("id"));
            u.cart.removeIf(row -> del.contains(str(row, "id")));
            return ok("删除成功", new JsonObject());
        });
        b.on("SHOPPING_INVENTORY_EXIST", r -> {
            boolean in = true;
            for (JsonObject line : lines(b, b.user(r, "uid"), r)) in &= num(line, "sum") <= goods(b, str(line, "id")).get("kcsum").getAsInt();
            return o("status", in);
        });

        // ---- addresses ----
        b.on("SHOPPING_MANAGE", r -> {
            User u = b.user(r, "uid");
            if (!r.has("fullname") || !r.has("phone") || !r.has("address")) throw new Fail("请填写完整的收货信息");
            JsonObject a = r.has("id") ? must(byId(u.addresses, r.s("id")), "地址") : null;
            if (a == null) {
                a = o("id", String.valueOf(b.next()));
                u.addresses.add(a);
            }
            for (String k : new String[]{"fullname", "phone", "address", "province", "city", "county", "area"}) a.addProperty(k, r.s(k));
            boolean def = "1".equals(r.s("is_default")) || u.addresses.size() == 1;
            if (def) for (JsonObject x : u.addresses) x.addProperty("is_default", 0);
            a.addProperty("is_default", def ? 1 : 0);
            return ok("保存成功", new JsonObject());
        });
        b.on("SHOPPING_ADDRESS_COLLECT", r -> page(b.user(r, "uid").addresses, r));
        b.on("SHOPPING_ADDRESS_GETADDRESS", r -> {
            JsonObject a = byId(b.user(r, "uid").addresses, r.s("id"));
            return a == null ? NONE : a;
        });
        b.on("SHOPPING_GET_DEFAULT_ADDRESS", r -> {
            for (JsonObject a : b.user(r, "uid").addresses) if (a.get("is_default").getAsInt() == 1) return a;
            return NONE;
        });
        b.on("SHOPPING_DELETE_ADDRESS", r -> {
            User u = b.user(r, "uid");
            JsonObject a = must(byId(u.addresses, r.s("id")), "地址");
            u.addresses.remove(a);
            if (a.get("is_default").getAsInt() == 1 && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("is_default", 1);
            return ok("删除成功", new JsonObject());
        });

        // ---- checkout ----
        b.on("SHOPPING_GOODS_GET_PLACE_ORDER_DATA", r -> lines(b, b.user(r, "uid"), r));
        b.on("SHOPPING_GOODS_GET_ORDER_LOGISTICS_DATA", r -> {
            boolean free = true;
            for (JsonObject line : lines(b, b.user(r, "uid"), r)) free &= "1".equals(str(goods(b, str(line, "id")), "is_logistics"));
            return arr(o("title", "快递配送", "price", free ? 0.0 : 10.0, "subtitle", free ? "包邮" : "运费10元"));
        });
        b.on("SHOPPING_GET_GOODS_COUPON", r -> {
            User u = b.user(r, "uid");
            JsonArray out = new JsonArray();
            for (JsonObject c : list(b.seedArr("coupons")))
                if (c.get("shop").getAsBoolean() && ServiceRoutes.drawn(u, str(c, "id")) == null)
                    out.add(o("id", str(c, "id"), "name", str(c, "title"), "title", str(c, "title"), "subtprice", str(c, "subtprice"), "fullprice", str(c, "fullprice"),
                            "enddate", String.valueOf(ServiceRoutes.couponEnd(c)), "catedata", c.get("catedata"), "goods", new JsonArray()));
            return o("data", page(list(out), r));
        });
        b.on("SHOPPING_RECEIVE_COUPON", r -> {
            JsonObject c = must(b.find("coupons", r.s("coupon_id")), "优惠券");
            if (!c.get("shop").getAsBoolean()) throw new Fail("优惠券不存在");
            ServiceRoutes.draw(b, b.user(r, "uid"), c);
            return o("msg", "领取成功");
        });
        b.on("SHOPPING_GOODS_GET_ORDER_COUPON_DATA", r -> {
            User u = b.user(r, "uid");
            double total = 0;
            for (JsonObject line : lines(b, u, r)) total += num(line, "price") * num(line, "sum");
            JsonArray out = new JsonArray();
            for (JsonObject d : shopCoupons(b, u))
                if (num(b.find("coupons", str(d, "coupon_id")), "fullprice") <= total) {
                    JsonObject c = b.find("coupons", str(d, "coupon_id"));
                    out.add(o("id", str(d, "drawid"), "coupon_id", str(c, "id"), "title", str(c, "title"), "fullprice", num(c, "fullprice"),
                            "subtprice", num(c, "subtprice"), "enddate", ServiceRoutes.couponEnd(c), "cate", c.get("catedata"), "goods", new JsonArray()));
                }
            return out;
        });
        b.on("SHOPPING_GOODS_PUT_ORDER", r -> {
            User u = b.user(r, "uid");
            JsonObject addr = must(byId(u.addresses, r.s("address_id")), "收货地址");
            JsonArray goods = new JsonArray();
            double total = 0;
            for (JsonElement e : JsonParser.parseString(r.s("goods", "[]")).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject(), g = goods(b, str(x, "goods_id"));
                int n = Math.max(1, (int) num(x, "sum"));
                if (n > g.get("kcsum").getAsInt()) throw new Fail(str(g, "title") + " 库存不足");
                total += num(g, "price") * n;
                goods.add(o("order_goods_id", String.valueOf(b.next()), "goods_id", str(g, "id"), "goods_title", str(g, "title"), "pic_url", str(g, "pic_url"),
                        "goods_price", str(g, "price"), "goods_nums", String.valueOf(n), "goods_specs", str(x, "goods_specs"), "refund_id", "", "commented", false));
            }
            if (goods.size() == 0) throw new Fail("请选择商品");
            double coupon = 0;
            for (JsonObject d : shopCoupons(b, u))
                if (str(d, "drawid").equals(r.s("coupon_drawid"))) {
                    d.addProperty("used", true);
                    coupon = num(b.find("coupons", str(d, "coupon_id")), "subtprice");
                }
            double logistics = r.d("logistics_price", 0);
            JsonObject ord = o("id", String.valueOf(b.next()), "order_no", "S" + now() + b.next(), "dateline", now(), "status", TO_PAY, "goods", goods,
                    "order_price", round2(total), "coupon_price", coupon, "logistics_price", logistics, "real_amount", round2(Math.max(0, total + logistics - coupon)),
                    "address_name", str(addr, "fullname"), "address_mobile", str(addr, "phone"), "address_province", str(addr, "province"),
                    "address_city", str(addr, "city"), "address_county", str(addr, "county"), "address_area", str(addr, "area"), "address_content", str(addr, "address"));
            u.shopOrders.add(0, ord);
            List<String> cartIds = ids(r.s("cart_ids"));
            u.cart.removeIf(row -> cartIds.contains(str(row, "id")));
            return ok("下单成功", o("id", str(ord, "id")));
        });
        b.on("SHOPPING_GOODS_ORDER_PAY", r -> {
            User u = b.user(r, "uid");
            JsonObject ord = shopOrder(u, r.s("id"));
            if (ord.get("status").getAsInt() != TO_PAY) throw new Fail("订单状态已变更");
            double amount = num(ord, "real_amount");
            JsonObject pay = b.pay(u, "shop", str(ord, "id"), "shop", amount, o("orderid", str(ord, "id")));
            return o("real_amount", amount, "paydata", ServiceRoutes.payData(pay));
        });
        b.on("SHOPPING_GOODS_SYNC_NOTIFY", r -> {
            shopOrder(b.user(r, "uid"), r.s("id"));
            return o("pay_status", b.isPaid(r.s("id")) ? "1" : "0");
        });

        // ---- orders ----
        b.on("SHOPPING_GOODS_ORDER_INFO", r -> {
            JsonObject ord = shopOrder(b.user(r, "uid"), r.s("id"));
            JsonObject x = ord.deepCopy();
            x.remove("status");
            x.addProperty("date", ServiceRoutes.fmt(ord.get("dateline").getAsLong()));
            x.addProperty("curdate", now());
            x.addProperty("count_down", 1800);
            x.addProperty("send_time", "");
            x.addProperty("sign_time", "");
            x.add("button", o("status", TITLES[status(ord)], "title", TITLES[status(ord)], "button", orderButtons(ord)));
            x.add("goods", goodsRows(ord, true));
            return x;
        });
        b.on("SHOPPING_GOODS_ORDER_LIST", r -> {
            int type = r.i("type", 0);
            JsonArray out = new JsonArray();
            for (JsonObject ord : b.user(r, "uid").shopOrders) {
                if (type != 0 && status(ord) != type) continue;
                JsonObject x = pick(ord, "id", "dateline", "real_amount", "address_name", "address_mobile", "address_content");
                x.add("goods", goodsRows(ord, false));
                x.add("button", o("title", TITLES[status(ord)], "type", status(ord), "button", orderButtons(ord)));
                out.add(x);
            }
            return out;
        });
        b.on("SHOPPING_ORDER_COUNT", r -> {
            User u = b.user(r, "uid");
            int[] n = new int[7];
            for (JsonObject ord : u.shopOrders) n[status(ord)]++;
            int refunds = 0;
            for (JsonObject f : u.refunds) if (f.get("statu").getAsInt() == 0) refunds++;
            return o("data", o("total_price", n[TO_PAY], "total_goods", n[TO_SHIP], "total_get", n[TO_RECEIVE], "total_evaluate", n[TO_EVALUATE], "total_refund", refunds));
        });
        b.on("SHOPPING_CANCEL_REASON", r -> o("reason", b.seedArr("cancelReasons")));
        b.on("SHOPPING_ORDER_CANCEL", r -> {
            JsonObject ord = shopOrder(b.user(r, "uid"), r.s("id"));
            if (status(ord) != TO_PAY) throw new Fail("订单已支付，请申请退款");
            ord.addProperty("status", CANCELLED);
            return ok("订单已取消", new JsonObject());
        });
        b.on("SHOPPING_ORDER_DEL", r -> {
            User u = b.user(r, "uid");
            JsonObject ord = shopOrder(u, r.s("id"));
            if (status(ord) != DONE && status(ord) != CANCELLED) throw new Fail("该订单不能删除");
            u.shopOrders.remove(ord);
            return ok("删除成功", new JsonObject());
        });
        b.on("SHOPPING_RECEIPT_CONFIRM", r -> {
            JsonObject ord = shopOrder(b.user(r, "uid"), r.s("id"));
            if (status(ord) != TO_SHIP && status(ord) != TO_RECEIVE) throw new Fail("订单状态已变更");
            ord.addProperty("status", TO_EVALUATE);
            ord.addProperty("sign_time", now());
            return ok("已确认收货", new JsonObject());
        });
        b.on("SHOPPING_ORDER_TRACE", r -> {
            JsonObject ord = shopOrder(b.user(r, "uid"), r.s("id"));
            String t = ServiceRoutes.fmt(ord.get("dateline").getAsLong());
            JsonArray traces = status(ord) >= TO_RECEIVE && status(ord) != CANCELLED
                    ? arr(o("context", "快件已发出", "time", t, "status", "运输中")) : new JsonArray();
            return o("express_title", "顺丰速运", "express_no", "SF" + str(ord, "id"), "submit", o("title", "订单已提交", "date", t),
                    "payment", o("title", status(ord) == TO_PAY ? "等待支付" : "订单已支付", "date", t), "traces", o("data", traces));
        });

        // ---- refunds, after-sale ----
        b.on("SHOPPING_REFUND_APPLY", r -> {
            JsonObject ord = shopOrder(b.user(r, "uid"), r.s("id"));
            JsonObject g = orderGoods(ord, r);
            return o("goods", pick(g, "goods_title", "pic_url", "goods_price", "goods_nums", "goods_specs"), "real_amount", money(num(g, "goods_price") * num(g, "goods_nums")),
                    "logistics_price", money(num(ord, "logistics_price")), "after_sale", arr(o("name", "仅退款", "type", 1), o("name", "退货退款", "type", 2)));
        });
        b.on("SHOPPING_MODIFY_REFUND", r -> o("remarks", str(must(byId(b.user(r, "uid").refunds, r.s("id")), "退款"), "remarks")));
        b.on("SHOPPING_UPLOAD_PIC", r -> { b.user(r, "uid"); return b.upload(r, "file"); });
        b.on("SHOPPING_REFUND", r -> {
            User u = b.user(r, "uid");
            JsonObject ord = shopOrder(u, r.s("id"));
            if (status(ord) == TO_PAY || status(ord) == CANCELLED) throw new Fail("该订单不能申请退款");
            JsonObject g = orderGoods(ord, r);
            double most = num(g, "goods_price") * num(g, "goods_nums");
            if (r.d("amount", 0) > most + 0.001) throw new Fail("退款金额不可超过¥" + money(most));
            JsonObject f = byId(u.refunds, str(g, "refund_id"));
            if (f == null || f.get("statu").getAsInt() == 2) {
                f = o("id", String.valueOf(b.next()), "order_id", str(ord, "id"), "order_goods_id", str(g, "order_goods_id"), "goods_id", str(g, "goods_id"));
                u.refunds.add(0, f);
            }
            f.addProperty("amount", r.s("amount", money(most)));
            f.addProperty("content", r.s("content"));
            f.addProperty("remarks", r.s("remarks"));
            f.addProperty("pic", r.s("pic"));
            f.addProperty("dateline", String.valueOf(now()));
            f.addProperty("statu", 0);
            g.addProperty("refund_id", str(f, "id"));
            return ok("退款申请已提交", new JsonObject());
        });
        b.on("SHOPPING_REFUND_INFO", r -> {
            User u = b.user(r, "uid");
            JsonObject g = orderGoods(shopOrder(u, r.s("id")), r);
            JsonObject f = must(byId(u.refunds, str(g, "refund_id")), "退款");
            int st = f.get("statu").getAsInt();
            JsonArray buttons = st == 0 ? arr(o("name", "撤销申请", "type", 9), o("name", "填写物流", "type", 11)) : new JsonArray();
            return o("refund_info", o("amount", str(f, "amount"), "content", str(f, "content"), "dateline", str(f, "dateline"),
                    "dispose_idea", f.has("express_no") ? "已填写物流：" + str(f, "express_title") + " " + str(f, "express_no") : REFUND_TEXT[st]),
                    "goods", pick(g, "goods_title", "pic_url", "goods_price", "goods_nums", "goods_specs"), "button", o("title", REFUND_TEXT[st], "button", buttons));
        });
        b.on("SHOPPING_CLOSE_REFUND", r -> {
            User u = b.user(r, "uid");
            JsonObject f = must(byId(u.refunds, r.s("refund_id")), "退款");
            f.addProperty("statu", 2);
            JsonObject ord = byId(u.shopOrders, str(f, "order_id"));
            if (ord != null) for (JsonObject g : list(ord.getAsJsonArray("goods"))) if (str(g, "refund_id").equals(str(f, "id"))) g.addProperty("refund_id", "");
            return ok("已撤销退款申请", new JsonObject());
        });
        b.on("SHOPPING_AFTER_SALE", r -> {
            User u = b.user(r, "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : u.refunds) {
                JsonObject ord = byId(u.shopOrders, str(f, "order_id"));
                JsonObject g = ord == null ? new JsonObject() : byKey(ord, str(f, "order_goods_id"));
                JsonObject x = pick(f, "id", "order_id", "order_goods_id", "goods_id");
                x.addProperty("statu", REFUND_TEXT[f.get("statu").getAsInt()]);
                x.addProperty("status_button", "查看详情");
                x.add("goods", pick(g, "goods_title", "pic_url", "goods_price", "goods_nums", "goods_specs"));
                rows.add(x);
            }
            return page(rows, r);
        });
        b.on("SHOPPING_LOGISTICS_LIST", r -> b.seedArr("logistics"));
        b.on("SHOPPING_ADD_LOGISTICS", r -> {
            JsonObject f = must(byId(b.user(r, "uid").refunds, r.s("refund_id")), "退款");
            if (!r.has("express_no")) throw new Fail("请填写物流单号");
            f.addProperty("express_title", r.s("express_title"));
            f.addProperty("express_no", r.s("express_no"));
            return ok("提交成功", new JsonObject());
        });

        // ---- comments ----
        b.on("SHOPPING_GOODS_ADD_COMMENT", r -> {
            User u = b.user(r, "uid");
            JsonObject ord = shopOrder(u, r.s("id"));
            if (status(ord) != TO_EVALUATE) throw new Fail("该订单不能评价");
            if (!r.has("content")) throw new Fail("请填写评价内容");
            JsonObject g = orderGoods(ord, r);
            JsonArray pics = new JsonArray();
            for (String p : ids(r.s("pic"))) pics.add(p);
            boolean anon = "1".equals(r.s("anonymous"));
            b.comments.computeIfAbsent(str(g, "goods_id"), k -> new ArrayList<>()).add(0, o("goods_id", str(g, "goods_id"), "face", anon ? "" : u.pic,
                    "user", anon ? "匿名用户" : u.nickname, "nickname", anon ? "匿名用户" : u.nickname, "content", r.s("content"), "star", r.s("star", "5"),
                    "dateline", String.valueOf(now()), "specs", r.s("goods_specs", str(g, "goods_specs")), "evaluation", pics));
            g.addProperty("commented", true);
            boolean all = true;
            for (JsonObject x : list(ord.getAsJsonArray("goods"))) all &= x.get("commented").getAsBoolean();
            if (all) ord.addProperty("status", DONE);
            return ok("评价成功", new JsonObject());
        });
    }

    /** Applies a paid shop payment: the order waits for shipping. */
    static void paid(User u, String orderId) {
        JsonObject ord = byId(u.shopOrders, orderId);
        if (ord != null && status(ord) == TO_PAY) ord.addProperty("status", TO_SHIP);
    }

    private static int status(JsonObject ord) { return ord.get("status").getAsInt(); }

    private static JsonObject goods(Backend b, String id) { return must(b.find("goods", id), "商品"); }

    private static JsonObject brief(JsonObject g) { return pick(g, "id", "title", "pic_url", "price", "volumesum"); }

    private static JsonObject shopOrder(User u, String id) { return must(byId(u.shopOrders, id), "订单"); }

    private static JsonObject byKey(JsonObject ord, String orderGoodsId) {
        for (JsonObject g : list(ord.getAsJsonArray("goods"))) if (orderGoodsId.equals(str(g, "order_goods_id"))) return g;
        return new JsonObject();
    }

    /** The order line a refund/comment call means: by order_goods_id, else by goods_id (+specs). */
    private static JsonObject orderGoods(JsonObject ord, Req r) {
        for (JsonObject g : list(ord.getAsJsonArray("goods")))
            if (r.has("order_goods_id") ? r.s("order_goods_id").equals(str(g, "order_goods_id"))
                    : r.s("goods_id").equals(str(g, "goods_id")) && (!r.has("goods_specs") || r.s("goods_specs").equals(str(g, "goods_specs")))) return g;
        throw new Fail("订单商品不存在");
    }

    private static void addCart(Backend b, User u, String goodsId, String specs, int sum) {
        for (JsonObject row : u.cart)
            if (goodsId.equals(str(row, "goods_id")) && specs.equals(str(row, "goods_specs"))) {
                row.addProperty("sum", String.valueOf((int) num(row, "sum") + sum));
                return;
            }
        u.cart.add(0, o("id", String.valueOf(b.next()), "goods_id", goodsId, "goods_specs", specs, "sum", String.valueOf(sum)));
    }

    /** The lines being bought: cart rows (cart_id JSON array) or one goods (goods_id, sum, specs). */
    private static List<JsonObject> lines(Backend b, User u, Req r) {
        List<JsonObject> out = new ArrayList<>();
        if (r.has("cart_id")) {
            for (String id : ids(r.s("cart_id"))) {
                JsonObject row = must(byId(u.cart, id), "购物车商品"), g = goods(b, str(row, "goods_id"));
                out.add(o("id", str(g, "id"), "title", str(g, "title"), "pic_url", str(g, "pic_url"), "price", str(g, "price"), "sum", str(row, "sum"), "specs_value", str(row, "goods_specs")));
            }
        } else {
            JsonObject g = goods(b, r.s("goods_id"));
            out.add(o("id", str(g, "id"), "title", str(g, "title"), "pic_url", str(g, "pic_url"), "price", str(g, "price"), "sum", r.s("sum", "1"), "specs_value", r.s("specs")));
        }
        return out;
    }

    private static List<JsonObject> shopCoupons(Backend b, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : u.coupons) {
            JsonObject c = b.find("coupons", str(d, "coupon_id"));
            if (c != null && c.get("shop").getAsBoolean() && !d.get("used").getAsBoolean() && c.get("days").getAsLong() >= 0) out.add(d);
        }
        return out;
    }

    private static JsonArray orderButtons(JsonObject ord) {
        switch (status(ord)) {
            case TO_PAY: return arr(o("name", "取消订单", "type", 1), o("name", "付款", "type", 2));
            case TO_SHIP:
            case TO_RECEIVE: return arr(o("name", "查看物流", "type", 3), o("name", "确认收货", "type", 4));
            case TO_EVALUATE: return arr(o("name", "再次购买", "type", 7));
            default: return arr(o("name", "删除订单", "type", 5), o("name", "再次购买", "type", 7));
        }
    }

    /** Order lines as the app reads them; with `buttons`, each line gets its own (evaluate, after-sale). */
    private static JsonArray goodsRows(JsonObject ord, boolean buttons) {
        JsonArray out = new JsonArray();
        int st = status(ord);
        for (JsonObject g : list(ord.getAsJsonArray("goods"))) {
            JsonObject x = pick(g, "goods_id", "order_goods_id", "refund_id", "goods_title", "goods_specs", "goods_price", "pic_url", "goods_nums");
            x.add("specs", arr(o("value", str(g, "goods_specs"))));
            if (buttons) {
                JsonArray bs = new JsonArray();
                if (st == TO_EVALUATE && !g.get("commented").getAsBoolean()) bs.add(o("name", "评价", "type", 6));
                // Constants.ORDER_BTN as GoodsButtonClickListener reads them: 13 applies, 8 edits (with refundId), 9 undoes, 11 logistics.
                if (st >= TO_SHIP && st <= DONE && str(g, "refund_id").isEmpty()) bs.add(o("name", "申请售后", "type", 13));
                else if (st >= TO_SHIP && st <= DONE) bs.addAll(arr(o("name", "修改申请", "type", 8), o("name", "撤销申请", "type", 9), o("name", "填写物流", "type", 11)));
                x.add("button", o("button", bs));
            }
            out.add(x);
        }
        return out;
    }

    private static double round2(double d) { return Math.round(d * 100) / 100.0; }

    private static double parse(String s, double def) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return def; }
    }
}
