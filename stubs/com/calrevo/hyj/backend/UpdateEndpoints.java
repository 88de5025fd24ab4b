// Part of the backend stand-in (BackendStandIn): the web-package and app-release update endpoints; it zips a web package from a folder (at first the shipped package src/main/assets/webzs35) and serves that zip and the installer of the release it announces.
package com.calrevo.hyj.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The update endpoints of SettingApi. The stand-in holds one web package and one app release.
 * {@link #publishWeb} zips a folder with its files under "dist/" (as SettingManager.webUpdateVersion
 * unpacks it); the package's version, region and app-version range are the folder's app.txt (as
 * LocWebInfo reads it). /apiv2/updateWebVersion announces the package when it is newer than the
 * request's webVersion, /apiv2/updateWeb describes it, and /apiv2/updateVersion announces the
 * release published with {@link #publishApp} when it is newer than the request's insideVersion
 * (update_type and isForce 1 when it is forced).
 * The zip is served at /web/&lt;package_name&gt;, the installer at /download/&lt;name&gt;.apk and
 * through the download page /apiv2/download?url=&lt;its address&gt;.
 */
public final class UpdateEndpoints {

    /** The package the app ships, published when the stand-in starts. */
    private static final File SHIPPED = new File("src/main/assets/webzs35");

    private BackendStandIn server;
    /** The web package: its app.txt, zip, file name and number (1 for the first one published). */
    private JsonObject webInfo;
    private byte[] webZip;
    private String webName;
    private int webNumber;
    private long webTime;
    /** The app release: version name, version code, notes, installer and forced; none until published. */
    private String appVersion;
    private int appCode;
    private String appNotes;
    private byte[] apk;
    private long appTime;
    private boolean appForced;

    /** Serves the endpoints on the stand-in and returns this, for BackendStandIn's field. */
    UpdateEndpoints install(BackendStandIn server) {
        this.server = server;
        add("/apiv2/updateWebVersion", this::webUpdate);
        add("/apiv2/updateWeb", this::webPackage);
        add("/apiv2/updateVersion", this::appUpdate);
        add("/apiv2/download", this::downloadPage);
        add("/unAuth/funcConfig/findVersionByPlatform", this::versionByPlatform);
        if (SHIPPED.isDirectory()) {
            try {
                publishWeb(SHIPPED);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + SHIPPED, e);
            }
        }
        return this;
    }

    private void add(String path, BackendStandIn.Route route) {
        server.route(path, exchange -> {
            synchronized (this) {
                return route.handle(exchange);
            }
        });
    }

    /** Publishes the web package in folder (index.html, app.txt ...), replacing the earlier one. */
    public synchronized void publishWeb(File folder) throws IOException {
        JsonObject info = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "app.txt").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "dist/");
        }
        webInfo = info;
        webZip = bytes.toByteArray();
        webNumber++;
        webName = "web-" + text(info, "webVersion") + "-" + webNumber + ".zip";
        webTime = System.currentTimeMillis() / 1000;
        byte[] zip = webZip;
        String name = webName;
        add("/web/" + name, ex -> {
            ex.sendFile(name, "application/zip", zip);
            return null;
        });
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addToZip(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    /** Publishes the app release version (versionCode code) with its notes and installer, forced or not. */
    public synchronized void publishApp(String version, int code, String notes, File installer, boolean forced) throws IOException {
        apk = Files.readAllBytes(installer.toPath());
        appVersion = version;
        appCode = code;
        appNotes = notes;
        appForced = forced;
        appTime = System.currentTimeMillis() / 1000;
        byte[] bytes = apk;
        String name = apkName();
        add("/download/" + name, ex -> {
            ex.sendFile(name, "application/vnd.android.package-archive", bytes);
            return null;
        });
    }

    private String apkName() {
        return "hyj-" + appVersion + ".apk";
    }

    /** A WebVersionInfo when the package is newer than the request's webVersion, else "". */
    private Object webUpdate(StandInExchange ex) {
        String version = text(webInfo, "webVersion");
        if (webInfo == null || compareVersions(version, ex.nonEmpty("webVersion")) <= 0) {
            return "";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", webNumber);
        answer.addProperty("type", 1);
        answer.addProperty("status", 1);
        answer.addProperty("web_version", version);
        answer.addProperty("package_name", webName);
        answer.addProperty("source_host", ex.origin());
        answer.addProperty("web_url", "/web/" + webName);
        answer.addProperty("province", text(webInfo, "province"));
        answer.addProperty("city", text(webInfo, "city"));
        answer.addProperty("user_ids", "");
        answer.addProperty("project_user_ids", "");
        answer.addProperty("create_time", String.valueOf(webTime));
        return answer;
    }

    /** The held package as a VersionInfo. */
    private Object webPackage(StandInExchange ex) {
        if (webInfo == null) {
            return "";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", webNumber);
        answer.addProperty("type", 1);
        answer.addProperty("status", 1);
        answer.addProperty("inside_version", webNumber);
        answer.addProperty("version", text(webInfo, "webVersion"));
        answer.addProperty("package_addr", ex.origin() + "/web/" + webName);
        answer.addProperty("memory", size(webZip.length));
        answer.addProperty("remark", "");
        answer.addProperty("checkcode", "");
        answer.addProperty("operated_user", "");
        answer.addProperty("create_time", String.valueOf(webTime));
        return answer;
    }

    /** An APPVersionInfo when the release is newer than the request's insideVersion, else "". */
    private Object appUpdate(StandInExchange ex) {
        String inside = ex.nonEmpty("insideVersion");
        long current = inside != null && inside.matches("\\d+") ? Long.parseLong(inside) : 0;
        if (apk == null || current >= appCode) {
            return "";
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", appCode);
        info.addProperty("version", appVersion);
        info.addProperty("inside_version", String.valueOf(appCode));
        info.addProperty("source_host", ex.origin());
        info.addProperty("package_addr", "/download/" + apkName());
        info.addProperty("size", size(apk.length));
        info.addProperty("update_tips", appNotes);
        info.addProperty("update_tips_type", 1);
        info.addProperty("update_type", appForced ? 1 : 0);
        info.addProperty("type", 1);
        info.addProperty("status", 1);
        info.addProperty("channel_no", ex.param("channelNo"));
        info.addProperty("create_time", String.valueOf(appTime));
        info.addProperty("issue_time", String.valueOf(appTime));
        return info;
    }

    /** The published release as a VersionSdk (Android is platform 2), or "" when none is. */
    private Object versionByPlatform(StandInExchange ex) {
        if (!"2".equals(ex.param("platform"))) {
            throw StandInExchange.refuse(-1, "没有该平台的版本");
        }
        if (apk == null) {
            return "";
        }
        JsonObject version = new JsonObject();
        version.addProperty("name", appVersion);
        version.addProperty("update_version", appCode);
        version.addProperty("code", appCode);
        version.addProperty("versionId", appCode);
        version.addProperty("platform", 2);
        version.addProperty("description", appNotes);
        version.addProperty("downloadPath", ex.origin() + "/download/" + apkName());
        version.addProperty("isForce", appForced ? 1 : 0);
        version.addProperty("status", 1);
        return version;
    }

    /** The download page: hands out the installer the url names, when it is the announced one. */
    private Object downloadPage(StandInExchange ex) {
        String url = ex.nonEmpty("url");
        if (apk == null || url == null || !url.endsWith("/download/" + apkName())) {
            throw StandInExchange.refuse(-1, "没有该安装包");
        }
        ex.sendFile(apkName(), "application/vnd.android.package-archive", apk);
        return null;
    }

    private static String text(JsonObject object, String name) {
        return object == null || !object.has(name) || object.get(name).isJsonNull() ? "" : object.get(name).getAsString();
    }

    private static String size(long bytes) {
        return String.format(Locale.ROOT, "%.2fM", bytes / 1024.0 / 1024.0);
    }

    /** Compares dotted versions ("1.10" > "1.9"); a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length && left[i].matches("\\d+") ? Long.parseLong(left[i]) : 0;
            long y = i < right.length && right[i].matches("\\d+") ? Long.parseLong(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
