/*
 * Handles account requests against the shared in-memory Data. The login handlers all end in
 * loggedIn, which pairs the map built by user() with a new token from Data.login. Most other
 * handlers answer fail("请先登录") when the request carries no user. They change the User's fields in
 * place and answer with BookServer's ok or fail maps. The sign-in keeps lastSign and streak:
 * continueDays keeps the streak only when the last sign-in was today, or yesterday with a streak
 * under seven. sign then reads data.cat.sign at the new streak minus one. The payment handlers
 * only describe the recharge amounts of the catalogue.
 */
package bookserver;

import bookserver.BookServer.Request;
import bookserver.Data.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static bookserver.BookServer.fail;
import static bookserver.BookServer.ok;
import static bookserver.Data.obj;

/**
 * Book server stand-in: accounts, balances, records and the daily sign-in. A user is the one
 * whose token a request carries; "请先登录" answers a request without one where a user is needed.
 */
class Accounts {
    private static final String LOGIN_FIRST = "请先登录";
    private final Data data;

    Accounts(Data data) {
        this.data = data;
    }

    /** The user's profile and balances, as UserInfo reads them. */
    Map<String, Object> user(User u) {
        return obj("id", String.valueOf(u.id), "account", u.account, "nickName", u.nickName, "avatar", u.avatar,
                "gender", u.gender, "preference", u.preference, "mob", u.mob, "Paying", "0",
                "hasCgAvatar", u.hasCgAvatar, "hasCgNkName", u.hasCgNkName, "hasBindMob", !u.mob.isEmpty(),
                "qq", u.oauth.containsKey("1"), "sina", u.oauth.containsKey("2"), "wechat", u.oauth.containsKey("4"),
                "qqid", u.oauth.get("1"), "sinaid", u.oauth.get("2"), "wechatid", u.oauth.get("4"),
                "activityInfo", data.cat.activity,
                "data", obj("vipMoney", String.valueOf(u.vipMoney), "extcredits2", String.valueOf(u.extcredits2),
                        "ticketCount", String.valueOf(u.ticketCount), "recomms", String.valueOf(data.recommsLeft(u))));
    }

    /** A login answer: the user, with a new token. */
    private Map<String, Object> loggedIn(User u) {
        Map<String, Object> answer = ok(user(u));
        answer.put("Token", data.login(u));
        return answer;
    }

    Object sendCode(Request r) {
        String mob = r.get("mob");
        if (!mob.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if ("1".equals(r.get("pType")) && data.userByAccount(mob) != null) {
            return fail("该手机号已注册", 2035);
        }
        data.issueCode(mob);
        Map<String, Object> answer = ok(null);
        answer.put("Message", "验证码已发送");
        return answer;
    }

    Object register(Request r) {
        String mob = r.get("mob");
        if (data.userByAccount(mob) != null) {
            return fail("该手机号已注册");
        }
        if (!data.useCode(mob, r.get("mobKey"))) {
            return fail("验证码错误");
        }
        if (r.get("pwd").length() < 6) {
            return fail("密码至少6位");
        }
        User u = data.newUser(mob);
        u.mob = mob;
        u.pwd = r.get("pwd");
        return loggedIn(u);
    }

    /** Login with an SMS code; a new phone gets an account. */
    Object codeLogin(Request r) {
        String mob = r.get("mob");
        if (!data.useCode(mob, r.get("mobKey"))) {
            return fail("验证码错误");
        }
        User u = data.userByAccount(mob);
        if (u == null) {
            u = data.newUser(mob);
            u.mob = mob;
        }
        return loggedIn(u);
    }

    Object login(Request r) {
        User u = data.userByAccount(r.get("account"));
        if (u == null) {
            return fail("账号不存在", 2004);
        }
        if (u.pwd == null || !u.pwd.equals(r.get("pwd"))) {
            return fail("账号或密码错误");
        }
        return loggedIn(u);
    }

    Object guest(Request r) {
        User u = data.newUser(null);
        u.account = "guest" + u.id;
        u.nickName = "游客" + u.id;
        return loggedIn(u);
    }

    Object info(Request r) {
        return r.user == null ? fail(LOGIN_FIRST) : ok(user(r.user));
    }

    Object edit(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (!r.get("nickName").isEmpty()) {
            r.user.nickName = r.get("nickName");
            r.user.hasCgNkName = true;
        }
        if (!r.get("gender").isEmpty()) {
            r.user.gender = Boolean.parseBoolean(r.get("gender"));
        }
        return ok(user(r.user));
    }

    Object bindPhone(Request r) {
        String mob = r.get("mob");
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (data.userByAccount(mob) != null) {
            return fail("该手机号已绑定其他账号");
        }
        if (!data.useCode(mob, r.get("mobKey"))) {
            return fail("验证码错误");
        }
        r.user.mob = mob;
        return ok(null);
    }

    private User oauthUser(Request r) {
        return data.users.stream().filter(u -> r.get("open_id").equals(u.oauth.get(r.get("oType")))).findFirst().orElse(null);
    }

    /** Login with a QQ, Weibo or WeChat account; a new one gets an account. */
    Object oauthLogin(Request r) {
        if (r.get("open_id").isEmpty()) {
            return fail("授权失败");
        }
        User u = oauthUser(r);
        if (u == null) {
            u = data.newUser(null);
            u.account = "OAuth" + u.id;
            u.oauth.put(r.get("oType"), r.get("open_id"));
            u.nickName = r.get("nickname").isEmpty() ? u.nickName : r.get("nickname");
            u.avatar = r.get("Avatar");
            u.gender = "0".equals(r.get("Gender"));
        }
        return loggedIn(u);
    }

    Object oauthBind(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        User owner = oauthUser(r);
        if (owner != null && owner != r.user) {
            return fail("该账号已绑定其他用户");
        }
        r.user.oauth.put(r.get("oType"), r.get("open_id"));
        return ok(user(r.user));
    }

    /** A guest names its account and sets a password. */
    Object setAccount(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        String account = r.get("account");
        if (account.isEmpty() || data.userByAccount(account) != null) {
            return fail("账号已存在");
        }
        if (r.get("pass").length() < 6) {
            return fail("密码至少6位");
        }
        r.user.account = account;
        r.user.pwd = r.get("pass");
        return loggedIn(r.user);
    }

    /** A new password; the old one is asked only of an account with no phone to vouch for it. */
    Object changePassword(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (r.user.mob.isEmpty() && r.user.pwd != null && !r.user.pwd.equals(r.get("pwd"))) {
            return fail("原密码错误");
        }
        if (r.get("n_pwd").length() < 6) {
            return fail("密码至少6位");
        }
        if (!r.get("n_pwd").equals(r.get("n_pwd_r"))) {
            return fail("两次输入的密码不一致");
        }
        r.user.pwd = r.get("n_pwd");
        return ok(null);
    }

    /** A new password for the account of a phone, with an SMS code. */
    Object retrievePassword(Request r) {
        User u = data.userByAccount(r.get("mob"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!data.useCode(r.get("mob"), r.get("mobKey"))) {
            return fail("验证码错误");
        }
        if (r.get("pwd").length() < 6) {
            return fail("密码至少6位");
        }
        u.pwd = r.get("pwd");
        return ok(null);
    }

    /** The welcome gift, once an account: coins, answered as their number ("0" when taken). */
    Object firstLoginGift(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (r.user.giftTaken) {
            return ok("0");
        }
        r.user.giftTaken = true;
        r.user.vipMoney += data.cat.newUser.gift;
        return ok(String.valueOf(data.cat.newUser.gift));
    }

    Object setPreference(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        r.user.preference = r.get("value");
        return ok(null);
    }

    /** Keeps the uploaded image, served back under avatar/{uid}. */
    Object uploadAvatar(Request r, String url) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (r.file == null || r.file.length == 0) {
            return fail("头像上传失败");
        }
        r.user.avatarImage = r.file;
        r.user.avatar = url + "avatar/" + r.user.id;
        r.user.hasCgAvatar = true;
        return ok(user(r.user));
    }

    private List<Map<String, Object>> moneys() {
        return data.cat.moneys.stream().map(m -> obj("value", m.value, "cionsTxt", m.coins + "落尘币",
                "giveTxt", m.give > 0 ? "送" + m.give + "阅读币" : "", "tip", "", "recommend", m.recommend,
                "isChecked", m.recommend, "isFirstPay", false, "mark", "")).collect(Collectors.toList());
    }

    /** The recharge amounts, as the in-reader recharge sheet shows them. */
    Map<String, Object> payPage(User u) {
        return obj("moneys", moneys(), "notices", data.cat.notices, "moreTxt", "更多充值方式",
                "auth_id", u != null ? "auth" + u.id : "");
    }

    Object moneyList(Request r) {
        List<Integer> values = data.cat.moneys.stream().map(m -> m.value).collect(Collectors.toList());
        return ok(obj("id", 1, "Title", "充值", "Level", 0,
                "Moneys", values.stream().map(String::valueOf).collect(Collectors.joining(",")), "MoneysList", values,
                "ReceiveMoney", data.cat.moneys.stream().map(m -> m.coins + m.give).collect(Collectors.toList()),
                "selectState", data.cat.moneys.stream().map(m -> m.recommend ? 1 : 0).collect(Collectors.toList()),
                "Tip", data.cat.notices.get(0)));
    }

    Object payInit(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        Map<String, Object> page = payPage(r.user);
        page.put("UserInfo", user(r.user));
        return ok(page);
    }

    /** Recharges stay unpaid here: nothing adds money for one, so the log is empty. */
    Object payLog(Request r) {
        return r.user == null ? fail(LOGIN_FIRST) : ok(new ArrayList<>(), r);
    }

    /** Chapters bought, newest first; type 1, 2 or 3 keeps the last week, month or year. */
    Object subscriptions(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        int type = r.num("type", 0);
        LocalDateTime since = type == 1 ? LocalDateTime.now().minusWeeks(1) : type == 2 ? LocalDateTime.now().minusMonths(1)
                : type == 3 ? LocalDateTime.now().minusYears(1) : LocalDateTime.MIN;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : r.user.subscriptions) {
            if (!LocalDateTime.parse((String) record.get("addTime"), Data.TIME).isBefore(since)) {
                list.add(0, record);
            }
        }
        return ok(list, r);
    }

    Object autoSubscriptions(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        List<Map<String, Object>> list = r.user.auto.stream()
                .map(bid -> obj("bid", String.valueOf(bid), "bookTitle", data.book(bid).booktitle)).collect(Collectors.toList());
        return ok(list, r);
    }

    Object deleteAutoSubscriptions(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        r.user.auto.removeAll(r.ids("bids"));
        return ok(null);
    }

    Object cancelMonthly(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (!r.user.monthly) {
            return fail("您还没有开通包月");
        }
        r.user.monthly = false;
        return ok(null);
    }

    /** Days signed in a row in the running streak of up to seven days (0 once it has lapsed). */
    private int continueDays(User u) {
        LocalDate today = LocalDate.now();
        boolean running = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign) && u.streak < 7;
        return running ? u.streak : 0;
    }

    private Map<String, Object> signState(User u) {
        int[] coins = data.cat.sign;
        int days = continueDays(u);
        boolean today = LocalDate.now().equals(u.lastSign);
        LocalDate start = LocalDate.now().minusDays(today ? days - 1 : days);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < coins.length; i++) {
            list.add(obj("date", start.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd")), "number", String.valueOf(i + 1),
                    "haveMoney", String.valueOf(coins[i]), "haveSign", i < days));
        }
        String todayMoney = String.valueOf(coins[today ? days - 1 : days]);
        return obj("todayIsSign", today, "signTotal", String.valueOf(u.signDays.size()),
                "moneyTotal", String.valueOf(u.signMoney), "continueDays", String.valueOf(days),
                "todatyGetMoney", today ? todayMoney : "0", "todayMoney", todayMoney, "list", list);
    }

    Object signInfo(Request r) {
        return r.user == null ? fail(LOGIN_FIRST) : ok(signState(r.user));
    }

    /** Today's sign-in: the streak grows (a new one after seven days) and its coins are paid. */
    Object sign(Request r) {
        User u = r.user;
        if (u == null) {
            return fail(LOGIN_FIRST);
        }
        if (LocalDate.now().equals(u.lastSign)) {
            return fail("今天已经签到过了");
        }
        u.streak = continueDays(u) + 1;
        u.lastSign = LocalDate.now();
        u.signDays.add(u.lastSign);
        int coins = data.cat.sign[u.streak - 1];
        u.extcredits2 += coins;
        u.signMoney += coins;
        return ok(signState(u));
    }
}
