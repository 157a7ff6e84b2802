package server;

import com.google.gson.JsonArray;

import server.SchoolServer.Call;
import server.SchoolServer.Fail;
import server.SchoolServer.Raw;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the school server's file store: POST file takes a multipart upload (the part named
 * "file", or the first part with a file name) and answers its URL; GET file/{name} serves the
 * bytes back. Avatars and IM attachments go through it.
 */
final class FileHandler implements SchoolServer.Handler {

    private final Store store;
    private final String baseUrl;

    FileHandler(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    @Override
    public Object handle(Call c) {
        String name = c.seg(1);
        if (name == null) {
            c.expect("POST");
            return upload(c);
        }
        c.expect("GET");
        byte[] bytes = store.files.get(name);
        if (bytes == null || c.seg(2) != null) {
            throw Fail.notFound("no such file");
        }
        return new Raw(bytes, store.fileTypes.get(name));
    }

    private Object upload(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (type == null || !type.toLowerCase().startsWith("multipart/") || at < 0) {
            throw Fail.bad("expected a multipart upload");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String fileName = headerValue(headers, "filename=\"");
            if ("file".equals(headerValue(headers, "name=\"")) || fileName != null) {
                return store(Arrays.copyOfRange(body, headersEnd + 4, next), fileName, contentType(headers));
            }
            start = next + 2;
        }
        throw Fail.bad("missing part file");
    }

    private Object store(byte[] bytes, String fileName, String type) {
        String extension = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            extension = fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = store.randomHex(8) + extension;
        store.files.put(name, bytes);
        store.fileTypes.put(name, type);
        JsonArray data = new JsonArray();
        data.add(json("value", baseUrl + "file/" + name));
        return ok("data", data);
    }

    /**
     * The quoted value after key (e.g. name=") in the part headers, skipping matches inside a
     * longer key such as filename=".
     */
    private static String headerValue(String headers, String key) {
        for (int at = headers.indexOf(key); at >= 0; at = headers.indexOf(key, at + 1)) {
            if (at == 0 || !Character.isLetter(headers.charAt(at - 1))) {
                int end = headers.indexOf('"', at + key.length());
                return end < 0 ? null : headers.substring(at + key.length(), end);
            }
        }
        return null;
    }

    private static String contentType(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                return line.substring("content-type:".length()).trim();
            }
        }
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
