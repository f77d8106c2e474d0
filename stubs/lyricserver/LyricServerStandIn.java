/*
 * Stand-in for the two lyric sites the app searches (app.crypto.NetEaseLyricScript and
 * LyricRetryHelper), which can't be had: a small HTTP server on 127.0.0.1 over a folder of .lrc
 * files. Each file is a song: its name is the file's name, its artist the [ar:] tag (or none), its
 * id its place in the folder sorted by name. A song is found when the search text holds its name or
 * its name holds the search text (ignoring case). It answers the paths the app calls:
 *   POST /weapi/search/suggest/web, /weapi/cloudsearch/get/web: the site's encrypted form; "params"
 *     is decrypted with the session keys (the real site reads the session key from encSecKey with
 *     its private key; the stand-in takes it from app.crypto.AesCipher) to read the search text "s".
 *     Answer {"result":{"songs":[{"id","name","artists"|"ar":[{"name"}]}]}}.
 *   GET /api/song/lyric?id=N: {"lrc":{"lyric":"<the file's text>"}}, or {"code":404}.
 *   GET /search/searchMusicBykeyWord?...&all=TEXT: {"abslist":[{"DC_TARGETID","SONGNAME","ARTIST",
 *     "web_albumpic_short"}]}.
 *   GET /newh5/singles/songinfoandlrc?musicId=N: {"data":{"lrclist":[{"lineLyric","time"}]}}.
 * The start and the tests point the app at it with the system properties lyric.netease.url and
 * lyric.kuwo.url (getBaseUrl()).
 */
package lyricserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.AesCipher;

public final class LyricServerStandIn implements Closeable {
    private static final Pattern LINE = Pattern.compile("^\\[(\\d+):(\\d{1,2}(?:\\.\\d+)?)](.*)$");
    private static final Pattern ARTIST = Pattern.compile("^\\[ar:(.*)]$", Pattern.MULTILINE);
    private final File folder;
    private final ServerSocket socket;

    private LyricServerStandIn(File folder) throws IOException {
        this.folder = folder;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "lyricServerConnection").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "lyricServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves the .lrc files of the folder on a free port of 127.0.0.1. */
    public static LyricServerStandIn start(File folder) throws IOException {
        return new LyricServerStandIn(folder);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve(Socket client) {
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String header; !(header = readLine(in)).isEmpty(); ) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
            }
            byte[] body = in.readNBytes(length);
            String target = request[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> query = form(q < 0 ? "" : target.substring(q + 1));
            String answer;
            int status = 200;
            if (path.equals("/weapi/search/suggest/web") || path.equals("/weapi/cloudsearch/get/web")) {
                answer = weapiSearch(form(new String(body, StandardCharsets.UTF_8)).get("params"), path.contains("cloudsearch")).toString();
            } else if (path.equals("/api/song/lyric")) {
                answer = lyric(query.get("id")).toString();
            } else if (path.equals("/search/searchMusicBykeyWord")) {
                // Only "all" is read, so every match comes back at once; the site pages its
                // results with further query parameters.
                answer = kuwoSearch(query.getOrDefault("all", "")).toString();
            } else if (path.equals("/newh5/singles/songinfoandlrc")) {
                answer = kuwoLyric(query.get("musicId")).toString();
            } else {
                status = 404;
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** The .lrc files by name; a song's id is its place here, from 1. */
    private List<File> songs() {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".lrc"));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        return list;
    }

    private File song(String id) {
        List<File> songs = songs();
        try {
            int index = Integer.parseInt(id) - 1;
            return index >= 0 && index < songs.size() ? songs.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String name(File file) {
        return file.getName().substring(0, file.getName().length() - 4);
    }

    private static String text(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String artist(File file) throws IOException {
        Matcher m = ARTIST.matcher(text(file));
        return m.find() ? m.group(1).trim() : "";
    }

    /** The songs whose name the search text holds, or that hold it. */
    private List<File> search(String text) {
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        List<File> found = new ArrayList<>();
        if (wanted.isEmpty()) return found;
        for (File file : songs()) {
            String name = name(file).toLowerCase(Locale.ROOT);
            if (wanted.contains(name) || name.contains(wanted)) found.add(file);
        }
        return found;
    }

    private static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.US_ASCII)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private JsonObject weapiSearch(String params, boolean cloud) throws Exception {
        String json = decrypt(decrypt(params, AesCipher.getBackupKey()), AesCipher.secretKey);
        JsonArray songs = new JsonArray();
        // Only "s" is read from the decrypted request, so any limit or offset it carries is
        // ignored and every match comes back, where the site pages its results.
        for (File file : search(JsonParser.parseString(json).getAsJsonObject().get("s").getAsString())) {
            JsonObject artist = new JsonObject();
            artist.addProperty("name", artist(file));
            JsonArray artists = new JsonArray();
            artists.add(artist);
            JsonObject song = new JsonObject();
            song.addProperty("id", songs().indexOf(file) + 1);
            song.addProperty("name", name(file));
            song.add(cloud ? "ar" : "artists", artists);
            songs.add(song);
        }
        JsonObject result = new JsonObject();
        result.add("songs", songs);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private JsonObject lyric(String id) throws IOException {
        File file = song(id);
        JsonObject answer = new JsonObject();
        if (file == null) {
            answer.addProperty("code", 404);
            return answer;
        }
        JsonObject lrc = new JsonObject();
        lrc.addProperty("lyric", text(file));
        answer.add("lrc", lrc);
        return answer;
    }

    private JsonObject kuwoSearch(String text) throws IOException {
        JsonArray hits = new JsonArray();
        for (File file : search(text)) {
            JsonObject hit = new JsonObject();
            hit.addProperty("DC_TARGETID", String.valueOf(songs().indexOf(file) + 1));
            hit.addProperty("SONGNAME", name(file));
            hit.addProperty("ARTIST", artist(file));
            hit.addProperty("web_albumpic_short", "");
            hits.add(hit);
        }
        JsonObject answer = new JsonObject();
        answer.add("abslist", hits);
        return answer;
    }

    private JsonObject kuwoLyric(String id) throws IOException {
        File file = song(id);
        JsonObject answer = new JsonObject();
        if (file == null) return answer;
        JsonArray lines = new JsonArray();
        for (String row : text(file).split("\\r?\\n")) {
            Matcher m = LINE.matcher(row);
            if (!m.matches()) continue;
            JsonObject line = new JsonObject();
            line.addProperty("lineLyric", m.group(3).trim());
            line.addProperty("time", String.valueOf(Integer.parseInt(m.group(1)) * 60 + Double.parseDouble(m.group(2))));
            lines.add(line);
        }
        JsonObject data = new JsonObject();
        data.add("lrclist", lines);
        answer.add("data", data);
        return answer;
    }
}
