// Stub server's file content: stands in for the backend's file host (covers, banners, article pages, videos, templates, the apk, the practice zip), made per kind.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Small real files: a solid-colour PNG, an HTML page, a zip (templates are Office files, which
 * are zips), bytes in an MP4 box for a video, a zip for the apk.
 */
final class Content {

    private static final long FIXED_TIME = 1600000000000L;   // zip entries carry a fixed time, so sizes stay put

    private Content() {
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "html": return "text/html;charset=UTF-8";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            case "zip": return "application/zip";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            default: return "application/octet-stream";
        }
    }

    /** The content of a file the seed names, by its kind; null for a kind not served. */
    static byte[] make(String name) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return name.startsWith("banner") ? png(name, 750, 300) : png(name, 400, 300);
            case "mp4":
                return video(name);
            case "apk":
                // The manifest is plain text, not the binary XML a built apk carries, and nothing
                // is signed, so the package installer would refuse this file.
                return zip(new String[]{"AndroidManifest.xml", "<manifest package=\"com.jalvivan.officefamily\"/>\n",
                        "assets/version.txt", name + "\n"});
            case "zip":
            case "xlsx":
            case "docx":
            case "pptx":
                // A zip holding only a readme has no [Content_Types].xml, so an Office Open XML
                // reader won't open it as a workbook, document or presentation.
                return zip(new String[]{"readme.txt", "模板文件：" + name + "\n"});
            default:
                return null;
        }
    }

    static byte[] practiceZip() throws IOException {
        return zip(new String[]{
                "exercise-1.txt", "在工作表中录入一周的销售数据，并用快速填充补全日期。\n",
                "exercise-2.txt", "用 SUM、IF 与 VLOOKUP 完成成绩统计表。\n",
                "exercise-3.txt", "根据月度数据做一张柱形图，并美化配色。\n"});
    }

    static byte[] articlePage(String title, String time, String text, String cover) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body>\n<h1>" + esc(title) + "</h1>\n"
                + "<p>" + esc(time) + "</p>\n<img src=\"" + esc(cover) + "\" style=\"width:100%\">\n"
                + "<p>" + esc(text) + "</p>\n</body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** An ftyp box followed by a free box of filler: bytes shaped as an MP4 file. */
    private static byte[] video(String name) {
        // No moov box follows the ftyp and free boxes, so a player finds no track to play, unlike
        // a real video file.
        int size = 64 * 1024;
        byte[] b = new byte[size];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
        System.arraycopy(ftyp, 0, b, 0, ftyp.length);
        int free = size - ftyp.length;
        b[24] = (byte) (free >>> 24);
        b[25] = (byte) (free >>> 16);
        b[26] = (byte) (free >>> 8);
        b[27] = (byte) free;
        b[28] = 'f';
        b[29] = 'r';
        b[30] = 'e';
        b[31] = 'e';
        for (int i = 32; i < size; i++) b[i] = (byte) (name.hashCode() + i);
        return b;
    }

    /** A zip of text entries: name, text, name, text... */
    private static byte[] zip(String[] entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            for (int i = 0; i < entries.length; i += 2) {
                ZipEntry e = new ZipEntry(entries[i]);
                e.setTime(FIXED_TIME);
                zip.putNextEntry(e);
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
