// Stand-in for the app's back office: the /ws/apps/rcstock routes the client calls, over HTTPS on 127.0.0.1,
// with HMAC-signed requests and bulk zips of CSV files served from /bulk/.
package backoffice;

import backoffice.BackOfficeData.*;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackOfficeServer {
    private static final String API = "/apps/rcstock";
    private static final Pattern RECEPTION = Pattern.compile(API + "/reception_marchandise/(cdf|blf|trm)/(start|validate)");
    private static final String[] ARTICLE_COLS = {"id_article", "uuid_lm", "ref_interne", "ref_article", "code_barre_1", "code_barre_2",
            "code_barre_3", "lib", "lib_ascii", "description", "gestion_sn", "qte_nb_decimales", "id_valorisation"};

    public final BackOfficeData data;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();

    private BackOfficeServer(BackOfficeData data, int port) throws Exception {
        this.data = data;
        char[] pw = System.getProperty("backoffice.keystore.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backoffice.keystore", "target/backoffice-key.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backoffice"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server with fresh seed data; port 0 picks a free port. */
    public static BackOfficeServer start(int port) throws Exception {
        InputStream in = BackOfficeServer.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backoffice/backoffice/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new BackOfficeServer(new Gson().fromJson(r, BackOfficeData.class), port);
        }
    }

    /** "127.0.0.1:PORT", the server as the pairing JSON's "url" and the app's profile hold it. */
    public String url() { return "127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackOfficeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("{\"url\":\"https://" + s.url() + "\",\"code\":\"" + s.data.terminal.code + "\"}");
    }

    private static class Reply {
        final int code; final String body;
        Reply(int code, Object body) { this.code = code; this.body = body.toString(); }
    }

    private static Reply error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return new Reply(code, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        byte[] raw = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        if (method.equals("GET") && path.startsWith("/bulk/") && zips.containsKey(path.substring(6))) {
            byte[] zip = zips.get(path.substring(6));
            ex.getResponseHeaders().add("Content-Type", "application/zip");
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
            return;
        }
        try {
            String body = new String(raw, StandardCharsets.UTF_8);
            String p = path.startsWith("/ws/") ? path.substring(3) : "";
            String route = p.replaceFirst("^(" + API + "/users)/\\d+(/tasks)$", "$1$2").replaceFirst("^(" + API + "/articles/by_stock)/\\d+$", "$1");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (data) {
                if (!p.isEmpty()) data.requests.put(route, body);
                if (p.isEmpty()) r = error(404, "route inconnue");
                else if (route.equals(API + "/init") && method.equals("POST")) r = init(json(body));
                else if (!signed(method, route, q, raw)) r = error(403, "signature invalide");
                else r = route(method, route, p, json(body));
            }
        } catch (Exception e) {
            r = error(500, String.valueOf(e));
        }
        byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject json(String body) {
        JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private boolean signed(String method, String route, Map<String, String> q, byte[] raw) throws Exception {
        Terminal t = data.terminal;
        String user = q.get("user"), body = q.getOrDefault("body", "");
        if (!t.used || !t.login.equals(user) || method.equals("POST") && !hex(MessageDigest.getInstance("MD5").digest(raw)).equals(body)) return false;
        String msg = method + ":" + route + "?body=" + body + "&timestamp=" + q.get("timestamp") + "&user=" + user;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(t.password.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sig = hex(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(sig.getBytes(StandardCharsets.US_ASCII)).equals(q.get("signature"));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Reply route(String method, String route, String path, JsonObject b) throws IOException {
        long user = num(b, "id_user");
        Matcher m = RECEPTION.matcher(route);
        if (m.matches() && method.equals("POST")) return m.group(2).equals("start") ? receptionStart(m.group(1), b) : receptionValidate(m.group(1), b);
        switch (method + " " + route.substring(API.length())) {
            case "GET /infos_system": {
                JsonObject o = bulk(csv("stocks", filter(data.stocks, s -> data.terminal.stocks.contains(s.id_stock)),
                                "id_stock", "uuid_lm", "lib_stock", "abrev_stock", "ref_stock", "ordre"),
                        csv("articles_valorisations", data.valorisations, "id_valorisation", "ref_valorisation", "groupe", "lib", "libs", "abrev",
                                "defaut_qte_nb_decimales", "ordre", "actif", "systeme", "affichage"),
                        csv("stock_ajustements_motifs", data.motifs, "id_motif_stock_ajustement", "ref_interne", "lib", "sens", "ordre", "actif"));
                if (data.terminal.mode_scan != null) {
                    JsonObject config = new JsonObject();
                    config.addProperty("mode_scan", data.terminal.mode_scan);
                    o.add("config", config);
                }
                return new Reply(200, o);
            }
            case "POST /infos_system":
                data.terminal.version_terminal = str(b, "version_terminal");
                return new Reply(200, "{}");
            case "POST /users/search":
                return new Reply(200, bulk(csv("users", data.users, "id_user", "login", "pseudo", "nom_complet", "nom", "prenom", "ref_contact_externe", "login_rapide",
                                "ref_interne", "actif", "password", "encryption_methode"),
                        csv("users_logins", data.users_logins, "id_user", "identifiant", "ref_user_login_type", "actif"),
                        csv("users_permissions", data.users_permissions, "id_user", "id_stock", "id_permission", "value"),
                        csv("permissions", data.permissions, "id_permission", "ref_permission", "lib", "description")));
            case "GET /users/tasks": {
                JsonObject o = new JsonObject();
                o.add("inventaires", zonesTodo(Long.parseLong(path.split("/")[4])));
                return new Reply(200, o);
            }
            case "POST /inventaires/search":
                return new Reply(200, zonesTodo(user));
            case "POST /inventaires_zones/start":
                return zoneStart(user, b);
            case "POST /inventaires_zones/validate":
                return zoneValidate(user, b);
            case "POST /reception_marchandise/search":
                return receptionSearch(user);
            case "POST /transfert_marchandise":
                return transfertStart(user, b);
            case "POST /transfert_marchandise/valide":
                return transfertValide(user, b);
            case "POST /articles/by_stock": {
                long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
                if (find(data.stocks, s -> s.id_stock == id) == null) return error(404, "stock inconnu");
                return new Reply(200, bulk(csv("articles", data.articles, ARTICLE_COLS), stockCsv(id), codesCsv(),
                        csv("articles_valorisations", data.valorisations, "id_valorisation", "ref_valorisation", "lib", "abrev")));
            }
            case "POST /articles/search":
                return articleSearch(str(b, "terms").trim());
            case "POST /ajustement_stock/validate": {
                long art = num(b, "id_article"), stock = num(b, "id_stock"), motif = num(b, "id_motif");
                Motif mo = find(data.motifs, x -> x.id_motif_stock_ajustement == motif);
                if (find(data.articles, a -> a.id_article == art) == null || find(data.stocks, s -> s.id_stock == stock) == null || mo == null)
                    return error(404, "article, stock ou motif inconnu");
                data.move("ajustement", mo.ref_interne, art, stock, new BigDecimal(str(b, "qte")).doubleValue(), motif, user);
                return new Reply(200, "{}");
            }
            default:
                return error(404, "route inconnue");
        }
    }

    private Reply init(JsonObject b) {
        Terminal t = data.terminal;
        if (!t.code.equals(str(b, "code_appairage"))) return error(404, "code inconnu");
        if (t.used) return error(409, "terminal déjà apparié");
        t.used = true;
        t.version_terminal = str(b, "version_terminal");
        JsonObject o = new JsonObject(), term = new JsonObject();
        o.addProperty("login", t.login);
        o.addProperty("password", t.password);
        term.addProperty("lib", t.lib);
        term.addProperty("id_stock_terminal", t.id);
        term.addProperty("defaut_id_stock", t.defaut_id_stock);
        o.add("terminal", term);
        return new Reply(200, o);
    }

    // ---- inventories

    private JsonArray zonesTodo(long user) {
        JsonArray a = new JsonArray();
        for (Zone z : data.zones) {
            Inventaire inv = find(data.inventaires, i -> i.id_inventaire == z.id_inventaire);
            if (!"todo".equals(z.statut) || z.id_user_operateur != 0 && z.id_user_operateur != user || inv == null
                    || !data.terminal.stocks.contains(inv.id_stock) || !data.hasPerm(user, inv.id_stock, "GESTION_INVENTAIRES", false)) continue;
            List<InvLine> lines = filter(data.inventaire_lines, l -> l.id_zone == z.id_inv_zone);
            JsonObject o = new JsonObject();
            o.addProperty("id_inventaire", inv.id_inventaire);
            o.addProperty("uuid_lm", inv.uuid_lm);
            o.addProperty("date_inventaire", inv.date_inventaire);
            o.addProperty("lib_stock", find(data.stocks, s -> s.id_stock == inv.id_stock).lib_stock);
            o.addProperty("lib_zone", z.lib);
            o.addProperty("id_zone", z.id_inv_zone);
            o.addProperty("statut", z.statut);
            o.addProperty("nb_lines_total", lines.size());
            o.addProperty("nb_lines", filter(lines, l -> !l.qte_inventaire.isEmpty()).size());
            o.addProperty("uuid_zone", z.uuid_lm);
            o.addProperty("id_stock", inv.id_stock);
            a.add(o);
        }
        return a;
    }

    private Reply zoneStart(long user, JsonObject b) throws IOException {
        Inventaire inv = find(data.inventaires, i -> i.uuid_lm.equals(str(b, "uuid_lm_inventaire")));
        Zone z = inv == null ? null : find(data.zones, x -> x.id_inv_zone == num(b, "id_inv_zone") && x.id_inventaire == inv.id_inventaire);
        if (z == null) return error(404, "zone inconnue");
        if ("done".equals(z.statut)) return error(409, "zone déjà validée");
        z.statut = "inprogress";
        z.id_user_operateur = user;
        inv.statut = "inprogress";
        return new Reply(200, bulk(csv("inventaires", List.of(inv), "id_inventaire", "uuid_lm", "id_stock", "statut", "type_inventaire", "lib",
                        "id_user", "date_inventaire", "date_creation"),
                csv("inventaires_zones", List.of(z), "id_inv_zone", "uuid_lm", "id_inventaire", "lib", "id_user_operateur", "statut", "ordre"),
                csv("inventaire_lines", filter(data.inventaire_lines, l -> l.id_zone == z.id_inv_zone), "id_inv_line", "uuid_lm", "id_inventaire",
                        "id_article", "code_barre", "lib_article", "qte_before", "qte_inventaire", "id_zone"),
                csv("articles", data.articles, ARTICLE_COLS), codesCsv()));
    }

    private Reply zoneValidate(long user, JsonObject b) {
        Inventaire inv = find(data.inventaires, i -> i.uuid_lm.equals(str(b, "uuid_lm_inventaire")));
        Zone z = inv == null ? null : find(data.zones, x -> x.id_inv_zone == num(b, "id_inv_zone") && x.id_inventaire == inv.id_inventaire);
        if (z == null) return error(404, "zone inconnue");
        for (JsonElement e : arr(b, "inventaires_lines")) {
            JsonObject o = e.getAsJsonObject();
            InvLine l = find(data.inventaire_lines, x -> x.uuid_lm.equals(str(o, "uuid_lm")));
            if (l == null) {
                l = new InvLine();
                l.id_inv_line = ++data.seq; l.uuid_lm = str(o, "uuid_lm"); l.id_inventaire = inv.id_inventaire; l.id_zone = z.id_inv_zone;
                data.inventaire_lines.add(l);
            }
            l.id_article = str(o, "id_article").isEmpty() ? null : num(o, "id_article");
            l.code_barre = str(o, "code_barre");
            l.lib_article = str(o, "lib_article");
            l.qte_before = str(o, "qte_before").isEmpty() ? 0 : new BigDecimal(str(o, "qte_before")).doubleValue();
            l.qte_inventaire = str(o, "qte_inventaire");
            l.date_ajout = str(o, "date_ajout");
            l.date_maj_qte = str(o, "date_maj_qte");
        }
        for (JsonElement e : arr(b, "inventaires_lines_sn")) {
            JsonObject o = e.getAsJsonObject();
            InvLine l = find(data.inventaire_lines, x -> x.uuid_lm.equals(str(o, "uuid_lm")));
            sn("INV-" + inv.id_inventaire, str(o, "uuid_lm"), l == null ? null : l.id_article, str(o, "sn"), str(o, "codec_tracabilite"), num(o, "qte_inventaire"));
        }
        z.statut = "done";
        if (filter(data.zones, x -> x.id_inventaire == inv.id_inventaire && !"done".equals(x.statut)).isEmpty()) {
            inv.statut = "done";
            Map<Long, Double> counted = new LinkedHashMap<>();
            for (InvLine l : data.inventaire_lines)
                if (l.id_inventaire == inv.id_inventaire && l.id_article != null && !l.qte_inventaire.isEmpty())
                    counted.merge(l.id_article, new BigDecimal(l.qte_inventaire).doubleValue(), Double::sum);
            counted.forEach((art, q) -> data.move("inventaire", "INV-" + inv.id_inventaire, art, inv.id_stock, q - data.qte(art, inv.id_stock), null, user));
        }
        return new Reply(200, "{}");
    }

    // ---- receptions and transfers

    private Reply receptionSearch(long user) {
        JsonObject o = new JsonObject();
        String[] keys = {"commandes_fournisseurs", "bons_receptions", "transferts_marchandises"};
        for (int i = 0; i < 3; i++) {
            String type = new String[]{"cdf", "blf", "trm"}[i];
            JsonArray a = new JsonArray();
            for (Reception r : data.receptions)
                if (r.type.equals(type) && !"done".equals(r.statut) && data.terminal.stocks.contains(r.id_stock)
                        && data.hasPerm(user, r.id_stock, "GESTION_RECEPTION", false)) a.add(receptionJson(r));
            o.add(keys[i], a);
        }
        return new Reply(200, o);
    }

    private JsonObject receptionJson(Reception r) {
        JsonObject o = new JsonObject();
        String k = r.type.equals("cdf") ? "commande_fournisseur" : r.type.equals("blf") ? "bon_reception" : "transfert_marchandise";
        o.addProperty("id_" + k, r.id);
        o.addProperty("ref_" + k, r.ref);
        o.addProperty(r.type.equals("trm") ? "id_stock_dest" : "id_stock", r.id_stock);
        if (r.type.equals("trm")) o.addProperty("id_stock_source", r.id_stock_source);
        if (r.type.equals("blf") && r.ref_commande_fournisseur != null) o.addProperty("ref_commande_fournisseur", r.ref_commande_fournisseur);
        o.addProperty("uuid_lm", r.uuid_lm);
        for (String[] kv : new String[][]{{"ref_externe", r.ref_externe}, {"date_creation", r.date_creation}, {"date_livraison", r.date_livraison},
                {"statut", r.statut}, {"commentaire", r.commentaire}})
            if (kv[1] != null) o.addProperty(kv[0], kv[1]);
        List<RecLine> lines = filter(data.reception_lines, l -> l.id_reception == r.id);
        o.addProperty("nb_articles", (int) lines.stream().mapToDouble(l -> l.qte == null ? 0 : l.qte).sum());
        o.addProperty("nb_articles_total", (int) lines.stream().mapToDouble(l -> l.qte_reception).sum());
        return o;
    }

    private Reply receptionStart(String type, JsonObject b) throws IOException {
        Reception r = find(data.receptions, x -> x.type.equals(type) && x.uuid_lm.equals(str(b, "uuid_lm")));
        if (r == null) return error(404, "réception inconnue");
        if ("done".equals(r.statut)) return error(409, "réception déjà validée");
        r.statut = "inprogress";
        r.id_user = num(b, "id_user");
        JsonObject o = bulk(csv("reception_lines", filter(data.reception_lines, l -> l.id_reception == r.id), "id_reception_line", "uuid_lm",
                "id_reception", "id_article", "lib_article", "code_barre", "qte_reception"), csv("articles", data.articles, ARTICLE_COLS), codesCsv());
        o.add(type.equals("cdf") ? "commande_fournisseur" : type.equals("blf") ? "bon_reception" : "transfert", receptionJson(r));
        return new Reply(200, o);
    }

    private Reply receptionValidate(String type, JsonObject b) {
        Reception r = find(data.receptions, x -> x.type.equals(type) && x.uuid_lm.equals(str(b, "uuid_lm")));
        if (r == null) return error(404, "réception inconnue");
        if ("done".equals(r.statut)) return error(409, "réception déjà validée");
        long user = num(b, "id_user");
        for (JsonElement e : arr(b, "reception_lines")) {
            long art = num(e.getAsJsonObject(), "id_article");
            double q = e.getAsJsonObject().get("qte").getAsDouble();
            RecLine l = find(data.reception_lines, x -> x.id_reception == r.id && x.id_article == art);
            if (l == null) {
                l = new RecLine();
                l.id_reception_line = ++data.seq; l.id_reception = r.id; l.id_article = art; l.uuid_lm = "recl-" + l.id_reception_line;
                data.reception_lines.add(l);
            }
            l.qte = (l.qte == null ? 0 : l.qte) + q;
            data.move("reception", r.ref, art, r.id_stock, q, null, user);
            if (r.type.equals("trm") && !r.source_deduite) data.move("transfert", r.ref, art, r.id_stock_source, -q, null, user);
        }
        for (JsonElement e : arr(b, "reception_lines_sn")) {
            JsonObject o = e.getAsJsonObject();
            sn(r.ref, null, num(o, "id_article"), str(o, "sn"), null, num(o, "qte"));
        }
        r.statut = "done";
        return new Reply(200, "{}");
    }

    private Reply transfertStart(long user, JsonObject b) throws IOException {
        long src = num(b, "id_stock_source"), dest = num(b, "id_stock_dest");
        if (find(data.stocks, s -> s.id_stock == src) == null || find(data.stocks, s -> s.id_stock == dest) == null) return error(404, "stock inconnu");
        Transfert t = new Transfert();
        t.id_transfert = ++data.seq; t.uuid_lm = UUID.randomUUID().toString(); t.ref_transfert = String.format("TRF-%06d", t.id_transfert);
        t.commentaire = ""; t.date_creation = now(); t.id_stock_source = src; t.id_stock_dest = dest; t.statut = "SAISIE"; t.id_user = user;
        data.transferts.add(t);
        JsonObject o = bulk(csv("articles", data.articles, ARTICLE_COLS), stockCsv(src), codesCsv());
        JsonObject tj = new JsonObject();
        tj.addProperty("id_transfert", t.id_transfert);
        tj.addProperty("uuid_lm", t.uuid_lm);
        tj.addProperty("ref_transfert", t.ref_transfert);
        tj.addProperty("commentaire", t.commentaire);
        tj.addProperty("date_creation", t.date_creation);
        tj.addProperty("id_stock_source", src);
        tj.addProperty("id_stock_dest", dest);
        tj.addProperty("statut", t.statut);
        tj.addProperty("id_user", user);
        o.add("transfert", tj);
        return new Reply(200, o);
    }

    private Reply transfertValide(long user, JsonObject b) {
        Transfert t = find(data.transferts, x -> x.uuid_lm.equals(str(b, "uuid_lm")));
        if (t == null) return error(404, "transfert inconnu");
        if (!"SAISIE".equals(t.statut)) return error(409, "transfert déjà validé");
        boolean instant = data.hasPerm(user, t.id_stock_source, "TRANSFERT_INSTANTANE", true);
        Reception trm = null;
        if (!instant) {
            trm = new Reception();
            trm.type = "trm"; trm.id = ++data.seq; trm.uuid_lm = UUID.randomUUID().toString(); trm.ref = String.format("TRM-%06d", trm.id);
            trm.ref_externe = t.ref_transfert; trm.id_stock = t.id_stock_dest; trm.id_stock_source = t.id_stock_source; trm.statut = "transfert_en_cours";
            trm.date_creation = now(); trm.commentaire = t.commentaire; trm.source_deduite = true;
            data.receptions.add(trm);
            t.id_trm = trm.id;
        }
        for (JsonElement e : arr(b, "transfert_lines")) {
            TransLine l = new TransLine();
            l.id_transfert = t.id_transfert; l.id_article = num(e.getAsJsonObject(), "id_article"); l.qte = e.getAsJsonObject().get("qte").getAsDouble();
            data.transfert_lines.add(l);
            data.move("transfert", t.ref_transfert, l.id_article, t.id_stock_source, -l.qte, null, user);
            if (instant) data.move("transfert", t.ref_transfert, l.id_article, t.id_stock_dest, l.qte, null, user);
            else {
                RecLine rl = new RecLine();
                Article a = find(data.articles, x -> x.id_article == l.id_article);
                rl.id_reception_line = ++data.seq; rl.uuid_lm = "recl-" + rl.id_reception_line; rl.id_reception = trm.id; rl.id_article = l.id_article;
                rl.qte_reception = l.qte; rl.lib_article = a == null ? "" : a.lib; rl.code_barre = a == null ? "" : a.code_barre_1;
                data.reception_lines.add(rl);
            }
        }
        for (JsonElement e : arr(b, "transfert_lines_sn")) {
            JsonObject o = e.getAsJsonObject();
            sn(t.ref_transfert, null, num(o, "id_article"), str(o, "sn"), null, num(o, "qte"));
        }
        t.statut = "TRANSFERE";
        return new Reply(200, "{}");
    }

    // ---- articles

    private Reply articleSearch(String terms) {
        Article a = find(data.articles, x -> codes(x).contains(terms));
        if (a == null && !terms.isEmpty()) a = find(data.articles, x -> x.lib.toLowerCase().contains(terms.toLowerCase()) || terms.equalsIgnoreCase(x.ref_interne));
        JsonObject o = new JsonObject();
        if (a != null) {
            o.addProperty("lib_article", a.lib);
            o.addProperty("codes_barres", String.join(",", codes(a)));
            o.addProperty("prix_vente_1_ttc", a.prix_vente_1_ttc);
        }
        return new Reply(200, o);
    }

    private List<String> codes(Article a) {
        List<String> c = new ArrayList<>();
        for (String s : new String[]{a.code_barre_1, a.code_barre_2, a.code_barre_3}) if (s != null && !s.isEmpty()) c.add(s);
        for (CodeBarreSupp s : data.codebarres_supp) if (s.id_article == a.id_article) c.add(s.code_barre);
        return c;
    }

    private Csv stockCsv(long idStock) {
        return csv("article_stocks", filter(data.article_stocks, s -> s.id_stock == idStock), "id_article_stock", "id_article", "id_stock", "qte");
    }

    private Csv codesCsv() {
        return csv("articles_codebarres_supp", data.codebarres_supp, "id_article_codebarre_supp", "id_article", "code_barre");
    }

    // ---- bulk: {"files":[{"filename":<zip url>,"datas":[...]}]}, one flat zip of <table>.csv files, header row = columns

    private static class Csv {
        String table; List<?> rows; String[] cols;
    }

    private static Csv csv(String table, List<?> rows, String... cols) {
        Csv c = new Csv();
        c.table = table; c.rows = rows; c.cols = cols;
        return c;
    }

    private JsonObject bulk(Csv... files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JsonArray datas = new JsonArray();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Csv c : files) {
                StringBuilder sb = new StringBuilder(cells(Arrays.asList(c.cols)));
                for (Object row : c.rows) {
                    List<Object> v = new ArrayList<>();
                    for (String col : c.cols) {
                        try {
                            v.add(row.getClass().getField(col).get(row));
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    sb.append(cells(v));
                }
                zip.putNextEntry(new ZipEntry(c.table + ".csv"));
                zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                JsonObject d = new JsonObject();
                d.addProperty("csv_filename", c.table + ".csv");
                d.addProperty("table", c.table);
                d.addProperty("method", "INSERT_OR_REPLACE");
                d.addProperty("nbr_elements", c.rows.size());
                datas.add(d);
            }
        }
        String name = ++data.seq + "-" + Long.toHexString(new Random().nextLong()) + ".zip";
        zips.put(name, bytes.toByteArray());
        JsonObject f = new JsonObject(), o = new JsonObject();
        f.addProperty("filename", "https://" + url() + "/bulk/" + name);
        f.add("datas", datas);
        JsonArray a = new JsonArray();
        a.add(f);
        o.add("files", a);
        return o;
    }

    private static String cells(List<?> values) {
        return values.stream().map(v -> {
            String s = v == null ? "" : v instanceof Double ? new BigDecimal(v.toString()).stripTrailingZeros().toPlainString()
                    : v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v.toString();
            return "\"" + s.replace("\\", "\\\\").replace("\"", "\"\"") + "\"";
        }).collect(Collectors.joining(",", "", "\n"));
    }

    // ---- helpers

    private void sn(String doc, String uuid, Long art, String sn, String codec, double qte) {
        Sn s = new Sn();
        s.doc = doc; s.uuid_lm = uuid; s.id_article = art; s.sn = sn; s.codec_tracabilite = codec; s.qte = qte;
        data.sns.add(s);
    }

    private static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : new BigDecimal(s).longValue();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
