/*
 * Routes request paths to the Accounts and Books handlers and serves them through the JDK
 * HttpServer, bound to 127.0.0.1. handle drops the path's leading slash and holds the lock on Data
 * for the rest. Under that lock it serves an avatar image for avatar/{id}, answers 404 for a path
 * with no route, or builds a Request and writes the handler's result as Gson JSON. Request merges
 * the query and body parameters, whether URL-encoded or multipart, keeping the one file part. It
 * finds the user by the token parameter and cuts lists into pages. start sets http, so it must run
 * before url or stop.
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's book server (no real one can be had): a small HTTP server on this
 * machine answering every BookApiService call the app makes, from the in-memory state of
 * {@link Data}. Run it alone with {@code main}, or in-process with {@code new BookServer(0).start()}.
 */
public class BookServer {
    private final int port;
    private final Data data = new Data();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    public BookServer(int port) {
        this.port = port;
        Accounts accounts = new Accounts(data);
        Books books = new Books(data, accounts);
        routes.put("api/Sys/SendSmsAuthCode", accounts::sendCode);
        routes.put("api/PersonalCenter/MobileRegister", accounts::register);
        routes.put("api/PersonalCenter/MobileLogin", accounts::codeLogin);
        routes.put("api/PersonalCenter/UserLogin", accounts::login);
        routes.put("api/PersonalCenter/Guest", accounts::guest);
        routes.put("api/PersonalCenter/Info", accounts::info);
        routes.put("api/PersonalCenter/UserStatus", accounts::info);
        routes.put("api/PersonalCenter/EditUser", accounts::edit);
        routes.put("api/PersonalCenter/BindMobile", accounts::bindPhone);
        routes.put("api/PersonalCenter/OAuthLogin", accounts::oauthLogin);
        routes.put("api/PersonalCenter/OAuthCheck", accounts::info);
        routes.put("api/PersonalCenter/OAuthBind", accounts::oauthBind);
        routes.put("api/PersonalCenter/SetAccountAndPass", accounts::setAccount);
        routes.put("api/PersonalCenter/ModifyPwd", accounts::changePassword);
        routes.put("api/PersonalCenter/RetrievePwd", accounts::retrievePassword);
        routes.put("api/PersonalCenter/UserReceive", accounts::firstLoginGift);
        routes.put("api/v2/PersonalCenter/SetPreference", accounts::setPreference);
        routes.put("services/appService.aspx", r -> accounts.uploadAvatar(r, url()));
        routes.put("api/Pay/MoneyList", accounts::moneyList);
        routes.put("api/android/pay/init", accounts::payInit);
        routes.put("api/Pay/LogPay", accounts::payLog);
        routes.put("api/OperationCenter/SubscriptionRecord", accounts::subscriptions);
        routes.put("api/OperationCenter/AutoSubscriptionRecord", accounts::autoSubscriptions);
        routes.put("api/OperationCenter/DelAutoSubscribe", accounts::deleteAutoSubscriptions);
        routes.put("api/OperationCenter/CancelMonthlyPay", accounts::cancelMonthly);
        routes.put("Sign/getToday", accounts::signInfo);
        routes.put("Sign/list2", accounts::signInfo);
        routes.put("Sign/doSign2", accounts::sign);
        routes.put("api/Sys/GetAdvertConfig", books::advert);
        routes.put("api/v2/Layout/GetIosNavList", r -> BookServer.ok(data.cat.nav));
        routes.put("api/v2/BookStorage/WellChosen", r -> books.page("WellChosen"));
        routes.put("api/v2/BookStorage/WellChosenMale", r -> books.page("WellChosenMale"));
        routes.put("api/v2/BookStorage/WellChosenFemale", r -> books.page("WellChosenFemale"));
        routes.put("api/v2/BookStorage/FreePage", r -> books.page("FreePage"));
        routes.put("api/v2/BookStorage/CompletePage", r -> books.page("CompletePage"));
        routes.put("api/v2/BookStorage/ManitoPage", r -> books.page("ManitoPage"));
        routes.put("api/v2/BookStorage/ManitoList", books::authors);
        routes.put("api/v2/BookStorage/ManitoInfoPage", books::author);
        routes.put("api/BookStorage/MoreRecommend", books::moreRecommend);
        routes.put("api/BookStorage/BookCharts", books::charts);
        routes.put("api/v2/BookStorage/BookClassInit", books::classInit);
        routes.put("api/v2/BookStorage/Filter", books::filter);
        routes.put("api/BookStorage/Search", books::search);
        routes.put("api/BookStorage/SearchHot", books::hotSearch);
        routes.put("api/BookCase/Init", books::shelf);
        routes.put("api/BookCase/Add", books::addToShelf);
        routes.put("api/BookCase/Delete", books::deleteFromShelf);
        routes.put("api/ReadingCenter/BookInfo", books::bookInfo);
        routes.put("api/ReadingCenter/ChapterList", books::chapterList);
        routes.put("api/v3/ReadingCenter/ChapterContent", books::chapterContent);
        routes.put("api/OperationCenter/SubscribeChapter", books::subscribe);
        routes.put("api/OperationCenter/AutoSubscribe", books::autoSubscribe);
        routes.put("api/OperationCenter/GetComments", books::comments);
        routes.put("api/OperationCenter/GetReplyList", books::replies);
        routes.put("api/OperationCenter/Comment", books::comment);
        routes.put("api/OperationCenter/Reply", books::reply);
        routes.put("api/OperationCenter/Grade", books::grade);
        routes.put("api/OperationCenter/OperInit", books::operInit);
        routes.put("api/OperationCenter/Reward", books::reward);
        routes.put("api/OperationCenter/RankOfReward", books::rankOfReward);
        routes.put("api/OperationCenter/Ticket", books::ticket);
        routes.put("api/OperationCenter/Recomm", books::recommend);
    }

    /** Starts listening on this machine; returns the port (a free one when 0 was given). */
    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, e.g. http://127.0.0.1:8360/. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last issued for the phone and not used yet, or null. */
    public String lastCode(String phone) {
        synchronized (data) {
            return data.codes.get(phone);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (data) {
            Function<Request, Object> route = routes.get(path);
            if (path.startsWith("avatar/")) {
                Data.User user = data.users.stream().filter(u -> path.equals("avatar/" + u.id)).findFirst().orElse(null);
                body = user != null && user.avatarImage != null ? user.avatarImage : new byte[0];
                status = body.length > 0 ? 200 : 404;
                type = "image/jpeg";
            } else if (route == null) {
                body = new byte[0];
                status = 404;
            } else {
                body = gson.toJson(route.apply(new Request(exchange, data))).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> ok(Object payload) {
        return Data.obj("Success", true, "Code", 0, "Message", "", "data", payload);
    }

    /** A page of a list, with the list's size as Total. */
    static Map<String, Object> ok(List<?> list, Request request) {
        Map<String, Object> answer = ok(request.page(list));
        answer.put("Total", list.size());
        return answer;
    }

    static Map<String, Object> fail(String message) {
        return fail(message, 1);
    }

    /** A refusal with the code the app tells it by (e.g. 2004 no such account). */
    static Map<String, Object> fail(String message, int code) {
        return Data.obj("Success", false, "Code", code, "Message", message);
    }

    /** The parameters of a request: its query, form fields and multipart fields. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Data.User user;
        byte[] file;

        Request(HttpExchange exchange, Data data) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            user = data.tokens.get(get("token"));
        }

        String get(String key) {
            String value = params.get(key);
            return value != null ? value : "";
        }

        int num(String key, int orElse) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        /** The numbers of a comma-separated list, e.g. bids. */
        List<Integer> ids(String key) {
            List<Integer> ids = new ArrayList<>();
            for (String id : get(key).split(",")) {
                if (id.trim().matches("\\d+")) {
                    ids.add(Integer.valueOf(id.trim()));
                }
            }
            return ids;
        }

        /** The page asked for by pageIndex (or page) and pageSize, counting from 1. */
        <T> List<T> page(List<T> list) {
            int size = Math.max(1, num("pageSize", 20));
            int from = Math.min(list.size(), (Math.max(1, num("pageIndex", num("page", 1))) - 1) * size);
            return list.subList(from, Math.min(list.size(), from + size));
        }

        private void parse(String encoded) throws UnsupportedEncodingException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher matcher = name.matcher(part);
                if (split < 0 || !matcher.find() || matcher.start() > split) {
                    continue;
                }
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    file = content;
                } else {
                    params.put(matcher.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Starts the server alone, on the port given as argument (8360 by default). */
    public static void main(String[] args) throws IOException {
        BookServer server = new BookServer(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        server.start();
        System.out.println("Book server stand-in at " + server.url());
    }
}
