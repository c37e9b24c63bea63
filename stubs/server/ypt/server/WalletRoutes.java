// Part of the server's replacement (see ReplacementServer): the wallet: bank card, pay password, balance, recharge, cash out, transfers.
package ypt.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ypt.server.Store.Account;
import ypt.server.Store.LedgerRow;
import ypt.server.Store.Member;

public class WalletRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // 充值流水号 -> member id (queryCashInResults)
        Map<String, Integer> cashIns = new ConcurrentHashMap<>();

        // code 200 = 未开户 (no card), any other code = has a card
        server.auction("isOpenAccount", call -> {
            Member m = call.requireMember("member_id");
            return m.hasCard() ? Reply.of(0, "已开户", null) : Reply.of(200, "未开户", null);
        });

        // GetUserAvailableBean: balance and rewards; points and coin in all (with orderId user_shop_*
        // are the order's shop's: a points order takes that shop's first, then the others)
        server.auction("getUserAvailable", call -> {
            Member m = call.requireMember("memberId");
            int orderId = call.intParam("orderId", 0);
            synchronized (store) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("fund_no", m.cardNo);
                // a deposit already held lets the member enter without the balance check
                data.put("is_can_you_enter", m.frozen.signum() > 0 ? "0" : "1");
                // a card without a pay password blocks the wallet until one is set
                data.put("error_msg", m.hasCard() && m.payPwd == null ? "请先设置支付密码" : "");
                data.put("available_balance", m.balance.doubleValue());
                data.put("wait_entry_amt", Store.money(rewards(store, m, true)));
                data.put("reward_total_amt", Store.money(rewards(store, m, false)));
                int coins = 0;
                for (int c : m.shopCoins.values()) {
                    coins += c;
                }
                int points = m.rewardPoints;
                int coin = coins;
                if (orderId != 0) {
                    Store.Order o = store.order(orderId);
                    if (o == null || o.memberId != m.id) {
                        throw new Call.Refusal(400, "订单不存在");
                    }
                    points = m.shopPoints.getOrDefault(o.shopId, 0);
                    coin = m.shopCoins.getOrDefault(o.shopId, 0);
                }
                data.put("user_shop_points", points);
                data.put("user_shop_coin", coin);
                data.put("reward_total_accumulate_points", m.rewardPoints);
                data.put("reward_total_accumulate_coin", coins);
                return Reply.ok(data);
            }
        });

        // 冻结资金: data is the amount as text
        server.auction("getFreezeAmt", call ->
                Reply.ok(Store.money(call.requireMember("memberId").frozen).toPlainString()));

        // 开户: card and pay password at once (the app shows the result page on code 200); the
        // bank's code goes to the reserved phone for openAccountValida
        server.auction("openAccountApply", call -> {
            Member m = call.requireMember("member_id");
            if (m.hasCard()) {
                return Reply.of(400, "已绑定银行卡，请勿重复开户", null);
            }
            String refusal = setCard(store, m, call);
            if (refusal != null) {
                return Reply.of(400, refusal, null);
            }
            m.payPwd = call.param("payPwd");
            store.sendSms(m.tel);
            return Reply.of(200, "开户成功", null);
        });

        // 开户验证 (CheckBankCardCodeActivity): the code sent to telNum confirms the card
        server.auction("openAccountValida", call -> {
            Member m = call.requireMember("member_id");
            if (!store.checkSms(call.param("telNum"), call.param("verifyCode"))) {
                return Reply.of(400, "验证码错误", null);
            }
            String refusal = setCard(store, m, call);
            if (refusal != null) {
                return Reply.of(400, refusal, null);
            }
            m.payPwd = call.param("payPwd");
            return Reply.of(200, "开户成功", null);
        });

        // GetCardBankInfoBean
        server.auction("getCardBankInfo", call -> {
            Member m = call.requireMember("memberId");
            if (!m.hasCard()) {
                return Reply.of(400, "未绑定银行卡", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bank_name", m.bankName);
            data.put("card_no", m.cardNo);
            data.put("hld_name", m.hldName);
            data.put("cer_num", m.cerNum);
            return Reply.ok(data);
        });

        // 换卡申请: checks the new card and sends the code to its reserved phone (code 200 = next step)
        server.auction("exchangeCard", call -> {
            Member m = call.requireMember("member_id");
            if (!m.hasCard()) {
                return Reply.of(400, "未绑定银行卡", null);
            }
            String refusal = checkCard(store, call);
            if (refusal != null) {
                return Reply.of(400, refusal, null);
            }
            store.sendSms(call.param("telNum"));
            return Reply.of(200, "验证码已发送", null);
        });

        // 换卡验证: the code confirms the new card
        server.auction("exchangeCardValida", call -> {
            Member m = call.requireMember("member_id");
            if (!store.checkSms(call.param("telNum"), call.param("verifyCode"))) {
                return Reply.of(400, "验证码错误", null);
            }
            String refusal = setCard(store, m, call);
            return refusal != null ? Reply.of(400, refusal, null) : Reply.of(200, "换绑成功", null);
        });

        // 充值: without an amount the platform account to transfer to (and the balance); with one
        // (pay password) the amount comes from the card, data = 流水号
        server.auction("memberCashIn", call -> {
            Member m = call.requireMember("member_id");
            String amount = call.param("amtTrans", "");
            if (amount.isEmpty()) {
                JsonObject account = store.seed.getAsJsonObject("recharge_account");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("account", account.get("account").getAsString());
                data.put("bank", account.get("bank").getAsString());
                data.put("name", account.get("name").getAsString());
                data.put("balance", Store.money(m.balance).toPlainString());
                return Reply.of(200, Reply.OK, data);
            }
            if (!m.hasCard()) {
                return Reply.of(400, "请先绑定银行卡", null);
            }
            if (!store.checkPayPassword(m, call.param("payPwd"))) {
                return Reply.of(400, "支付密码错误", null);
            }
            BigDecimal amt = amount(amount);
            if (amt == null) {
                return Reply.of(400, "请输入正确的金额", null);
            }
            store.credit(m, Account.BALANCE, amt, 0, "充值", cardText(m));
            String trace = "CI" + store.nextId();
            cashIns.put(trace, m.id);
            return Reply.of(200, Reply.OK, trace);
        });

        // 充值结果 of a 流水号: message 成功
        server.auction("queryCashInResults", call -> {
            Member m = call.requireMember("member_id");
            Integer owner = cashIns.get(call.param("reqTraceNum"));
            return owner != null && owner == m.id ? Reply.of(200, Reply.OK, null) : Reply.of(400, "没有这笔充值", null);
        });

        // 提现手续费: percentage (0.5 = 0.5 %) with a minimum, from the seed
        server.auction("getProceduresInfo", call -> {
            JsonObject p = store.seed.getAsJsonObject("procedures");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("percentage", p.get("percentage").getAsDouble());
            data.put("min_procedures_amt", p.get("min_procedures_amt").getAsDouble());
            return Reply.ok(data);
        });

        // 提现: amtTrans leaves the balance (to the card amtTrans - fee, and the fee); code 200,
        // data = the text the result page shows
        server.auction("memberCashOut", call -> {
            Member m = call.requireMember("member_id");
            if (!m.hasCard()) {
                return Reply.of(400, "请先绑定银行卡", null);
            }
            if (!store.checkPayPassword(m, call.param("payPwd"))) {
                return Reply.of(400, "支付密码错误", null);
            }
            BigDecimal amt = amount(call.param("amtTrans"));
            if (amt == null) {
                return Reply.of(400, "请输入正确的金额", null);
            }
            BigDecimal fee = cashOutFee(store, amt);
            if (fee.compareTo(amt) > 0) {
                return Reply.of(400, "提现金额不能低于手续费", null);
            }
            if (amount(call.param("amtFee")) == null || amount(call.param("amtFee")).compareTo(fee) != 0) {
                return Reply.of(400, "手续费有误，请重新提现", null);
            }
            synchronized (store) {
                if (m.balance.compareTo(amt) < 0) {
                    return Reply.of(400, "余额不足", null);
                }
                store.debit(m, Account.BALANCE, amt.subtract(fee), 0, "提现", cardText(m));
                store.debit(m, Account.BALANCE, fee, 0, "提现手续费", cardText(m));
            }
            return Reply.of(200, Reply.OK, "提现¥" + amt.subtract(fee) + "将在1-2个工作日内到账" + cardText(m)
                    + "，已扣除手续费¥" + fee + "。");
        });

        // 转赠: transferType 0 balance (amount), 1 points (points) to the member of that mobile; code 0
        server.auction("transferAmtOrPoints", call -> {
            Member m = call.requireMember("member_id");
            Member to = store.byMobile(call.param("mobile"));
            if (to == null) {
                return Reply.of(400, "该用户不存在", null);
            }
            if (to == m) {
                return Reply.of(400, "不能转赠自己！", null);
            }
            if (!store.checkPayPassword(m, call.param("payPwd"))) {
                return Reply.of(400, "支付密码错误", null);
            }
            String from = "来自" + masked(m.mobile);
            String toText = "转赠给" + masked(to.mobile);
            synchronized (store) {
                if (call.intParam("transferType") == 0) {
                    BigDecimal amt = amount(call.param("amount"));
                    if (amt == null) {
                        return Reply.of(400, "请输入正确的金额", null);
                    }
                    if (!store.debit(m, Account.BALANCE, amt, 0, "转账", toText)) {
                        return Reply.of(400, "赠送余额已超出！", null);
                    }
                    store.credit(to, Account.BALANCE, amt, 0, "转账", from);
                    store.message(to, "余额到账", m.displayName() + "向您赠送了余额¥" + amt + "。");
                } else {
                    int points;
                    try {
                        points = Integer.parseInt(call.param("points").trim());
                    } catch (NumberFormatException e) {
                        return Reply.of(400, "请输入整数积分", null);
                    }
                    if (points <= 0 || points > m.rewardPoints) {
                        return Reply.of(400, "赠送积分已超出！", null);
                    }
                    // taken from the shops' points in turn; the recipient gets them in the same shops
                    int left = points;
                    for (Map.Entry<Integer, Integer> e : new ArrayList<>(m.shopPoints.entrySet())) {
                        int take = Math.min(left, e.getValue());
                        if (take > 0) {
                            BigDecimal n = BigDecimal.valueOf(take);
                            store.debit(m, Account.POINTS, n, e.getKey(), "转账", toText);
                            store.credit(to, Account.POINTS, n, e.getKey(), "转账", from);
                            left -= take;
                        }
                    }
                    store.message(to, "积分到账", m.displayName() + "向您赠送了" + points + "积分。");
                }
            }
            return Reply.ok(null);
        });

        // 交易明细的类型: "全部" and the kinds of the member's balance movements, comma separated
        server.auction("accountDetailsTypeStr", call -> {
            Member m = call.requireMember();
            Set<String> types = new LinkedHashSet<>();
            types.add("全部");
            for (LedgerRow r : balanceRows(store, m)) {
                types.add(r.type);
            }
            return Reply.ok(String.join(",", types));
        });

        // 交易明细: the member's balance movements, newest first, of a day (screenTime yyyy-MM-dd or
        // 全部时间) and a kind (condition, 全部 = any), paged by pageNumber / pageSize
        server.auction("accountDetailsOfMember", call -> {
            Member m = call.requireMember("memberId");
            String day = call.param("screenTime", "全部时间");
            String condition = call.param("condition", "全部");
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            dayFormat.setTimeZone(Store.ZONE);
            List<Object> list = new ArrayList<>();
            List<LedgerRow> rows = balanceRows(store, m);
            for (int i = rows.size() - 1; i >= 0; i--) {
                LedgerRow r = rows.get(i);
                if ((day.equals("全部时间") || day.equals(dayFormat.format(new Date(r.time))))
                        && (condition.equals("全部") || condition.equals(r.type))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("type", r.type);
                    row.put("time", Store.time(r.time));
                    row.put("leftdown", r.remark == null ? "" : r.remark);
                    row.put("amount", (r.amount.signum() > 0 ? "+" : "") + Store.money(r.amount).toPlainString());
                    row.put("cash_out_error", "");
                    list.add(row);
                }
            }
            return Reply.page(list, call.intParam("pageNumber", 1), call.intParam("pageSize", 10));
        });
    }

    /** The fee of a cash out: amount x percentage %, at least the minimum; 2 decimals. */
    static BigDecimal cashOutFee(Store store, BigDecimal amount) {
        JsonObject p = store.seed.getAsJsonObject("procedures");
        BigDecimal fee = amount.multiply(p.get("percentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100));
        return Store.money(fee.max(p.get("min_procedures_amt").getAsBigDecimal()));
    }

    /** A positive amount of money with at most 2 decimals, else null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amt = new BigDecimal(text.trim());
            return amt.signum() > 0 && amt.stripTrailingZeros().scale() <= 2 ? Store.money(amt) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The refusal for a card that can't be bound (unknown bank, card number not 15..19 digits), else null. */
    private static String checkCard(Store store, Call call) {
        if (bank(store, call.param("bnkId", "")) == null) {
            return "请选择开户行";
        }
        if (!call.param("acctNum", "").matches("\\d{15,19}")) {
            return "银行卡号有误";
        }
        if (call.param("hldName", "").isEmpty() || call.param("cerNum", "").isEmpty()) {
            return "请输入持卡人姓名和身份证号";
        }
        if (!call.param("telNum", "").matches("1\\d{10}")) {
            return "请输入正确的预留手机号";
        }
        return null;
    }

    /** Binds the card the call names (after checkCard); the refusal when it can't. */
    private static String setCard(Store store, Member m, Call call) {
        String refusal = checkCard(store, call);
        if (refusal != null) {
            return refusal;
        }
        Catalog.Bank bank = bank(store, call.param("bnkId"));
        synchronized (store) {
            m.bankName = bank.bank_name;
            m.bankNumber = bank.bank_number;
            m.cardNo = call.param("acctNum");
            m.hldName = call.param("hldName");
            m.cerNum = call.param("cerNum");
            m.tel = call.param("telNum");
        }
        return null;
    }

    private static Catalog.Bank bank(Store store, String number) {
        for (Catalog.Bank b : store.banks) {
            if (b.bank_number.equals(number)) {
                return b;
            }
        }
        return null;
    }

    /** "中国工商银行(0123)". */
    private static String cardText(Member m) {
        return m.bankName + "(" + m.cardNo.substring(m.cardNo.length() - 4) + ")";
    }

    private static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** The member's balance movements in time order. */
    private static List<LedgerRow> balanceRows(Store store, Member m) {
        List<LedgerRow> rows = new ArrayList<>();
        synchronized (store) {
            for (LedgerRow r : store.ledger) {
                if (r.memberId == m.id && r.account == Account.BALANCE) {
                    rows.add(r);
                }
            }
        }
        return rows;
    }

    /**
     * Bid rewards (offer_reward per offer, none for 寄拍币寄拍, as queryProfitRank counts them) of
     * the member's offers: in auctions still bidding (待入账) or in finished ones (累计收益).
     */
    private static BigDecimal rewards(Store store, Member m, boolean bidding) {
        BigDecimal sum = BigDecimal.ZERO;
        long now = store.now();
        synchronized (store) {
            for (Catalog.Auction a : store.auctions) {
                int state = a.state(now);
                if (state != Catalog.Auction.NOT_STARTED && (state == Catalog.Auction.BIDDING) == bidding
                        && !"寄拍币寄拍".equals(a.auctionType)) {
                    for (Catalog.Offer o : a.offers) {
                        sum = o.memberId == m.id ? sum.add(a.offerReward) : sum;
                    }
                }
            }
        }
        return sum;
    }
}
