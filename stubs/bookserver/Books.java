/*
 * Serves the store, the shelf, reading and the community of each book from Data's catalogue and
 * the users' state. Most lists copy the catalogue and sort it with a comparator from sorts: a
 * counter in descending order, newest addtime first, or last chapter time first. They then drop
 * books with removeIf and map the rest through item. Reading and buying share bought, which passes
 * free chapters, free books and chapters in the user's bought set. buy spends extcredits2 before
 * vipMoney and logs each chapter to the user's subscriptions. Handlers raise the Book counters in
 * place, and collects also falls on shelf removal; those counters in turn feed the sorts.
 */
package bookserver;

import bookserver.BookServer.Request;
import bookserver.Data.Book;
import bookserver.Data.Chapter;
import bookserver.Data.Comment;
import bookserver.Data.User;
import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import static bookserver.BookServer.fail;
import static bookserver.BookServer.ok;
import static bookserver.Data.obj;

/**
 * Book server stand-in: the store, the shelf, reading (with the VIP chapters a user has bought)
 * and the community of each book: comments, rewards, tickets and ratings.
 */
class Books {
    private static final String LOGIN_FIRST = "请先登录";
    /** What a rating beyond the free one costs, as the app tells the reader. */
    private static final int GRADE_PRICE = 100;
    private final Data data;
    private final Accounts accounts;
    private final Map<String, Comparator<Book>> sorts = new HashMap<>();

    Books(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
        Map<String, ToIntFunction<Book>> counters = new HashMap<>();
        counters.put("hits", b -> b.hits);
        counters.put("sales", b -> b.sales);
        counters.put("recomm", b -> b.recomm);
        counters.put("tickets", b -> b.tickets);
        counters.put("collects", b -> b.collects);
        counters.put("reward", b -> b.reward);
        counters.forEach((name, counter) -> sorts.put(name, Comparator.comparingInt(counter).reversed()));
        sorts.put("addtime", Comparator.comparing((Book b) -> b.addtime).reversed());
        sorts.put("update", Comparator.comparing((Book b) -> b.last().time).reversed());
    }

    /** A book in a list, with the fields every list bean of the app reads. */
    private Map<String, Object> item(Book b) {
        Chapter last = b.last();
        return obj("id", b.id, "booktitle", b.booktitle, "author", data.author(b.authorid).Name, "authorid", b.authorid,
                "cover", b.cover, "Introduction", b.Introduction, "state", b.state, "tclassid", b.tclassid,
                "tclass", data.category(b.tclassid).title, "booklength", b.words, "isVip", b.hasVip(), "readLable", b.labels,
                "lastUpdate", last.time, "lastUpdateId", last.id, "lastUpdateTitle", last.Title,
                "totalChapter", b.chapters.size(), "whits", b.hits, "hit", b.hits);
    }

    private List<Map<String, Object>> items(List<Book> books) {
        return books.stream().map(this::item).collect(Collectors.toList());
    }

    private Map<String, Object> info(Book b) {
        Chapter last = b.last();
        return obj("id", b.id, "channelid", b.channelid, "tclassid", b.tclassid, "tclass", data.category(b.tclassid).title,
                "nclassid", b.nclassid, "nclass", data.category(b.nclassid).title, "booktitle", b.booktitle,
                "authorid", b.authorid, "author", data.author(b.authorid).Name, "bookLength", b.words, "addtime", b.addtime,
                "state", b.state, "cover", b.cover, "isVip", b.hasVip(), "Series", b.state == 0 ? 1 : 0,
                "saveNumber", b.chapters.size(), "lastUpdateid", last.id, "lastUpdateTitle", last.Title,
                "lastUpdate", last.time, "readLable", b.labels, "Introduction", b.Introduction,
                "firstChapter", b.chapters.get(0).Title,
                "data", obj("extcredits1", b.reward, "extcredits3", b.rewardCount, "recomm", b.recomm, "tickets", b.tickets));
    }

    private Map<String, Object> authorItem(Data.Author a) {
        return obj("id", String.valueOf(a.id), "Name", a.Name, "Intro", a.Intro, "Avatar", a.Avatar);
    }

    /** The books of a module of the catalogue. */
    private List<Book> module(String key) {
        Data.Module m = data.cat.modules.get(key);
        if (m == null) {
            return new ArrayList<>();
        }
        List<Book> books = m.books != null ? m.books.stream().map(data::book).collect(Collectors.toList())
                : new ArrayList<>(data.cat.books);
        books.removeIf(b -> m.channel != null && b.channelid != m.channel || m.state != null && b.state != m.state
                || m.free != null && b.free != m.free || m.authors != null && !m.authors.contains(b.authorid));
        if (m.sort != null) {
            books.sort(sorts.get(m.sort));
        }
        return books;
    }

    private List<Book> sorted(String sort) {
        List<Book> books = new ArrayList<>(data.cat.books);
        books.sort(sorts.get(sort));
        return books;
    }

    Object advert(Request r) {
        JsonElement advert = data.cat.adverts.get(r.get("type"));
        return advert == null ? fail("暂无广告") : ok(advert);
    }

    /** A home page: each list of the page's entry in the catalogue, plus the page's own parts. */
    Object page(String name) {
        Map<String, Object> page = new LinkedHashMap<>();
        data.cat.pages.get(name).forEach((key, module) -> page.put(key, items(module(module))));
        if (name.startsWith("WellChosen")) {
            page.put("notice", data.cat.notice);
        } else if (name.equals("ManitoPage")) {
            page.put("manitoList", data.cat.authors.stream().map(this::authorItem).collect(Collectors.toList()));
        } else if (name.equals("FreePage")) {
            long seconds = Math.max(0, (data.freeUntil - System.currentTimeMillis()) / 1000);
            page.put("free", obj("remainSeconds", String.valueOf(seconds), "bookList", items(module("147"))));
        }
        return ok(page);
    }

    Object authors(Request r) {
        return ok(data.cat.authors.stream().map(this::authorItem).collect(Collectors.toList()), r);
    }

    /** An author's page: the author, the sum of their works and the works, newest first. */
    Object author(Request r) {
        Data.Author a = data.author(r.num("authorid", 0));
        if (a == null) {
            return fail("作者不存在");
        }
        List<Book> books = sorted("addtime");
        books.removeIf(b -> b.authorid != a.id);
        String first = books.get(books.size() - 1).addtime;
        long days = ChronoUnit.DAYS.between(LocalDateTime.parse(first, Data.TIME).toLocalDate(), LocalDate.now());
        return ok(obj("info", authorItem(a), "books", items(books), "data", obj("bookCount", books.size(),
                "bookLength", books.stream().mapToInt(b -> b.words).sum(), "days", days)));
    }

    /** The books of the modules mids (comma-separated), a page of them. */
    Object moreRecommend(Request r) {
        Set<Book> books = new LinkedHashSet<>();
        for (String mid : r.get("mids").split(",")) {
            books.addAll(module(mid.trim()));
        }
        return ok(items(new ArrayList<>(books)), r);
    }

    /**
     * A ranking: type 1 sales, 8 hits, 3 recommend tickets, 7 collections, 2 monthly tickets,
     * 6 rewards, 4 complete books and 5 free books by hits; channelid 2 keeps the male channel, 1
     * the female one (the ranking screen numbers them so). The stand-in keeps totals only, so every
     * period (oid) ranks by them.
     */
    Object charts(Request r) {
        int type = r.num("type", 1);
        int channel = r.num("channelid", 0);
        String sort = type == 1 ? "sales" : type == 3 ? "recomm" : type == 7 ? "collects" : type == 2 ? "tickets"
                : type == 6 ? "reward" : "hits";
        List<Book> books = sorted(sort);
        books.removeIf(b -> (channel == 1 || channel == 2) && b.channelid == channel || type == 4 && b.state != 9 || type == 5 && b.hasVip());
        List<Map<String, Object>> rows = items(books);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("row", i + 1);
        }
        return ok(rows, r);
    }

    Object classInit(Request r) {
        return ok(obj("specialItems", data.cat.special,
                "maleClassList", data.cat.categories.stream().filter(c -> c.channelId == 1).collect(Collectors.toList()),
                "femaleClassList", data.cat.categories.stream().filter(c -> c.channelId == 2).collect(Collectors.toList())));
    }

    /**
     * Books of a category (type, 0 for all) of channel channelid; length 1, 2, 3, 4 keeps under 300
     * thousand, 300 to 500 thousand, 500 thousand to a million, over a million characters; state 1
     * serial, 2 complete; vip 0 free, 1 VIP; order 0 newest update, 1 hits, 2 recommend tickets.
     */
    Object filter(Request r) {
        int type = r.num("type", 0);
        int channel = r.num("channelid", 0);
        int length = r.num("length", 0);
        int state = r.num("state", 0);
        int vip = r.num("vip", -1);
        int order = r.num("order", 0);
        List<Book> books = sorted(order == 1 ? "hits" : order == 2 ? "recomm" : "update");
        books.removeIf(b -> channel != 0 && b.channelid != channel || type != 0 && b.tclassid != type && b.nclassid != type
                || length == 1 && b.words >= 300000 || length == 2 && (b.words < 300000 || b.words >= 500000)
                || length == 3 && (b.words < 500000 || b.words >= 1000000) || length == 4 && b.words < 1000000
                || state == 1 && b.state != 0 || state == 2 && b.state != 9
                || vip == 0 && b.hasVip() || vip == 1 && !b.hasVip());
        return ok(items(books), r);
    }

    /** Books whose title (type 0 or 1), author (0 or 2) or label (0) holds content, with label labels. */
    Object search(Request r) {
        String content = r.get("content").trim();
        String label = r.get("labels").trim();
        int type = r.num("type", 0);
        List<Book> books = sorted("hits");
        books.removeIf(b -> {
            List<String> labels = Arrays.asList(b.labels.split(","));
            boolean found = content.isEmpty() || type != 2 && b.booktitle.contains(content)
                    || type != 1 && data.author(b.authorid).Name.contains(content) || type == 0 && labels.contains(content);
            return !found || !label.isEmpty() && !labels.contains(label);
        });
        return ok(items(books), r);
    }

    Object hotSearch(Request r) {
        List<Book> books = module("hot");
        return ok(obj("hot", data.cat.hot, "book", items(books.subList(0, Math.min(6, books.size())))));
    }

    private void addToShelf(User u, Book b) {
        if (b != null && u.shelf.add(b.id)) {
            b.collects++;
        }
    }

    /** The user's shelf (after adding the books bids the app kept before login) and books to try. */
    Object shelf(Request r) {
        List<Book> shelf = new ArrayList<>();
        if (r.user != null) {
            r.ids("bids").forEach(bid -> addToShelf(r.user, data.book(bid)));
            r.user.shelf.forEach(bid -> shelf.add(data.book(bid)));
        }
        List<Book> hot = module("hot");
        hot.removeAll(shelf);
        return ok(obj("items", items(shelf), "hot", items(hot)));
    }

    Object addToShelf(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null) {
            return fail("书籍不存在");
        }
        addToShelf(r.user, b);
        return ok(null);
    }

    Object deleteFromShelf(Request r) {
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        for (int bid : r.ids("bids")) {
            if (r.user.shelf.remove(bid)) {
                data.book(bid).collects--;
            }
        }
        return ok(null);
    }

    private List<Comment> topics(Book b) {
        return data.comments.stream().filter(c -> c.bid == b.id)
                .sorted(Comparator.comparing((Comment c) -> !c.isTop).thenComparing(c -> c.postTime, Comparator.reverseOrder()))
                .collect(Collectors.toList());
    }

    private Map<String, Object> topic(Comment c) {
        return obj("id", String.valueOf(c.id), "avatar", c.avatar, "username", c.username, "goupTitle", c.goupTitle,
                "isVip", false, "isDigset", c.isDigset, "isTop", c.isTop, "postTime", c.postTime, "contents", c.contents,
                "reply", c.replies.subList(0, Math.min(3, c.replies.size())), "replyCount", c.replies.size());
    }

    private List<Data.Reward> rewards(Book b) {
        return data.rewards.computeIfAbsent(b.id, id -> new ArrayList<>());
    }

    /** The book's fans: everyone who rewarded it, with their total, most first. */
    private List<Map<String, Object>> fans(Book b) {
        Map<Integer, Map<String, Object>> fans = new LinkedHashMap<>();
        for (Data.Reward reward : rewards(b)) {
            Map<String, Object> fan = fans.computeIfAbsent(reward.uid, uid -> obj("amount", 0));
            fan.put("amount", (int) fan.get("amount") + reward.amount);
            fan.put("username", reward.username);
            fan.put("avatar", reward.avatar);
        }
        List<Map<String, Object>> list = new ArrayList<>(fans.values());
        list.sort(Comparator.comparing((Map<String, Object> fan) -> (int) fan.get("amount")).reversed());
        return list;
    }

    /** The book's detail page; each view counts as a hit. */
    Object bookInfo(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (b == null) {
            return fail("书籍不存在");
        }
        b.hits++;
        List<Map<String, Object>> fans = fans(b);
        List<Comment> topics = topics(b);
        List<Book> same = sorted("hits");
        same.removeIf(o -> o == b || o.channelid != b.channelid);
        return ok(obj("book", info(b), "bookInfoBgUrl", "", "fanscount", fans.size(), "props", fans.subList(0, Math.min(3, fans.size())),
                "topic_count", topics.size(), "topic", topics.stream().limit(5).map(this::topic).collect(Collectors.toList()),
                "samebook", items(same)));
    }

    private boolean bought(User u, Book b, Chapter c) {
        return c.vip == 0 || b.free || u != null && u.bought.contains(c.id);
    }

    /** The table of contents, one entry a volume; bought chapters cost nothing. */
    Object chapterList(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (b == null) {
            return fail("书籍不存在");
        }
        List<Map<String, Object>> volumes = new ArrayList<>();
        List<Map<String, Object>> chapters = null;
        for (int i = 0; i < b.chapters.size(); i++) {
            Chapter c = b.chapters.get(i);
            if (i == 0 || !c.volume.equals(b.chapters.get(i - 1).volume)) {
                chapters = new ArrayList<>();
                volumes.add(obj("chapters", chapters));
            }
            chapters.add(obj("id", c.id, "volumeTitle", c.volume, "Title", c.Title, "isVip", c.vip > 0,
                    "chapterMoney", bought(r.user, b, c) ? 0 : c.vip, "Orders", i + 1, "lastUpdate", c.time,
                    "PrevID", i > 0 ? b.chapters.get(i - 1).id : 0, "NextID", i + 1 < b.chapters.size() ? b.chapters.get(i + 1).id : 0));
        }
        return ok(volumes);
    }

    /** Buys the chapters with the user's coins, reading coins first; a message when they fall short. */
    private String buy(User u, Book b, List<Chapter> chapters) {
        int cost = chapters.stream().mapToInt(c -> c.vip).sum();
        if (u.vipMoney + u.extcredits2 < cost) {
            return "余额不足，请充值";
        }
        int fromReadingCoins = Math.min(cost, u.extcredits2);
        u.extcredits2 -= fromReadingCoins;
        u.vipMoney -= cost - fromReadingCoins;
        for (Chapter c : chapters) {
            u.bought.add(c.id);
            u.subscriptions.add(obj("bid", String.valueOf(b.id), "bookTitle", b.booktitle, "chapterTitle", c.Title,
                    "addTime", Data.now(), "money", c.vip));
            b.sales++;
        }
        return null;
    }

    /**
     * The chapter cid and the ones after it, next chapters in all. A chapter comes whole when it
     * is free or bought (auto-subscription buys it when the coins suffice), else as its short
     * preview only. A whole chapter is its text followed by the catalogue's passages, so that it
     * is longer than the reader's 1500-byte trial length.
     */
    Object chapterContent(Request r) {
        Book b = data.book(r.num("bid", 0));
        int cid = r.num("cid", 0);
        int index = b == null ? -1 : b.chapters.stream().map(c -> c.id).collect(Collectors.toList()).indexOf(cid);
        if (index < 0) {
            return fail("章节不存在");
        }
        User u = r.user;
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (int i = index; i < Math.min(b.chapters.size(), index + Math.max(1, r.num("next", 1))); i++) {
            Chapter c = b.chapters.get(i);
            if (u != null && !bought(u, b, c) && u.auto.contains(b.id)) {
                buy(u, b, Arrays.asList(c));
            }
            boolean whole = bought(u, b, c);
            StringBuilder text = new StringBuilder(c.text);
            for (int p = 0; whole && p < data.cat.passages.size(); p++) {
                text.append('\n').append(data.cat.passages.get((i + p) % data.cat.passages.size()));
            }
            chapters.add(obj("id", c.id, "Title", c.Title, "Contents", whole ? text.toString() : "",
                    "chapterIntro", whole ? "" : c.text, "isVip", c.vip > 0, "chapterMoney", whole ? 0 : c.vip, "lastUpdate", c.time));
        }
        return ok(obj("chapter", chapters, "vipMoney", u != null ? u.vipMoney : 0, "Extcredits2", u != null ? u.extcredits2 : 0,
                "remainFreelyTimes", 0, "showFreelyButton", false, "PayPage", accounts.payPage(u), "needGuestLogin", u == null));
    }

    /** Buys the chapters cids of book bid; isAuto sets whether its next chapters are bought on reading. */
    Object subscribe(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        List<Integer> cids = r.ids("cids");
        List<Chapter> chapters = b == null ? new ArrayList<>()
                : b.chapters.stream().filter(c -> cids.contains(c.id)).collect(Collectors.toList());
        if (chapters.isEmpty() || chapters.size() < cids.size()) {
            return fail("章节不存在");
        }
        chapters.removeIf(c -> bought(r.user, b, c));
        String shortfall = buy(r.user, b, chapters);
        if (shortfall != null) {
            return fail(shortfall);
        }
        autoSubscribe(r.user, b, r.get("isAuto"));
        return ok(null);
    }

    private void autoSubscribe(User u, Book b, String isAuto) {
        if (Boolean.parseBoolean(isAuto)) {
            u.auto.add(b.id);
        } else {
            u.auto.remove(b.id);
        }
    }

    Object autoSubscribe(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null) {
            return fail("书籍不存在");
        }
        autoSubscribe(r.user, b, r.get("isAuto"));
        return ok(null);
    }

    /** A page of the book's comments, pinned first, then newest; isDigset or isAuthor 1 keeps those. */
    Object comments(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (b == null) {
            return fail("书籍不存在");
        }
        List<Comment> topics = topics(b);
        topics.removeIf(c -> r.num("isDigset", -1) == 1 && !c.isDigset || r.num("isAuthor", -1) == 1 && !c.isAuthor);
        return ok(topics.stream().map(this::topic).collect(Collectors.toList()), r);
    }

    private Comment findTopic(Request r) {
        return data.comments.stream().filter(c -> c.id == r.num("tid", 0)).findFirst().orElse(null);
    }

    Object replies(Request r) {
        Comment c = findTopic(r);
        return c == null ? fail("评论不存在") : ok(c.replies, r);
    }

    Object comment(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null) {
            return fail("书籍不存在");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = data.comments.size() + 1;
        c.bid = b.id;
        c.username = r.user.nickName;
        c.avatar = r.user.avatar;
        c.goupTitle = rewards(b).stream().anyMatch(reward -> reward.uid == r.user.id) ? "粉丝" : "";
        c.contents = r.get("content");
        c.postTime = Data.now();
        data.comments.add(c);
        Map<String, Object> answer = ok(null);
        answer.put("Message", "发表成功");
        return answer;
    }

    Object reply(Request r) {
        Comment c = findTopic(r);
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (c == null) {
            return fail("评论不存在");
        }
        if (r.get("content").trim().isEmpty()) {
            return fail("回复内容不能为空");
        }
        Data.Reply reply = new Data.Reply();
        reply.username = r.user.nickName;
        reply.contents = r.get("content");
        c.replies.add(reply);
        Map<String, Object> answer = ok(null);
        answer.put("Message", "回复成功");
        return answer;
    }

    /** The book's score out of ten: the readers' average, or the catalogue's before any rating. */
    private float score(Book b) {
        return (float) (b.ratings.isEmpty() ? b.score : b.ratings.values().stream().mapToInt(Integer::intValue).average().getAsDouble());
    }

    /** A rating (score 1 to 10): a reader's first for a book is free, a later one costs coins and replaces it. */
    Object grade(Request r) {
        Book b = data.book(r.num("bid", 0));
        int score = r.num("score", 0);
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null || score < 1 || score > 10) {
            return fail("评分无效");
        }
        if (b.ratings.containsKey(r.user.id)) {
            if (r.user.vipMoney < GRADE_PRICE) {
                return fail("落尘币不足，请充值");
            }
            r.user.vipMoney -= GRADE_PRICE;
        }
        b.ratings.put(r.user.id, score);
        return ok(null);
    }

    /** The support dialog: the gifts and the user's coins, tickets and rating left for the book. */
    Object operInit(Request r) {
        Book b = data.book(r.num("bid", 0));
        User u = r.user;
        if (b == null) {
            return fail("书籍不存在");
        }
        String help = data.cat.helpUrl;
        return ok(obj("Reward", obj("Props", data.cat.gifts, "notice", help, "VipMoney", u != null ? u.vipMoney : 0),
                "Ticket", obj("ticketCount", u != null ? u.ticketCount : 0, "notice", help),
                "Recomm", obj("recommCount", u != null ? data.recommsLeft(u) : 0, "notice", help),
                "Grade", obj("items", data.cat.grades.stream().map(d -> obj("description", d)).collect(Collectors.toList()),
                        "notice", help, "amount", u != null && !b.ratings.containsKey(u.id) ? 1 : 0, "integrals", score(b))));
    }

    /** Rewards the author with num of gift iType, paid in coins (not reading coins). */
    Object reward(Request r) {
        Book b = data.book(r.num("bid", 0));
        Data.Gift gift = data.cat.gifts.stream().filter(g -> g.id == r.num("iType", 0)).findFirst().orElse(null);
        int num = Math.max(1, r.num("num", 1));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null || gift == null) {
            return fail("礼物不存在");
        }
        if (r.user.vipMoney < gift.price * num) {
            return fail("落尘币不足，请充值");
        }
        r.user.vipMoney -= gift.price * num;
        Data.Reward reward = new Data.Reward();
        reward.uid = r.user.id;
        reward.username = r.user.nickName;
        reward.avatar = r.user.avatar;
        reward.amount = gift.price * num;
        rewards(b).add(reward);
        b.reward += reward.amount;
        b.rewardCount += num;
        return ok(null);
    }

    /** iType 0: the rewards, newest first; otherwise the fans, most first. */
    Object rankOfReward(Request r) {
        Book b = data.book(r.num("bid", 0));
        if (b == null) {
            return fail("书籍不存在");
        }
        if (r.num("iType", 0) != 0) {
            return ok(fans(b));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        rewards(b).forEach(reward -> list.add(0, obj("username", reward.username, "avatar", reward.avatar, "amount", reward.amount)));
        return ok(list);
    }

    /** Votes num of the user's monthly tickets for the book. */
    Object ticket(Request r) {
        Book b = data.book(r.num("bid", 0));
        int num = Math.max(1, r.num("num", 1));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null) {
            return fail("书籍不存在");
        }
        if (r.user.ticketCount < num) {
            return fail("月票不足");
        }
        r.user.ticketCount -= num;
        b.tickets += num;
        return ok(null);
    }

    /** Gives num of the user's recommend tickets of the day to the book. */
    Object recommend(Request r) {
        Book b = data.book(r.num("bid", 0));
        int num = Math.max(1, r.num("num", 1));
        if (r.user == null) {
            return fail(LOGIN_FIRST);
        }
        if (b == null) {
            return fail("书籍不存在");
        }
        if (data.recommsLeft(r.user) < num) {
            return fail("今日推荐票已用完");
        }
        r.user.recomms -= num;
        b.recomm += num;
        return ok(null);
    }
}
