package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * The book server stand-in's state: the catalogue it starts from (catalogue.json) and everything
 * users do afterwards, kept in memory.
 */
class Data {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Category {
        int id;
        String title;
        int channelId;
        List<Category> children = new ArrayList<>();
    }

    static class Author {
        int id;
        String Name;
        String Intro;
        String Avatar;
    }

    static class Chapter {
        int id;
        String Title;
        String volume;
        String text;
        String time;
        /** The price in coins of a VIP chapter; 0 for a free one. */
        int vip;
    }

    static class Book {
        int id;
        String booktitle;
        int authorid;
        int channelid;
        int tclassid;
        int nclassid;
        String labels;
        /** 0 serial, 9 complete. */
        int state;
        int words;
        String cover;
        String addtime;
        String Introduction;
        int hits;
        int sales;
        int recomm;
        int tickets;
        int collects;
        double score;
        /** Free for a limited time. */
        boolean free;
        List<Chapter> chapters;
        int reward;
        int rewardCount;
        Map<Integer, Integer> ratings = new HashMap<>();

        Chapter last() {
            return chapters.get(chapters.size() - 1);
        }

        boolean hasVip() {
            return chapters.stream().anyMatch(c -> c.vip > 0);
        }
    }

    /** A list of books: the given ones or all, filtered, then sorted. */
    static class Module {
        List<Integer> books;
        List<Integer> authors;
        Integer channel;
        Integer state;
        Boolean free;
        String sort;
    }

    static class Comment {
        int id;
        int bid;
        String username;
        String avatar = "";
        String goupTitle = "";
        String contents;
        String postTime;
        boolean isTop;
        boolean isDigset;
        boolean isAuthor;
        List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        String username;
        String contents;
    }

    static class Gift {
        int id;
        String title;
        int price;
    }

    static class Money {
        int value;
        int coins;
        int give;
        boolean recommend;
    }

    static class NewUser {
        int gift;
        int tickets;
        int recomms;
    }

    static class Catalogue {
        List<String> passages;
        List<Category> categories;
        JsonArray special;
        List<Author> authors;
        List<Book> books;
        Map<String, Module> modules;
        Map<String, Map<String, String>> pages;
        JsonObject notice;
        int freeSeconds;
        JsonArray nav;
        JsonObject adverts;
        JsonObject activity;
        String hot;
        List<Comment> comments;
        List<Gift> gifts;
        List<String> grades;
        List<Money> moneys;
        List<String> notices;
        String helpUrl;
        int[] sign;
        NewUser newUser;
    }

    static class User {
        int id;
        String account;
        String pwd;
        String mob = "";
        String nickName;
        String avatar = "";
        byte[] avatarImage;
        String preference = "";
        /** true for a man, as the app sends it. */
        boolean gender = true;
        boolean hasCgAvatar;
        boolean hasCgNkName;
        boolean giftTaken;
        boolean monthly;
        int vipMoney;
        int extcredits2;
        int ticketCount;
        int recomms;
        LocalDate recommDay;
        /** Third-party accounts: oType ("1" QQ, "2" Weibo, "4" WeChat) to open id. */
        Map<String, String> oauth = new HashMap<>();
        Set<Integer> shelf = new LinkedHashSet<>();
        Set<Integer> bought = new TreeSet<>();
        Set<Integer> auto = new LinkedHashSet<>();
        List<Map<String, Object>> subscriptions = new ArrayList<>();
        Set<LocalDate> signDays = new TreeSet<>();
        LocalDate lastSign;
        int streak;
        int signMoney;
    }

    static class Reward {
        int uid;
        String username;
        String avatar;
        int amount;
    }

    final Catalogue cat;
    final long freeUntil;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, List<Reward>> rewards = new HashMap<>();
    final Random random = new Random();

    Data() {
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            cat = new Gson().fromJson(in, Catalogue.class);
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        for (Book book : cat.books) {
            String volume = "正文";
            for (int i = 0; i < book.chapters.size(); i++) {
                Chapter chapter = book.chapters.get(i);
                chapter.id = book.id * 100 + i + 1;
                volume = chapter.volume = chapter.volume != null ? chapter.volume : volume;
            }
        }
        for (Comment comment : cat.comments) {
            comment.id = comments.size() + 1;
            comments.add(comment);
        }
        freeUntil = System.currentTimeMillis() + cat.freeSeconds * 1000L;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    Book book(int id) {
        return cat.books.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    Author author(int id) {
        return cat.authors.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    Category category(int id) {
        for (Category top : cat.categories) {
            if (top.id == id) {
                return top;
            }
            for (Category child : top.children) {
                if (child.id == id) {
                    return child;
                }
            }
        }
        return null;
    }

    User userByAccount(String account) {
        return users.stream().filter(u -> account.equals(u.account) || account.equals(u.mob)).findFirst().orElse(null);
    }

    User newUser(String account) {
        User user = new User();
        user.id = 10001 + users.size();
        user.account = account;
        user.nickName = "书友" + user.id;
        user.ticketCount = cat.newUser.tickets;
        users.add(user);
        return user;
    }

    /** A new token for the user. */
    String login(User user) {
        String token = Long.toHexString(random.nextLong()) + Integer.toHexString(user.id);
        tokens.put(token, user);
        return token;
    }

    /** Issues a six-digit SMS code for the phone. */
    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** Whether the code is the one last issued for the phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    /** Recommend tickets the user has left today. */
    int recommsLeft(User user) {
        if (!LocalDate.now().equals(user.recommDay)) {
            user.recommDay = LocalDate.now();
            user.recomms = cat.newUser.recomms;
        }
        return user.recomms;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
